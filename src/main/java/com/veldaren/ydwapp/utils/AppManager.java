/*
 * Keeps a process-wide list of live activities so that one call can close all but the newest.
 */
package com.veldaren.ydwapp.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are alive, oldest first. Every BaseActivity adds itself in onCreate and leaves
 * in onDestroy.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every screen but the newest.
     */
    public void finishOtherActivity() {
        // finish does not remove entries here, so the size stays fixed during the loop. With [A,
        // B, C], A and B finish and C stays; an empty list runs no step.
        for (int i = 0; i < activities.size() - 1; i++) {
            activities.get(i).finish();
        }
    }
}
