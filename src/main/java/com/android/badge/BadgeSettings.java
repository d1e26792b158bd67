package com.android.badge;

import android.content.Context;

import com.android.launcher3.preferences.PreferenceStore;

/**
 * The badge settings: the apps whose notifications are counted.
 */
public final class BadgeSettings {
    /** A change of this key makes NotificationService count the active notifications again. */
    public static final String REFRESH_KEY = "badge_refresh";
    private final PreferenceStore store;

    /**
     * Each instance opens its own store over the context's default shared preferences.
     */
    public BadgeSettings(Context context) {
        store = new PreferenceStore(context);
    }

    /**
     * The stored notification apps, or the empty string when none are set.
     */
    public String getNotificationApps() {
        return store.getNotificationApps();
    }
}
