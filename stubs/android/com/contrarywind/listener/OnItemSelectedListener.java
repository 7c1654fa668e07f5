package com.contrarywind.listener;

/**
 * Stand-in for com.contrarywind's wheel view OnItemSelectedListener (not served): told the index
 * of the item the wheel stopped on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
