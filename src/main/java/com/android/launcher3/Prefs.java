package com.android.launcher3;

import com.android.launcher3.preferences.AppFlags;

/**
 * The notification apps on the process-wide preference store.
 */
public final class Prefs {

    /**
     * Both methods go through AppFlags.prefStore, which must be set first.
     */
    public static String getNotificationApps() {
        return AppFlags.getInstance().prefStore.getNotificationApps();
    }

    public static void setNotificationApps(String apps) {
        AppFlags.getInstance().prefStore.setNotificationApps(apps);
    }
}
