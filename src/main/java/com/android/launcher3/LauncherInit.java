package com.android.launcher3;

import com.sytenia.note.launcher.LauncherConfig;

/**
 * Applies the launcher configuration once per process.
 */
public final class LauncherInit {
    private static boolean done;

    /**
     * Synchronized with the flag so concurrent callers apply the configuration only once; if
     * applying throws, done stays false and the next call tries again.
     */
    public static synchronized void init() {
        if (!done) {
            new LauncherConfig().applyLauncherConfig();
            done = true;
        }
    }
}
