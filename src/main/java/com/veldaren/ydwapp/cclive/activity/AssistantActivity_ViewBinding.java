/*
 * Connects AssistantActivity to its layout and later undoes that. The constructor looks up each
 * view by resource id in source, stores it into the activity's fields, and wires click handlers
 * that call activity methods; unbind reverses all of it. Between the two calls the activity may
 * use its fields freely; after unbind, every field the constructor set is null and every listener
 * it added is detached. The binding keeps its own references to the clickable views so unbind can
 * reach them without a second lookup. The constructor must come before unbind, and unbind may run
 * only once.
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
 * T lets a subclass of AssistantActivity reuse these bindings; every field and handler touched
 * here must be reachable from this package, since they are assigned and called directly.
 */
public class AssistantActivity_ViewBinding<T extends AssistantActivity> implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is non-null from the constructor until the end of
   * unbind, and unbind throws if it finds it null.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener; unbind nulls the matching activity field before
   * it reaches this reference, so this copy is what still lets it detach the listener.
   */
  private View mClassMsgView;

  private View mFollowView;

  private View mCameraView;

  private View mMicView;

  private View mClickDismissChatLayoutView;

  private View mChatImageLayoutView;

  private View mBlurDocView;

  private View mBlurUpdateImgView;

  private View mBlurNamedView;

  private View mBlurLayoutView;

  private View mBlurSettingView;

  private View mSwitchSpeakView;

  private View mMoreBtnView;

  private View mDrawPaintView;

  private View mDocBackView;

  private View mDocForwardView;

  private View mVideoControllerView;

  private View mDrawTBCView;

  private View mAssistantChatButtonView;

  /**
   * Views from here down are bound for their click alone and have no activity field, so these
   * references are the only handle unbind has on them.
   */
  private View closeView;

  private View startView;

  private View stopView;

  private View drawUndoView;

  private View drawClearView;

  private View dismissBlurView;

  private View chatSendView;

  private View openImgView;

  /**
   * Runs each lookup in layout order and fails on the first view that is missing or of the wrong
   * type, leaving the activity partly bound; the quoted string in each call names the field and
   * method, so the failure points at the binding at fault.
   */
  @UiThread
  public AssistantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Views with no click handler go through findRequiredViewAsType, which finds the view and
    // casts it in one call.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    // Reused for each clickable view, so the same instance goes to the activity field, the private
    // field and the listener.
    View view;
    // mClassMsg is stored as a plain View with no cast, so any widget type under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.id_assistant_class_user_list, "field 'mClassMsg' and method 'classUserList'");
    target.mClassMsg = view;
    mClassMsgView = view;
    // The debouncing listener drops clicks that arrive too soon after one it has just handled, so
    // a double tap fires classUserList once; the anonymous class captures target directly, which
    // is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classUserList();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_follow, "field 'mFollow' and method 'follow'");
    // castView checks the found view against ImageButton and uses the description in its error if
    // the type does not match; the untyped view is still the one that gets the listener.
    target.mFollow = Utils.castView(view, R.id.id_assistant_follow, "field 'mFollow'", ImageButton.class);
    mFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_camera, "field 'mCamera' and method 'camera'");
    target.mCamera = Utils.castView(view, R.id.id_assistant_camera, "field 'mCamera'", ImageButton.class);
    mCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_mic, "field 'mMic' and method 'toggleMic'");
    target.mMic = Utils.castView(view, R.id.id_assistant_mic, "field 'mMic'", ImageButton.class);
    mMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMic();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_click_dismiss_chat, "field 'mClickDismissChatLayout' and method 'clickDismissChatLayout'");
    target.mClickDismissChatLayout = Utils.castView(view, R.id.id_assistant_click_dismiss_chat, "field 'mClickDismissChatLayout'", FrameLayout.class);
    mClickDismissChatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDismissChatLayout();
      }
    });
    // The chat panel views are read by the activity but get no click handling here; sending and
    // opening images are bound further down by id alone.
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_chat_layout, "field 'mChatLayout'", RelativeLayout.class);
    // mChatList is typed as the support RecyclerView, so the layout must use that class under this
    // id or the cast fails.
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.id_assistant_chat_list, "field 'mChatList'", RecyclerView.class);
    target.mChatInput = Utils.findRequiredViewAsType(source, R.id.id_assistant_chat_input, "field 'mChatInput'", EditText.class);
    target.mStartLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_start_layout, "field 'mStartLayout'", RelativeLayout.class);
    target.mStopLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_stop_layout, "field 'mStopLayout'", LinearLayout.class);
    // The full-screen image container is itself the click target, so a tap anywhere on it calls
    // dismissChatImage.
    view = Utils.findRequiredView(source, R.id.id_assistant_chat_img_fullscreen_layout, "field 'mChatImageLayout' and method 'dismissChatImage'");
    target.mChatImageLayout = Utils.castView(view, R.id.id_assistant_chat_img_fullscreen_layout, "field 'mChatImageLayout'", RelativeLayout.class);
    mChatImageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissChatImage();
      }
    });
    target.mChatImage = Utils.findRequiredViewAsType(source, R.id.id_assistant_chat_img, "field 'mChatImage'", ImageView.class);
    // mBlurView and mBlurRoot have no handlers, while each blur button that follows routes to its
    // own activity method.
    target.mBlurView = Utils.findRequiredViewAsType(source, R.id.id_assistant_blur_view, "field 'mBlurView'", BlurView.class);
    target.mBlurRoot = Utils.findRequiredViewAsType(source, R.id.id_assistant_blur_root, "field 'mBlurRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_assistant_blur_doc, "field 'mBlurDoc' and method 'goDoc'");
    target.mBlurDoc = Utils.castView(view, R.id.id_assistant_blur_doc, "field 'mBlurDoc'", ImageButton.class);
    mBlurDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDoc();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_blur_update_img, "field 'mBlurUpdateImg' and method 'updateImg'");
    target.mBlurUpdateImg = Utils.castView(view, R.id.id_assistant_blur_update_img, "field 'mBlurUpdateImg'", ImageButton.class);
    mBlurUpdateImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateImg();
      }
    });
    // The field name and the called method differ here; the binding goes only by resource id, so
    // renaming either side must keep this pair in step.
    view = Utils.findRequiredView(source, R.id.id_assistant_blur_named, "field 'mBlurNamed' and method 'goRoll'");
    target.mBlurNamed = Utils.castView(view, R.id.id_assistant_blur_named, "field 'mBlurNamed'", ImageButton.class);
    mBlurNamedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRoll();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_blur_layout, "field 'mBlurLayout' and method 'goLayout'");
    target.mBlurLayout = Utils.castView(view, R.id.id_assistant_blur_layout, "field 'mBlurLayout'", ImageButton.class);
    mBlurLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_blur_setting, "field 'mBlurSetting' and method 'goSetting'");
    target.mBlurSetting = Utils.castView(view, R.id.id_assistant_blur_setting, "field 'mBlurSetting'", ImageButton.class);
    mBlurSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    // Bound by id_assistant_switch_layout although the field is mSwitchSpeak; the layout id alone
    // decides which widget this is.
    view = Utils.findRequiredView(source, R.id.id_assistant_switch_layout, "field 'mSwitchSpeak' and method 'goSwitchSpeak'");
    target.mSwitchSpeak = Utils.castView(view, R.id.id_assistant_switch_layout, "field 'mSwitchSpeak'", ImageButton.class);
    mSwitchSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSwitchSpeak();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_more, "field 'mMoreBtn' and method 'more'");
    target.mMoreBtn = Utils.castView(view, R.id.id_assistant_more, "field 'mMoreBtn'", ImageButton.class);
    mMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    // mDrawLayout is taken from the drag_child id; it, mPageChangeLayout and mDocIndex get no
    // handlers here.
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_drag_child, "field 'mDrawLayout'", LinearLayout.class);
    target.mPageChangeLayout = Utils.findRequiredViewAsType(source, R.id.id_assistant_page_change_layout, "field 'mPageChangeLayout'", LinearLayout.class);
    target.mDocIndex = Utils.findRequiredViewAsType(source, R.id.id_assistant_doc_index, "field 'mDocIndex'", TextView.class);
    // Each of these buttons is stored twice, as an ImageButton in the activity and as a plain View
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.id_assistant_draw_paint, "field 'mDrawPaint' and method 'showDrawStyle'");
    target.mDrawPaint = Utils.castView(view, R.id.id_assistant_draw_paint, "field 'mDrawPaint'", ImageButton.class);
    mDrawPaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDrawStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_doc_back, "field 'mDocBack' and method 'docBack'");
    target.mDocBack = Utils.castView(view, R.id.id_assistant_doc_back, "field 'mDocBack'", ImageButton.class);
    mDocBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_doc_forward, "field 'mDocForward' and method 'docForward'");
    target.mDocForward = Utils.castView(view, R.id.id_assistant_doc_forward, "field 'mDocForward'", ImageButton.class);
    mDocForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.docForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_video_controller, "field 'mVideoController' and method 'showOrDismissVideos'");
    target.mVideoController = Utils.castView(view, R.id.id_assistant_video_controller, "field 'mVideoController'", ImageButton.class);
    mVideoControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrDismissVideos();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_draw_tbc, "field 'mDrawTBC' and method 'showActionBar'");
    target.mDrawTBC = Utils.castView(view, R.id.id_assistant_draw_tbc, "field 'mDrawTBC'", ImageButton.class);
    mDrawTBCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActionBar();
      }
    });
    // The reward animation views are bound only as plain fields; no clicks reach them through this
    // class.
    target.mAnimaReward = Utils.findRequiredViewAsType(source, R.id.id_assistant_reward, "field 'mAnimaReward'", RelativeLayout.class);
    target.mAnimaImage = Utils.findRequiredViewAsType(source, R.id.id_assistant_animation_image, "field 'mAnimaImage'", ImageView.class);
    target.mAnimaFlowerImage = Utils.findRequiredViewAsType(source, R.id.id_assistant_flower_animation_image, "field 'mAnimaFlowerImage'", ImageView.class);
    target.mAnimaText = Utils.findRequiredViewAsType(source, R.id.id_assistant_reward_text, "field 'mAnimaText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_assistant_chat, "field 'mAssistantChatButton' and method 'chat'");
    target.mAssistantChatButton = Utils.castView(view, R.id.id_assistant_chat, "field 'mAssistantChatButton'", ImageButton.class);
    mAssistantChatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    // From here on only the view reference is kept; the description names just the method, since
    // there is no field to set.
    view = Utils.findRequiredView(source, R.id.id_assistant_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_start, "method 'start'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_stop, "method 'stop'");
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_draw_undo, "method 'drawUndo'");
    drawUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawUndo();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_draw_clear, "method 'drawClear'");
    drawClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawClear();
      }
    });
    // The clickable blur area has its own id, separate from mBlurRoot and mBlurView, and its only
    // job here is to call dismissBlur.
    view = Utils.findRequiredView(source, R.id.id_assistant_blur_clickable, "method 'dismissBlur'");
    dismissBlurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissBlur();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_chat_send, "method 'chatSend'");
    chatSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_assistant_chat_open_img, "method 'openImg'");
    openImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImg();
      }
    });
  }

  /**
   * Must run after the constructor and only once; any subclass that overrides it must call super,
   * as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call after a completed unbind ends here, since the last step nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each activity field the constructor assigned, in the same order, so later code in the
    // activity sees null instead of a detached view.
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
    target.mAssistantChatButton = null;

    // Each listener captures the activity, so setting it to null stops the view from holding the
    // activity through it; the private field is then dropped as well.
    mClassMsgView.setOnClickListener(null);
    mClassMsgView = null;
    mFollowView.setOnClickListener(null);
    mFollowView = null;
    mCameraView.setOnClickListener(null);
    mCameraView = null;
    mMicView.setOnClickListener(null);
    mMicView = null;
    mClickDismissChatLayoutView.setOnClickListener(null);
    mClickDismissChatLayoutView = null;
    mChatImageLayoutView.setOnClickListener(null);
    mChatImageLayoutView = null;
    mBlurDocView.setOnClickListener(null);
    mBlurDocView = null;
    mBlurUpdateImgView.setOnClickListener(null);
    mBlurUpdateImgView = null;
    mBlurNamedView.setOnClickListener(null);
    mBlurNamedView = null;
    mBlurLayoutView.setOnClickListener(null);
    mBlurLayoutView = null;
    mBlurSettingView.setOnClickListener(null);
    mBlurSettingView = null;
    mSwitchSpeakView.setOnClickListener(null);
    mSwitchSpeakView = null;
    mMoreBtnView.setOnClickListener(null);
    mMoreBtnView = null;
    mDrawPaintView.setOnClickListener(null);
    mDrawPaintView = null;
    mDocBackView.setOnClickListener(null);
    mDocBackView = null;
    mDocForwardView.setOnClickListener(null);
    mDocForwardView = null;
    mVideoControllerView.setOnClickListener(null);
    mVideoControllerView = null;
    mDrawTBCView.setOnClickListener(null);
    mDrawTBCView = null;
    mAssistantChatButtonView.setOnClickListener(null);
    mAssistantChatButtonView = null;
    // The click-only views get the same treatment; they had no activity field to clear above.
    closeView.setOnClickListener(null);
    closeView = null;
    startView.setOnClickListener(null);
    startView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    drawUndoView.setOnClickListener(null);
    drawUndoView = null;
    drawClearView.setOnClickListener(null);
    drawClearView = null;
    dismissBlurView.setOnClickListener(null);
    dismissBlurView = null;
    chatSendView.setOnClickListener(null);
    chatSendView = null;
    openImgView.setOnClickListener(null);
    openImgView = null;

    // Marks the binding as cleared; any later unbind throws at the null check above.
    this.target = null;
  }
}
