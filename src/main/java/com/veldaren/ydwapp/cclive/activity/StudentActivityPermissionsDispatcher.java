/*
 * Gates two StudentActivity actions, doChat and doRequestMai, behind a runtime grant of camera,
 * audio recording and external storage read and write permissions. Each ...WithCheck method runs
 * its action at once when every listed permission is held. When the platform reports that a
 * rationale is due, it passes a PermissionRequest to showRationale instead; otherwise it asks the
 * system directly. The activity has to forward its permission result callback to
 * onRequestPermissionsResult, which matches the request code back to the action.
 */
package com.veldaren.ydwapp.cclive.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StudentActivityPermissionsDispatcher {
  private static final String[] PERMISSION_DOCHAT = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * Sent with the system request and matched in onRequestPermissionsResult; it must differ from
   * REQUEST_DOREQUESTMAI (5) so each result maps back to exactly one action.
   */
  private static final int REQUEST_DOCHAT = 4;

  private static final String[] PERMISSION_DOREQUESTMAI = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_DOREQUESTMAI = 5;

  private StudentActivityPermissionsDispatcher() {
  }

  /**
   * Checks run in a fixed order. If every permission is already granted, doChat runs
   * synchronously. Otherwise a due rationale takes priority over a direct request, so the system
   * dialog appears only once the activity calls proceed on the request it was given.
   */
  static void doChatWithCheck(StudentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOCHAT)) {
      target.doChat();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOCHAT)) {
      target.showRationale(new DoChatPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOCHAT, REQUEST_DOCHAT);
    }
  }

  static void doRequestMaiWithCheck(StudentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOREQUESTMAI)) {
      target.doRequestMai();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOREQUESTMAI)) {
      target.showRationale(new DoRequestMaiPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOREQUESTMAI, REQUEST_DOREQUESTMAI);
    }
  }

  static void onRequestPermissionsResult(StudentActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOCHAT:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doChat();
        } else {
          // Denied, and the platform no longer wants a rationale for these permissions: this case
          // is treated as never-ask-again. A denial while a rationale is still due gets no
          // callback at all.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOCHAT)) {
            target.onNeverAskAgain();
          }
        }
        break;
      case REQUEST_DOREQUESTMAI:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doRequestMai();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOREQUESTMAI)) {
            target.onNeverAskAgain();
          }
        }
        break;
      // Codes other than 4 and 5 are ignored, so the activity can forward every result here.
      default:
        break;
    }
  }

  /**
   * Handed to showRationale. It holds the activity weakly so that a dialog keeping this object
   * does not keep the activity reachable; proceed does nothing once the activity is gone.
   */
  private static final class DoChatPermissionRequest implements PermissionRequest {
    private final WeakReference<StudentActivity> weakTarget;

    private DoChatPermissionRequest(StudentActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      StudentActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOCHAT, REQUEST_DOCHAT);
    }

    @Override
    public void cancel() {
    }
  }

  private static final class DoRequestMaiPermissionRequest implements PermissionRequest {
    private final WeakReference<StudentActivity> weakTarget;

    private DoRequestMaiPermissionRequest(StudentActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      StudentActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOREQUESTMAI, REQUEST_DOREQUESTMAI);
    }

    @Override
    public void cancel() {
    }
  }
}
