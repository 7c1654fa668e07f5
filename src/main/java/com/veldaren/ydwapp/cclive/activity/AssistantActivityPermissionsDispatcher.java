/*
 * Runs AssistantActivity.startPreview only once camera and audio recording permissions are held.
 * startPreviewWithCheck starts at once if both are granted; otherwise it either gives the activity
 * a request object for a rationale or asks the system directly. The activity must pass its
 * permission result to onRequestPermissionsResult, which then starts the preview or reports a
 * lasting denial.
 */
package com.veldaren.ydwapp.cclive.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Helper class to dispatch the runtime permission request
 *
 * @see com.veldaren.ydwapp.cclive.activity.AssistantActivity
 */
final class AssistantActivityPermissionsDispatcher {

    /**
     * Both must be granted: the self-permission check and the result check each require the whole
     * array.
     */
    private static final String[] PERMISSION_STARTPREVIEW = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    /**
     * The system echoes this code back; results under any other code fall to the default branch
     * and are ignored.
     */
    private static final int REQUEST_STARTPREVIEW = 0;

    private AssistantActivityPermissionsDispatcher() {
    }

    static void startPreviewWithCheck(AssistantActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPREVIEW)) {
            target.startPreview();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPREVIEW)) {
                target.showRationale(new StartPreviewPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTPREVIEW, REQUEST_STARTPREVIEW);
            }
        }
    }

    static void onRequestPermissionsResult(AssistantActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTPREVIEW:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPreview();
                } else {
                    // A denial with no rationale left to show means the user chose not to be asked
                    // again; a plain denial is dropped silently.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPREVIEW)) {
                        target.onNeverAskAgain();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class StartPreviewPermissionRequest implements PermissionRequest {

        /**
         * Weak so a pending rationale does not keep the activity alive; proceed does nothing once
         * it is collected.
         */
        private final WeakReference<AssistantActivity> weakTarget;

        private StartPreviewPermissionRequest(AssistantActivity target) {
            this.weakTarget = new WeakReference<AssistantActivity>(target);
        }

        @Override
        public void proceed() {
            AssistantActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPREVIEW, REQUEST_STARTPREVIEW);
        }

        @Override
        public void cancel() {
        }
    }
}
