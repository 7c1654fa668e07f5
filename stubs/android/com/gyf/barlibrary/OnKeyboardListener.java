package com.gyf.barlibrary;

/**
 * Stand-in for com.gyf.barlibrary's OnKeyboardListener (ImmersionBar is not served).
 */
public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
