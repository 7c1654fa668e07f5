/*
 * Keeps an int count between 1 and goods_storage, shown between two tappable text buttons built in
 * code, and tells an optional listener after each accepted change.
 */
package com.veldaren.ydwapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A − / count / + control. The count starts at 2 (a group buys two copies), stays at 1 or more
 * and at most goods_storage, and each change is reported to the listener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private int amount = 2;
    private int goods_storage = 1;
    private OnAmountChangeListener listener;
    private final TextView tvAmount;
    private final TextView btnDecrease;
    private final TextView btnIncrease;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnDecrease = addText(" − ");
        tvAmount = addText(String.valueOf(amount));
        btnIncrease = addText(" + ");
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // The padding is in pixels, not dp.
        view.setPadding(16, 8, 16, 8);
        addView(view);
        return view;
    }

    /**
     * Only the upper bound changes; the shown count is left as is.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the + view counts as −.
        int next = v == btnIncrease ? amount + 1 : amount - 1;
        // A step out of range is ignored and the listener is not called. With goods_storage 5 and
        // amount 5, + does nothing; with amount 1, − does nothing.
        if (next < 1 || next > goods_storage) {
            return;
        }
        amount = next;
        tvAmount.setText(String.valueOf(amount));
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
