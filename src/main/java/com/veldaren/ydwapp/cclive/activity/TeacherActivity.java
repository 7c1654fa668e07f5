/*
 * Teacher side of the live class. The camera preview starts only through
 * TeacherActivityPermissionsDispatcher's check, and the permission answer is forwarded to the
 * dispatcher so the preview can start once the user agrees. recordVideo flips the recording flag
 * on room.
 */
package com.veldaren.ydwapp.cclive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.veldaren.ydwapp.R;

/**
 * The live class, teacher's side.
 */
public class TeacherActivity extends LivePushActivity {
    FrameLayout mFrameRecorderImage;
    ImageButton mRecorderImage;
    ImageButton mTeacherChatButton;

    public TeacherActivity() {
        super(R.layout.activity_teacher, "老师");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, the preview starts now if the permissions are already held,
        // otherwise after they are granted.
        TeacherActivityPermissionsDispatcher.startPreviewWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TeacherActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // the frame marks the screen while the class is recorded
    void recordVideo() {
        // The button and the frame both follow isRecording as read back after the write.
        room.setRecording(!room.isRecording());
        mRecorderImage.setSelected(room.isRecording());
        mFrameRecorderImage.setVisibility(room.isRecording() ? View.VISIBLE : View.GONE);
    }
}
