/*
 * A dialog whose whole content is a ProgressBar; the one-argument constructor makes it cancelable,
 * and the other lets the caller choose.
 */
package com.veldaren.ydwapp.live.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner shown while a request is out.
 */
public class CustomWaitDialog extends Dialog {
    public CustomWaitDialog(Context context) {
        this(context, true);
    }

    public CustomWaitDialog(Context context, boolean cancelable) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(cancelable);
    }
}
