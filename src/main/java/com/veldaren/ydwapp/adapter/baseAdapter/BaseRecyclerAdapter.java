/*
 * Subclasses only bind one item into a SmartViewHolder. This class owns the list, inflates every
 * row from layoutId and routes row clicks to an AdapterView.OnItemClickListener. refresh swaps in
 * a whole new list.
 */
package com.veldaren.ydwapp.adapter.baseAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

/**
 * A list shown in a RecyclerView, each row from one layout; tapping a row calls the listener's
 * onItemClick with the row's position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {
    /**
     * Not final because refresh replaces it; the adapter holds the caller's list itself, so
     * outside changes show after the next notify.
     */
    private List<T> list;
    private final int layoutId;
    private final AdapterView.OnItemClickListener listener;

    public BaseRecyclerAdapter(List<T> list, int layoutId, AdapterView.OnItemClickListener listener) {
        this.list = list;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the row itself, while parent still supplies
        // the layout params.
        SmartViewHolder holder = new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        // The AdapterView argument is always null; the position is read when the click happens, so
        // it follows rows that moved after binding.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(null, v, holder.getAdapterPosition(), holder.getItemId()));
        return holder;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        // Passes the item at position to the subclass's three-argument hook.
        onBindViewHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Shows this list from now on. */
    public void refresh(List<T> list) {
        this.list = list;
        // Redraws every row, since nothing says which rows changed.
        notifyDataSetChanged();
    }
}
