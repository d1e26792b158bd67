/*
 * Holds one mutable configuration object for the process. The constructor registers itself as the
 * instance that getInstance returns, so getInstance answers null until an AppConfig has been
 * built, and a later construction replaces the earlier one. Other classes read and write the
 * public fields directly, for example needsRefresh, which HideAppsActivity sets after saving.
 */
package com.android.launcher3;

import java.util.HashMap;
import java.util.Map;

/**
 * The process-wide configuration; LauncherConfig fills it once per process.
 */
public final class AppConfig {
    private static AppConfig instance;
    /**
     * The same map object is returned by every getIconCache call, so callers share it; it has no
     * synchronization.
     */
    private final Map<String, Object> iconCache = new HashMap<String, Object>();

    public Class<?> settingsActivity;
    public Class<?> launcherActivity;
    public Class<?> selectAppActivity;
    public int iconResId;
    public String[] actionKeys;
    public int[] titleIds;
    public int[] columnCounts;
    public int[] iconIds;
    public int folderIconResId;
    public int previewSquareInnerResId;
    public int previewPlatformInnerResId;
    public int previewDiscInnerResId;
    public int previewRingInnerDarkResId;
    public boolean showNotifications;
    public boolean showDockLabels;
    public boolean showAppWall;
    public boolean allowCustomIcons;
    public boolean showPromo;
    public String adAppName;
    public String adShortcutName;
    public String userIdPrefix;
    public String adUrl;
    public DefaultAppConfig defaults;

    // The Pro purchase is a separate app; nothing in this one sets isPro.
    public boolean isPro;
    /**
     * Set after a change such as a saved hidden-apps list, so that other code can rebuild.
     */
    public boolean needsRefresh;
    public boolean notificationAppsDirty;
    public boolean iconPackChanged;
    public boolean folderBackgroundChanged;
    public boolean hasDefaultIconPack;
    public String defaultIconPackPackage;
    public ItemInfo editItem;
    public AppManager manager;

    public AppConfig(String name) {
        // The name argument is not kept; only the instance registration happens here.
        instance = this;
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public Map<String, Object> getIconCache() {
        return iconCache;
    }
}
