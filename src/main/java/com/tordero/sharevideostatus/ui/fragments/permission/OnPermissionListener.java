/*
 * Reports whether the user approved a permission request or cancelled it.
 */
package com.tordero.sharevideostatus.ui.fragments.permission;

public interface OnPermissionListener {
    void onPermissionResult(boolean isApproved);

    void onCancelPermission();
}
