/*
 * A ClickableSpan that draws its text in the color_ff4e00 colour resource with no underline. A tap
 * starts PdfActivity with url_path and title extras read from string resources.
 */
package com.veldaren.ydwapp.views;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.veldaren.ydwapp.R;
import com.veldaren.ydwapp.activitys.PdfActivity;

/**
 * A tappable agreement title. Index 0 opens the user agreement, index 1 the privacy policy.
 */
public class MyClickText extends ClickableSpan {
    private final Context context;
    private final int index;

    public MyClickText(Context context, int index) {
        this.context = context;
        this.index = index;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.color_ff4e00));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // Any index other than 0 selects the privacy strings for both extras, so 1, 2 and -1 all
        // open the same page.
        context.startActivity(new Intent(context, PdfActivity.class)
                .putExtra("url_path", context.getString(index == 0 ? R.string.agreement_user_url : R.string.agreement_privacy_url))
                .putExtra("title", context.getString(index == 0 ? R.string.agreement_user_title : R.string.agreement_privacy_title)));
    }
}
