/*
 * Gates TeacherActivity.startPreview behind runtime camera and audio recording permissions.
 * startPreviewWithCheck runs the preview at once if both permissions are granted. If the platform
 * asks for a rationale, it passes a PermissionRequest to showRationale; otherwise it requests with
 * code 6. The activity must forward its results to onRequestPermissionsResult, which runs
 * startPreview on a grant or calls onNeverAskAgain when denied with no rationale due.
 */
package com.veldaren.ydwapp.cclive.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TeacherActivityPermissionsDispatcher {
  private static final String[] PERMISSION_STARTPREVIEW = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  /**
   * Matched in onRequestPermissionsResult; any other code forwarded there is ignored by its
   * default branch.
   */
  private static final int REQUEST_STARTPREVIEW = 6;

  private TeacherActivityPermissionsDispatcher() {
  }

  static void startPreviewWithCheck(TeacherActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPREVIEW)) {
      target.startPreview();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPREVIEW)) {
      target.showRationale(new StartPreviewPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPREVIEW, REQUEST_STARTPREVIEW);
    }
  }

  static void onRequestPermissionsResult(TeacherActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTPREVIEW:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startPreview();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPREVIEW)) {
            target.onNeverAskAgain();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds TeacherActivity weakly. proceed re-issues the code-6 request while the activity is still
   * reachable and does nothing otherwise, and cancel has no effect.
   */
  private static final class StartPreviewPermissionRequest implements PermissionRequest {
    private final WeakReference<TeacherActivity> weakTarget;

    private StartPreviewPermissionRequest(TeacherActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      TeacherActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPREVIEW, REQUEST_STARTPREVIEW);
    }

    @Override
    public void cancel() {
    }
  }
}
