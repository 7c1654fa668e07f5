/*
 * Extends JzvdStd with a text label in the bottom bar that toggles between two playback speeds.
 * The label's text is the only record of the speed. applySpeed parses that text and passes it to
 * JZMediaManager, both when a tap changes it during playback or pause and after every prepare. The
 * label is inserted just before the bar's last child.
 */
package com.veldaren.ydwapp.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdStd;

/**
 * The lesson player: JzvdStd with a speed label (tv_speed) in its bottom bar. A tap steps the speed
 * 1x → 1.5x → 1x; the label's speed is applied to the media, and again to each newly prepared lesson.
 */
public class MyJzvdStd extends JzvdStd {
    /**
     * Created in init rather than in a constructor, since the superclass constructors call init.
     */
    public TextView tv_speed;

    // the library makes its tiny window with this one
    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        tv_speed = new TextView(context);
        tv_speed.setText("1x");
        tv_speed.setTextColor(Color.WHITE);
        tv_speed.setGravity(Gravity.CENTER);
        // Padding only on the left spaces the label from the control before it.
        tv_speed.setPadding(20, 0, 0, 0);
        tv_speed.setOnClickListener(v -> {
            // Any text other than 1x, including 1.5x, turns back to 1x, so the label only ever
            // shows these two values.
            tv_speed.setText("1x".equals(tv_speed.getText().toString()) ? "1.5x" : "1x");
            // no media before the lesson is prepared; onPrepared applies it then
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                applySpeed();
            }
        });
        // before the fullscreen button
        bottomContainer.addView(tv_speed, bottomContainer.getChildCount() - 1,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        applySpeed();
    }

    private void applySpeed() {
        // Strips the x and parses the rest, so 1.5x becomes 1.5f. The label must keep this form,
        // or parseFloat throws.
        JZMediaManager.setSpeed(Float.parseFloat(tv_speed.getText().toString().replace("x", "")));
    }
}
