/*
 * A focusable, full-width popup built from window_choose_book_mark; it holds no state and leaves
 * all behavior to the watcher and listener it is given.
 */
package com.veldaren.ydwapp.views;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.veldaren.ydwapp.R;

/**
 * The bookmark name window: the name field reports to the watcher, btn_cancel and btn_sure go to
 * the listener.
 */
public class ChooseBookMarkWindow extends PopupWindow {
    public ChooseBookMarkWindow(Context context, TextWatcher watcher, View.OnClickListener listener) {
        // The last argument makes the popup focusable, so the text field can take input.
        super(LayoutInflater.from(context).inflate(R.layout.window_choose_book_mark, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().<EditText>findViewById(R.id.et_book_mark).addTextChangedListener(watcher);
        getContentView().findViewById(R.id.btn_cancel).setOnClickListener(listener);
        // Both buttons share one listener, which must tell them apart by view id.
        getContentView().findViewById(R.id.btn_sure).setOnClickListener(listener);
    }
}
