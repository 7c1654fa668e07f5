/*
 * Wraps a row's root view and finds children by id on every call, casting them to the type the
 * caller expects. text and image build on that lookup to set a TextView's text or an ImageView's
 * drawable.
 */
package com.veldaren.ydwapp.adapter.baseAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of BaseRecyclerAdapter, with setters for its views by id.
 */
public class SmartViewHolder extends RecyclerView.ViewHolder {
    public SmartViewHolder(View itemView) {
        super(itemView);
    }

    public void text(int id, CharSequence text) {
        this.<TextView>findViewById(id).setText(text);
    }

    public void image(int id, int resId) {
        this.<ImageView>findViewById(id).setImageResource(resId);
    }

    /**
     * The result type comes from the call site, so an id for a view of another type fails with
     * ClassCastException where the result is used.
     */
    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }
}
