package com.bokecc.sskt.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the CC live-class SDK's room client (not served), written from the live-class
 * screens' calls. No video or network: it keeps one user's class room in memory (members, class
 * started, local mic and camera, the document's pages and strokes, hand-up, mic request, flowers)
 * and hands chat lines, page changes and a shared screen back to the listener as the service does.
 * addPage, draw and shareScreen also stand for what other members do in the room.
 */
public class LiveRoom {
    public interface Listener {
        /** A chat line: text, or the uri of an image (the other one is null). */
        void onChat(String from, String text, String image);

        /** The shown page, from 1, of count. */
        void onPage(int page, int count);

        void onShareScreen(boolean on);
    }

    private final String user;
    private final List<String> users = new ArrayList<>();
    // page 0 is the blank whiteboard; each stroke is kept as the page it was drawn on
    private final List<String> pages = new ArrayList<>(Collections.singletonList(""));
    private final List<Integer> strokes = new ArrayList<>();
    private Listener listener;
    private boolean started, previewing, mic, camera, follow, recording, freeSpeak, tile, rollCall, handUp, maiRequested;
    private int page, paintColor, flowers;

    public LiveRoom(String user) {
        this.user = user;
    }

    public void join(Listener listener) {
        this.listener = listener;
        users.add(user);
        turnPage(0);
    }

    public void leave() {
        users.remove(user);
        previewing = mic = camera = false;
    }

    public List<String> getUsers() {
        return users;
    }

    public void start() { started = true; }
    public void stop() { started = false; }

    /** The local camera and mic go on with the preview; without it they stay off. */
    public void startPreview() { previewing = mic = camera = true; }
    public void setMic(boolean on) { mic = on && previewing; }
    public boolean isMic() { return mic; }
    public void setCamera(boolean on) { camera = on && previewing; }
    public boolean isCamera() { return camera; }

    public void setFollow(boolean on) { follow = on; }
    public boolean isFollow() { return follow; }
    public void setRecording(boolean on) { recording = on; }
    public boolean isRecording() { return recording; }
    public void setFreeSpeak(boolean on) { freeSpeak = on; }
    public boolean isFreeSpeak() { return freeSpeak; }
    public void setTile(boolean on) { tile = on; }
    public boolean isTile() { return tile; }
    public void rollCall() { rollCall = true; }
    public boolean isRollCall() { return rollCall; }
    public void setHandUp(boolean on) { handUp = on; }
    public boolean isHandUp() { return handUp; }
    public void setMaiRequested(boolean on) { maiRequested = on; }
    public boolean isMaiRequested() { return maiRequested; }

    public int sendFlower() { return ++flowers; }

    public void sendChat(String text) { listener.onChat(user, text, null); }
    public void sendImage(String uri) { listener.onChat(user, null, uri); }

    public void shareScreen(boolean on) { listener.onShareScreen(on); }

    /** A new page from an image; it is shown at once. */
    public void addPage(String uri) {
        pages.add(uri);
        turnPage(pages.size() - 1 - page);
    }

    /** Moves by delta pages, never before the first or past the last. */
    public void turnPage(int delta) {
        page = Math.max(0, Math.min(pages.size() - 1, page + delta));
        listener.onPage(page + 1, pages.size());
    }

    public void draw() { strokes.add(page); }
    public void undo() { int i = strokes.lastIndexOf(page); if (i >= 0) strokes.remove(i); }
    public void clearDraw() { strokes.removeAll(Collections.singleton(page)); }
    public int getStrokes() { return Collections.frequency(strokes, page); }
    public void setPaintColor(int color) { paintColor = color; }
    public int getPaintColor() { return paintColor; }
}
