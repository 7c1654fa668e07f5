/*
 * Drives the pushing side of a live class: each button handler flips one flag on room, then reads
 * the flag back to set the button's selected state or a toast, so the UI always shows what room
 * reports. startPreview must run before showOrDismissVideos has anything to toggle, and start and
 * stop swap mStartLayout and mStopLayout. The blur menu is opened by more, and every menu action
 * closes it before acting.
 */
package com.veldaren.ydwapp.cclive.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bokecc.sskt.base.renderer.CCSurfaceRenderer;

import eightbitlab.com.blurview.BlurView;

/**
 * The teacher's and the assistant's screen: local camera and mic, starting and ending the class,
 * and the blur menu.
 */
public abstract class LivePushActivity extends LiveBaseActivity {
    LinearLayout mBottomLayout;
    ImageButton mFollow;
    ImageButton mCamera;
    ImageButton mMic;
    RelativeLayout mStartLayout;
    LinearLayout mStopLayout;
    BlurView mBlurView;
    RelativeLayout mBlurRoot;
    ImageButton mBlurDoc;
    ImageButton mBlurUpdateImg;
    ImageButton mBlurNamed;
    ImageButton mBlurLayout;
    ImageButton mBlurSetting;
    ImageButton mSwitchSpeak;
    ImageButton mMoreBtn;

    // the local camera, there once camera and mic are allowed
    CCSurfaceRenderer mPreview;

    /**
     * Passes the layout and the user label straight to LiveBaseActivity; subclasses choose both.
     */
    LivePushActivity(int layout, String user) {
        super(layout, user);
    }

    void startPreview() {
        // The preview goes in at child index 0 of mTopLayout's parent, so it fills that parent
        // beneath every other child; the parent must be a ViewGroup for the cast.
        mPreview = new CCSurfaceRenderer(this);
        ((ViewGroup) mTopLayout.getParent()).addView(mPreview, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        room.startPreview();
        // The buttons are set after room.startPreview, so they show the state the preview started
        // with.
        mMic.setSelected(room.isMic());
        mCamera.setSelected(room.isCamera());
    }

    void toggleMic() {
        // The button is set from isMic after the write, not from the value passed, so it matches
        // whatever room ends up holding.
        room.setMic(!room.isMic());
        mMic.setSelected(room.isMic());
    }

    void camera() {
        room.setCamera(!room.isCamera());
        mCamera.setSelected(room.isCamera());
    }

    void follow() {
        room.setFollow(!room.isFollow());
        mFollow.setSelected(room.isFollow());
    }

    void showOrDismissVideos() {
        // Before startPreview, mPreview is null and this does nothing.
        if (mPreview != null) toggle(mPreview);
    }

    void start() {
        room.start();
        mStartLayout.setVisibility(View.GONE);
        mStopLayout.setVisibility(View.VISIBLE);
    }

    void stop() {
        room.stop();
        mStopLayout.setVisibility(View.GONE);
        mStartLayout.setVisibility(View.VISIBLE);
    }

    void drawUndo() {
        undo();
    }

    void more() {
        mBlurView.setVisibility(View.VISIBLE);
    }

    void dismissBlur() {
        mBlurView.setVisibility(View.GONE);
    }

    void goDoc() {
        // Every blur-menu action hides the menu first, so the menu does not cover the action's own
        // UI.
        dismissBlur();
        mPageChangeLayout.setVisibility(View.VISIBLE);
    }

    void updateImg() {
        dismissBlur();
        pickImage(PICK_PAGE_IMAGE);
    }

    void goRoll() {
        dismissBlur();
        room.rollCall();
        toast("已发起点名");
    }

    void goLayout() {
        dismissBlur();
        room.setTile(!room.isTile());
        toast(room.isTile() ? "平铺模式" : "主讲模式");
    }

    void goSetting() {
        dismissBlur();
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    void goSwitchSpeak() {
        dismissBlur();
        room.setFreeSpeak(!room.isFreeSpeak());
        toast(room.isFreeSpeak() ? "自由连麦" : "举手连麦");
    }
}
