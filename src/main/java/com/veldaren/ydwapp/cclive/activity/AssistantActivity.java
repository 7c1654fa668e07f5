/*
 * The assistant's live-class screen passes its layout and the 助教 role to the parent. It then asks
 * the permission dispatcher to run startPreview once the needed permissions are granted.
 */
package com.veldaren.ydwapp.cclive.activity;

import android.os.Bundle;
import android.widget.ImageButton;

import com.veldaren.ydwapp.R;

/**
 * The live class, assistant's side.
 */
public class AssistantActivity extends LivePushActivity {
    ImageButton mAssistantChatButton;

    public AssistantActivity() {
        super(R.layout.activity_assistant, "助教");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the screen is set up; startPreviewWithCheck requests
        // missing permissions, or shows the rationale, before startPreview runs.
        AssistantActivityPermissionsDispatcher.startPreviewWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets the dispatcher go on to startPreview or handle the refusal.
        AssistantActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
