// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: screen set-up, permission requests and the exit confirmation.
package com.desasdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.desasdk.callback.OnRequestPermissionsListener;
import com.desasdk.view.popup.PopupView;

public class DesaSDK {

    // The screen is kept as it is.
    public static void setupScreen(Activity activity, int type) {
    }

    // Answers true at once when all are granted; otherwise asks Android through a headless fragment.
    public static void requestPermissions(Activity activity, FragmentManager fragmentManager, String info, boolean required,
                                          String[] permissions, OnRequestPermissionsListener onRequestPermissionsListener) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            onRequestPermissionsListener.onAllPermissionGranted(true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.onRequestPermissionsListener = onRequestPermissionsListener;
        fragmentManager.beginTransaction().add(fragment, PermissionFragment.class.getSimpleName()).commit();
    }

    public static void confirmExit(Activity activity) {
        PopupView popupView = new PopupView(activity);
        popupView.show();
        popupView.setDone("Do you want to exit?", "Cancel", "OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
                activity.finish();
            }
        });
    }

    public static class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 4001;

        private String[] permissions;
        private OnRequestPermissionsListener onRequestPermissionsListener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Made again by the system after a restart, without its request: nothing to do.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (onRequestPermissionsListener != null) {
                onRequestPermissionsListener.onAllPermissionGranted(allGranted);
            }
        }
    }
}
