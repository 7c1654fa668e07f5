package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stand-in for com.gyf.barlibrary's ImmersionBar (not served): colours the status bar, sets its
 * dark font, and reports the soft keyboard opening and closing from the window's visible height.
 */
public class ImmersionBar {
    private final Activity activity;
    private boolean darkFont;
    private int statusBarColor;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColor = colorRes;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        this.keyboardListener = listener;
        return this;
    }

    /**
     * Only the status bar font and colour are set here. ImmersionBar itself makes the status bar
     * transparent by default and lays the content out beneath it, which this stub never does.
     */
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (statusBarColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        }
        if (keyboardListener != null && layoutListener == null) {
            final View decor = activity.getWindow().getDecorView();
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean shown;

                @Override
                public void onGlobalLayout() {
                    Rect visible = new Rect();
                    decor.getWindowVisibleDisplayFrame(visible);
                    int height = decor.getRootView().getHeight() - visible.bottom;
                    // More than a quarter of the window hidden is taken as the keyboard.
                    boolean popup = height > decor.getRootView().getHeight() / 4;
                    if (popup != shown) {
                        shown = popup;
                        keyboardListener.onKeyboardChange(popup, popup ? height : 0);
                    }
                }
            };
            decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public void destroy() {
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
