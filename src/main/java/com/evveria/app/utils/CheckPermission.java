/*
 * Checks CAMERA together with the image-read permission and, when either is missing, adds a
 * headless RequestFragment that asks the system for both. The answer travels from the fragment's
 * onRequestPermissionsResult back to onResult, which ends either in permissionSuccess() or in the
 * refusal dialog. The abstract callbacks are the only way the caller learns the outcome.
 */
package com.evveria.app.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the camera and picture-reading permissions that taking or picking pictures needs. A grant
 * calls permissionSuccess(); a refusal offers the app settings, and backing out calls
 * negativeButton(). The request runs through a hidden fragment, so the activity needs no
 * onRequestPermissionsResult of its own.
 */
public abstract class CheckPermission {

    private static final String TAG = "check_permission";
    /**
     * Both permissions are always requested together; from API 33 image reading is checked as
     * READ_MEDIA_IMAGES instead of storage access.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Build.VERSION.SDK_INT >= 33
            ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE};

    private final FragmentActivity mActivity;

    public CheckPermission(FragmentActivity activity) {
        mActivity = activity;
    }

    public abstract void permissionSuccess();

    public abstract void negativeButton();

    public void permission(int requestCode) {
        // When everything is already granted the callback runs immediately, inside this call, and
        // no fragment is added.
        if (granted(PERMISSIONS)) {
            permissionSuccess();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // Set directly on the instance rather than in arguments, so a fragment the system
        // recreates starts with them unset.
        fragment.mCheck = this;
        fragment.mRequestCode = requestCode;
        // Allowing state loss lets the request start even after the activity has saved its state;
        // the fragment asks for the permissions from its own onCreate.
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * True only when every entry is granted.
     */
    private boolean granted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void onResult(int[] grantResults) {
        // An interrupted request comes back with no results and counts as refused.
        boolean granted = grantResults.length > 0;
        // Every result must be granted, so camera granted with images denied still counts as
        // refused and shows the dialog.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionSuccess();
        } else {
            showRefused();
        }
    }

    private void showRefused() {
        // The dialog cannot be cancelled, so it ends only through a button: settings opens this
        // app's details page without calling either callback, and cancel calls negativeButton().
        new AlertDialog.Builder(mActivity)
                .setTitle("权限申请")
                .setMessage("需要相机和存储权限才能使用图片，请在设置中打开。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null)));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        negativeButton();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Requests the permissions once it is attached and hands the answer back.
     */
    public static class RequestFragment extends Fragment {
        CheckPermission mCheck;
        int mRequestCode;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requested in onCreate, so the request runs once when the fragment is added, and the
            // answer arrives at this fragment's onRequestPermissionsResult.
            requestPermissions(PERMISSIONS, mRequestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment removes itself before reporting, so a finished request leaves no
            // fragment attached to the activity.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // After the activity was recreated the fragment has no owner left to tell.
            if (mCheck != null) {
                mCheck.onResult(grantResults);
            }
        }
    }
}
