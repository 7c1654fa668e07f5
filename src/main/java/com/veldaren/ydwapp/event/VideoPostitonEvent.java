/*
 * Event carrying one long, position, set by the constructor.
 */
package com.veldaren.ydwapp.event;

public class VideoPostitonEvent {
    public long position;

    public VideoPostitonEvent(long position) {
        this.position = position;
    }
}
