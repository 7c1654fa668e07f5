/*
 * A full-width popup that lets the user pick one of three card types on a NumberPicker wheel. The
 * constructor inflates the layout and maps the 1-based cardType onto the wheel's 0-based range. It
 * then sends each wheel change to the item listener, while both buttons share the one click
 * listener.
 */
package com.veldaren.ydwapp.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.contrarywind.listener.OnItemSelectedListener;
import com.veldaren.ydwapp.R;

/**
 * Bottom window with a wheel of card types (1 身份证, 2 护照, 3 军官证), starting at cardType.
 * Moving the wheel reports the 0-based index; 完成 and 取消 go to the click listener.
 */
public class ChooseCardTypeWindow extends PopupWindow {

    public ChooseCardTypeWindow(Activity activity, View.OnClickListener clickListener,
                                final OnItemSelectedListener itemListener, int cardType) {
        // The final true makes the popup focusable, so it takes touches and the back key;
        // MATCH_PARENT spans the screen and the height follows the layout.
        super(activity.getLayoutInflater().inflate(R.layout.window_choose_card_type, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        NumberPicker wheel = view.findViewById(R.id.np_card_type);
        wheel.setDisplayedValues(new String[]{"身份证", "护照", "军官证"});
        wheel.setMinValue(0);
        wheel.setMaxValue(2);
        // cardType 2 selects index 1. The listener gets newVal in the same 0-based range, so the
        // matching card type is newVal + 1.
        wheel.setValue(cardType - 1);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> itemListener.onItemSelected(newVal));
        view.findViewById(R.id.tv_complete).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }
}
