/*
 * A focusable popup sized to its layout, with two buttons that both report to one listener the
 * caller supplies. The popup never shows or dismisses itself, so the caller must do both.
 */
package com.veldaren.ydwapp.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.veldaren.ydwapp.R;

/**
 * The survey prompt: btn_cancel and btn_sure go to the listener.
 */
public class ChooseQaWindow extends PopupWindow {
    public ChooseQaWindow(Context context, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.window_choose_qa, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.btn_cancel).setOnClickListener(listener);
        getContentView().findViewById(R.id.btn_sure).setOnClickListener(listener);
    }
}
