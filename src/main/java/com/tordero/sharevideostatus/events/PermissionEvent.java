/*
 * Immutable event that records whether a requested permission was granted.
 */
package com.tordero.sharevideostatus.events;

public class PermissionEvent {
    private boolean isGranted;

    public boolean getIsGranted() {
        return isGranted;
    }

    public PermissionEvent(boolean isGranted) {
        this.isGranted = isGranted;
    }
}
