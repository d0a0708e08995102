package com.tordero.sharevideostatus.ui.fragments.permission;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tordero.sharevideostatus.R;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

/**
 * Asks for the storage permission. The answer goes to the target fragment when it is an
 * OnPermissionListener.
 */
public class PermissionDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Nullable
    private OnPermissionListener listener() {
        return getTargetFragment() instanceof OnPermissionListener ? (OnPermissionListener) getTargetFragment() : null;
    }

    public void grantPermission(View view) {
        final OnPermissionListener listener = listener();
        Nammu.askForPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void permissionGranted() {
                if (listener != null) listener.onPermissionResult(true);
            }

            @Override
            public void permissionRefused() {
                if (listener != null) listener.onPermissionResult(false);
            }
        });
        dismiss();
    }

    public void cancelPermission(View view) {
        if (listener() != null) listener().onCancelPermission();
        dismiss();
    }
}
