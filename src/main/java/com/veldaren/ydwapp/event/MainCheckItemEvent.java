/*
 * Event carrying a single int, item, set by the constructor.
 */
package com.veldaren.ydwapp.event;

public class MainCheckItemEvent {
    public int item;

    public MainCheckItemEvent(int item) {
        this.item = item;
    }
}
