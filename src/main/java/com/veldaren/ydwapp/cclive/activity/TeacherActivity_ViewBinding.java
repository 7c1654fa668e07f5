/*
 * Connects a TeacherActivity to the views of its inflated layout and routes their clicks to the
 * activity's handler methods. The constructor looks up each required view under the given source
 * view, stores 38 of them in fields of the activity, and installs debounced click listeners on 28
 * views, each of which calls one no-argument method on the activity. It keeps its own reference to
 * each clicked view so that unbind can later remove those listeners and clear the activity's
 * fields. The constructor runs first, on the UI thread, and unbind may succeed only once
 * afterwards.
 */
package com.veldaren.ydwapp.cclive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldaren.ydwapp.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Generic over T so that a subclass of TeacherActivity can be bound by this same class. The
 * binding writes directly into the activity's fields, so those fields must be reachable from this
 * package.
 */
public class TeacherActivity_ViewBinding<T extends TeacherActivity> implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, which uses null as
     * its marker that the bindings are already cleared.
     */
    protected T target;

    /**
     * Each of these fields holds one view that received a click listener in the constructor, kept
     * only so that unbind can detach that listener. Each is written once in the constructor and
     * set to null in unbind.
     */
    private View view2131624098;

    private View view2131624100;

    private View view2131624101;

    private View view2131624102;

    private View view2131624107;

    private View view2131624108;

    private View view2131624109;

    private View view2131624110;

    private View view2131624116;

    private View view2131624117;

    private View view2131624118;

    private View view2131624119;

    private View view2131624120;

    private View view2131624122;

    private View view2131624124;

    private View view2131624125;

    private View view2131624126;

    private View view2131624136;

    private View view2131624137;

    private View view2131624138;

    private View view2131624139;

    private View view2131624140;

    private View view2131624141;

    private View view2131624142;

    private View view2131624143;

    private View view2131624145;

    private View view2131624150;

    private View view2131624151;

    /**
     * Runs on the UI thread because it reads views and sets listeners. Each lookup throws an
     * IllegalStateException naming the quoted field or method if the source layout lacks that id,
     * and each cast throws if the view has a different type, so a layout change fails here rather
     * than as a later null. The target parameter is final so the anonymous listeners can call it.
     */
    @UiThread
    public TeacherActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused by every lookup that also needs a listener. After each block its value is copied
        // into the matching listener field before the next lookup overwrites it.
        View view;
        // Views that need only a field and no click handler are found and cast in one call.
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
        // Assigned without a cast, so whatever view type the layout puts at this id satisfies the
        // field.
        view = Utils.findRequiredView(source, R.id.id_teacher_class_user_list, "field 'mClassMsg' and method 'classUserList'");
        target.mClassMsg = view;
        view2131624098 = view;
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set. It
        // clears the flag and posts a step to set it again, so a second click on any of these
        // views before that step runs is dropped. The anonymous class holds the activity, which is
        // why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.classUserList();
            }
        });
        // Views with both a field and a handler are fetched untyped first, so the same reference
        // can take the listener, and then cast for the field. The description string names both
        // the field and the method, so a missing view reports which binding needed it.
        view = Utils.findRequiredView(source, R.id.id_teacher_follow, "field 'mFollow' and method 'follow'");
        target.mFollow = Utils.castView(view, R.id.id_teacher_follow, "field 'mFollow'", ImageButton.class);
        view2131624100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.follow();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_camera, "field 'mCamera' and method 'camera'");
        target.mCamera = Utils.castView(view, R.id.id_teacher_camera, "field 'mCamera'", ImageButton.class);
        view2131624101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.camera();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_mic, "field 'mMic' and method 'toggleMic'");
        target.mMic = Utils.castView(view, R.id.id_teacher_mic, "field 'mMic'", ImageButton.class);
        view2131624102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleMic();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_click_dismiss_chat, "field 'mClickDismissChatLayout' and method 'clickDismissChatLayout'");
        target.mClickDismissChatLayout = Utils.castView(view, R.id.id_teacher_click_dismiss_chat, "field 'mClickDismissChatLayout'", FrameLayout.class);
        view2131624107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDismissChatLayout();
            }
        });
        // The chat layout, list and input are only stored. No listener is set on them here, so
        // their interaction is left to the activity's own code.
        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
        target.mChatList = Utils.findRequiredViewAsType(source, R.id.id_teacher_chat_list, "field 'mChatList'", RecyclerView.class);
        target.mChatInput = Utils.findRequiredViewAsType(source, R.id.id_teacher_chat_input, "field 'mChatInput'", EditText.class);
        target.mStartLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_start_layout, "field 'mStartLayout'", RelativeLayout.class);
        target.mStopLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_stop_layout, "field 'mStopLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_teacher_chat_img_fullscreen_layout, "field 'mChatImageLayout' and method 'dismissChatImage'");
        target.mChatImageLayout = Utils.castView(view, R.id.id_teacher_chat_img_fullscreen_layout, "field 'mChatImageLayout'", RelativeLayout.class);
        view2131624109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissChatImage();
            }
        });
        target.mChatImage = Utils.findRequiredViewAsType(source, R.id.id_teacher_chat_img, "field 'mChatImage'", ImageView.class);
        target.mBlurView = Utils.findRequiredViewAsType(source, R.id.id_teacher_blur_view, "field 'mBlurView'", BlurView.class);
        target.mBlurRoot = Utils.findRequiredViewAsType(source, R.id.id_teacher_blur_root, "field 'mBlurRoot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.id_teacher_blur_doc, "field 'mBlurDoc' and method 'goDoc'");
        target.mBlurDoc = Utils.castView(view, R.id.id_teacher_blur_doc, "field 'mBlurDoc'", ImageButton.class);
        view2131624110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goDoc();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_blur_update_img, "field 'mBlurUpdateImg' and method 'updateImg'");
        target.mBlurUpdateImg = Utils.castView(view, R.id.id_teacher_blur_update_img, "field 'mBlurUpdateImg'", ImageButton.class);
        view2131624116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_blur_named, "field 'mBlurNamed' and method 'goRoll'");
        target.mBlurNamed = Utils.castView(view, R.id.id_teacher_blur_named, "field 'mBlurNamed'", ImageButton.class);
        view2131624118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goRoll();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_blur_layout, "field 'mBlurLayout' and method 'goLayout'");
        target.mBlurLayout = Utils.castView(view, R.id.id_teacher_blur_layout, "field 'mBlurLayout'", ImageButton.class);
        view2131624119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_blur_setting, "field 'mBlurSetting' and method 'goSetting'");
        target.mBlurSetting = Utils.castView(view, R.id.id_teacher_blur_setting, "field 'mBlurSetting'", ImageButton.class);
        view2131624120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_switch_layout, "field 'mSwitchSpeak' and method 'goSwitchSpeak'");
        target.mSwitchSpeak = Utils.castView(view, R.id.id_teacher_switch_layout, "field 'mSwitchSpeak'", ImageButton.class);
        view2131624122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSwitchSpeak();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_more, "field 'mMoreBtn' and method 'more'");
        target.mMoreBtn = Utils.castView(view, R.id.id_teacher_more, "field 'mMoreBtn'", ImageButton.class);
        view2131624124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.more();
            }
        });
        target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_drag_child, "field 'mDrawLayout'", LinearLayout.class);
        target.mPageChangeLayout = Utils.findRequiredViewAsType(source, R.id.id_teacher_page_change_layout, "field 'mPageChangeLayout'", LinearLayout.class);
        target.mDocIndex = Utils.findRequiredViewAsType(source, R.id.id_teacher_doc_index, "field 'mDocIndex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_teacher_draw_paint, "field 'mDrawPaint' and method 'showDrawStyle'");
        target.mDrawPaint = Utils.castView(view, R.id.id_teacher_draw_paint, "field 'mDrawPaint'", ImageButton.class);
        view2131624125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDrawStyle();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_doc_back, "field 'mDocBack' and method 'docBack'");
        target.mDocBack = Utils.castView(view, R.id.id_teacher_doc_back, "field 'mDocBack'", ImageButton.class);
        view2131624126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.docBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_doc_forward, "field 'mDocForward' and method 'docForward'");
        target.mDocForward = Utils.castView(view, R.id.id_teacher_doc_forward, "field 'mDocForward'", ImageButton.class);
        view2131624136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.docForward();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_video_controller, "field 'mVideoController' and method 'showOrDismissVideos'");
        target.mVideoController = Utils.castView(view, R.id.id_teacher_video_controller, "field 'mVideoController'", ImageButton.class);
        view2131624137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOrDismissVideos();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_draw_tbc, "field 'mDrawTBC' and method 'showActionBar'");
        target.mDrawTBC = Utils.castView(view, R.id.id_teacher_draw_tbc, "field 'mDrawTBC'", ImageButton.class);
        view2131624138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showActionBar();
            }
        });
        // The reward animation views and the recorder frame are likewise only stored, with no
        // click handling from this binding.
        target.mAnimaReward = Utils.findRequiredViewAsType(source, R.id.id_teacher_reward, "field 'mAnimaReward'", RelativeLayout.class);
        target.mAnimaImage = Utils.findRequiredViewAsType(source, R.id.id_teacher_animation_image, "field 'mAnimaImage'", ImageView.class);
        target.mAnimaFlowerImage = Utils.findRequiredViewAsType(source, R.id.id_teacher_flower_animation_image, "field 'mAnimaFlowerImage'", ImageView.class);
        target.mAnimaText = Utils.findRequiredViewAsType(source, R.id.id_teacher_reward_text, "field 'mAnimaText'", TextView.class);
        target.mFrameRecorderImage = Utils.findRequiredViewAsType(source, R.id.id_teacher_recorder_frame, "field 'mFrameRecorderImage'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.id_teacher_recorder, "field 'mRecorderImage' and method 'recordVideo'");
        target.mRecorderImage = Utils.castView(view, R.id.id_teacher_recorder, "field 'mRecorderImage'", ImageButton.class);
        view2131624139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recordVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_chat, "field 'mTeacherChatButton' and method 'chat'");
        target.mTeacherChatButton = Utils.castView(view, R.id.id_teacher_chat, "field 'mTeacherChatButton'", ImageButton.class);
        view2131624140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chat();
            }
        });
        // From here on the views have a handler but no field on the activity. The listener field
        // below is the only reference this binding keeps to each of them, and it is what lets
        // unbind reach the view again.
        view = Utils.findRequiredView(source, R.id.id_teacher_close, "method 'close'");
        view2131624141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_start, "method 'start'");
        view2131624142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_stop, "method 'stop'");
        view2131624143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stop();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_draw_undo, "method 'drawUndo'");
        view2131624145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.drawUndo();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_draw_clear, "method 'drawClear'");
        view2131624150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.drawClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_blur_clickable, "method 'dismissBlur'");
        view2131624151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissBlur();
            }
        });
        // These two listener fields are declared among the others but filled last, and unbind also
        // clears them last. The order has no effect because each view is handled on its own.
        view = Utils.findRequiredView(source, R.id.id_teacher_chat_send, "method 'chatSend'");
        view2131624108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chatSend();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_teacher_chat_open_img, "method 'openImg'");
        view2131624117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openImg();
            }
        });
    }

    /**
     * Releases everything the constructor attached. It clears the 38 activity fields, detaches and
     * forgets the 28 listened-to views, then drops the activity. CallSuper requires any override
     * to call this method. A second call throws instead of passing silently, because target is
     * null by then.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy, so that the guard and the field writes below all work from one read of the
        // field.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's view fields lets the view tree be collected even if the activity
        // object lives on. Any activity code that reads these fields after unbind will see null.
        target.mTopLayout = null;
        target.mBottomLayout = null;
        target.mClassMsg = null;
        target.mFollow = null;
        target.mCamera = null;
        target.mMic = null;
        target.mClickDismissChatLayout = null;
        target.mChatLayout = null;
        target.mChatList = null;
        target.mChatInput = null;
        target.mStartLayout = null;
        target.mStopLayout = null;
        target.mChatImageLayout = null;
        target.mChatImage = null;
        target.mBlurView = null;
        target.mBlurRoot = null;
        target.mBlurDoc = null;
        target.mBlurUpdateImg = null;
        target.mBlurNamed = null;
        target.mBlurLayout = null;
        target.mBlurSetting = null;
        target.mSwitchSpeak = null;
        target.mMoreBtn = null;
        target.mDrawLayout = null;
        target.mPageChangeLayout = null;
        target.mDocIndex = null;
        target.mDrawPaint = null;
        target.mDocBack = null;
        target.mDocForward = null;
        target.mVideoController = null;
        target.mDrawTBC = null;
        target.mAnimaReward = null;
        target.mAnimaImage = null;
        target.mAnimaFlowerImage = null;
        target.mAnimaText = null;
        target.mFrameRecorderImage = null;
        target.mRecorderImage = null;
        target.mTeacherChatButton = null;

        // Each listener holds the activity, so removing it breaks the path from the view back to
        // the activity. The field is nulled next so that this binding holds no view either. Every
        // field here was set by the constructor, which either completes or throws before this
        // object exists, so none is null on the first call.
        view2131624098.setOnClickListener(null);
        view2131624098 = null;
        view2131624100.setOnClickListener(null);
        view2131624100 = null;
        view2131624101.setOnClickListener(null);
        view2131624101 = null;
        view2131624102.setOnClickListener(null);
        view2131624102 = null;
        view2131624107.setOnClickListener(null);
        view2131624107 = null;
        view2131624109.setOnClickListener(null);
        view2131624109 = null;
        view2131624110.setOnClickListener(null);
        view2131624110 = null;
        view2131624116.setOnClickListener(null);
        view2131624116 = null;
        view2131624118.setOnClickListener(null);
        view2131624118 = null;
        view2131624119.setOnClickListener(null);
        view2131624119 = null;
        view2131624120.setOnClickListener(null);
        view2131624120 = null;
        view2131624122.setOnClickListener(null);
        view2131624122 = null;
        view2131624124.setOnClickListener(null);
        view2131624124 = null;
        view2131624125.setOnClickListener(null);
        view2131624125 = null;
        view2131624126.setOnClickListener(null);
        view2131624126 = null;
        view2131624136.setOnClickListener(null);
        view2131624136 = null;
        view2131624137.setOnClickListener(null);
        view2131624137 = null;
        view2131624138.setOnClickListener(null);
        view2131624138 = null;
        view2131624139.setOnClickListener(null);
        view2131624139 = null;
        view2131624140.setOnClickListener(null);
        view2131624140 = null;
        view2131624141.setOnClickListener(null);
        view2131624141 = null;
        view2131624142.setOnClickListener(null);
        view2131624142 = null;
        view2131624143.setOnClickListener(null);
        view2131624143 = null;
        view2131624145.setOnClickListener(null);
        view2131624145 = null;
        view2131624150.setOnClickListener(null);
        view2131624150 = null;
        view2131624151.setOnClickListener(null);
        view2131624151 = null;
        view2131624108.setOnClickListener(null);
        view2131624108 = null;
        view2131624117.setOnClickListener(null);
        view2131624117 = null;

        // Cleared last so that the guard above rejects any later call.
        this.target = null;
    }
}
