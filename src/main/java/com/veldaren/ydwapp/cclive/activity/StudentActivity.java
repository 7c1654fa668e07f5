/*
 * Student side of the live class: mic requests, hand raising, flowers and the shared-screen and
 * remote-video panels, each driven by a room flag that is flipped and then read back for the
 * button text. chat and requestMai do not act directly. They go through
 * StudentActivityPermissionsDispatcher, whose checked calls lead to doChat and doRequestMai. The
 * permission dialog's answer reaches the dispatcher only through onRequestPermissionsResult.
 */
package com.veldaren.ydwapp.cclive.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sskt.base.renderer.CCSurfaceRenderer;
import com.veldaren.ydwapp.R;

/**
 * The live class, student's side. Chat and the mic request wait for their permissions.
 */
public class StudentActivity extends LiveBaseActivity {
    RelativeLayout mOtherScenes;
    LinearLayout mNoClassLayout;
    RelativeLayout mTeacherGoneLayout;
    RelativeLayout mRoomTimerLayout;
    TextView mTimerValue;
    RelativeLayout mBottomLayout;
    Button mLianmaiStyle;
    Button mChatBtn;
    RelativeLayout allRl;
    ImageButton mDrawClear;
    Button mHandup;
    FrameLayout mShareScreenContainer;
    CCSurfaceRenderer mShareScreen;
    ImageView mShareScreenExit;
    FrameLayout mRemoteVideoContainer;
    SurfaceView mRemoteVideo;
    ImageView mRemoteVideoExit;
    SurfaceView mWarmUpVideo;
    ProgressBar bufferProgressBar;
    RelativeLayout mWarmUpVideoLayout;

    public StudentActivity() {
        super(R.layout.activity_student, "学生");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded after the base class sees it, so the dispatcher can act on
        // answers to the requests it made.
        StudentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onShareScreen(boolean on) {
        mShareScreenContainer.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    void chat() {
        StudentActivityPermissionsDispatcher.doChatWithCheck(this);
    }

    void doChat() {
        // Calls the base chat directly, because this class's own chat override would loop back to
        // the dispatcher.
        super.chat();
    }

    void requestMai() {
        StudentActivityPermissionsDispatcher.doRequestMaiWithCheck(this);
    }

    // asks the teacher for the mic, or takes the request back
    void doRequestMai() {
        room.setMaiRequested(!room.isMaiRequested());
        mLianmaiStyle.setText(room.isMaiRequested() ? "取消连麦" : "申请连麦");
    }

    void autoHandup() {
        room.setHandUp(!room.isHandUp());
        mHandup.setText(room.isHandUp() ? "放下" : "举手");
    }

    void sendFlower() {
        // room.sendFlower returns the running count shown in the text; for example, 3 gives
        // 送出第3朵鲜花.
        mAnimaText.setText("送出第" + room.sendFlower() + "朵鲜花");
        View reward = mAnimaReward;
        reward.setVisibility(View.VISIBLE);
        // The reward is shown for 2000 ms, then hidden by a task posted on the same view, which is
        // held in a local.
        reward.postDelayed(() -> reward.setVisibility(View.GONE), 2000);
    }

    void showOrDismissVideos() {
        // Shows or hides the remote video panel; exitRemoteVideo only ever hides it.
        toggle(mRemoteVideoContainer);
    }

    void exitRemoteVideo() {
        mRemoteVideoContainer.setVisibility(View.GONE);
    }

    void exitShareScreen() {
        mShareScreenContainer.setVisibility(View.GONE);
    }
}
