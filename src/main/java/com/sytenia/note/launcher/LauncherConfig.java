/*
 * Fills the shared AppConfig with this launcher's activity classes, drawable and string resources,
 * drawer action lists, feature switches and defaults. The static block creates an AppConfig when
 * the class is initialized, so it has already run before applyLauncherConfig can be called on any
 * instance. applyLauncherConfig then writes its fields onto whatever AppConfig.getInstance()
 * returns.
 */
package com.sytenia.note.launcher;

import com.android.launcher3.AppConfig;
import com.android.launcher3.DefaultAppConfig;
import com.android.launcher3.SelectAppActivity;
import com.android.launcher3.Utilities;
import com.android.launcher3.WallpaperPickerActivity;

public final class LauncherConfig {

    /**
     * The four arrays each hold two entries in the same order: app drawer first, launcher settings
     * second. Keep them aligned when adding or removing an action.
     */
    private String[] actionKeys = {
            "APP_DRAWER",
            "LAUNCHER_SETTINGS"
    };
    private int[] titleIds = {
            R.string.app_drawer,
            R.string.launcher_settings
    };
    private int[] columnCounts = {
            15,
            15
    };
    private int[] iconIds = {
            R.drawable.ic_allapps,
            R.drawable.icon_settings
    };

    static {
        new AppConfig(Utilities.valueOrDefault(Launcher.class.getSimpleName(), ""));
    }

    /**
     * The arrays are assigned by reference, so AppConfig shares these arrays with this object
     * rather than holding copies of them.
     */
    public final void applyLauncherConfig() {
        AppConfig appConfig = AppConfig.getInstance();
        appConfig.settingsActivity = Settings.class;
        WallpaperPickerActivity.class.getName();
        appConfig.launcherActivity = Launcher.class;
        appConfig.selectAppActivity = SelectAppActivity.class;
        appConfig.iconResId = R.drawable.icon;
        appConfig.actionKeys = actionKeys;
        appConfig.titleIds = titleIds;
        appConfig.columnCounts = columnCounts;
        appConfig.iconIds = iconIds;
        appConfig.folderIconResId = R.drawable.icon_folder;
        appConfig.previewSquareInnerResId = R.drawable.portal_square_inner_holo;
        appConfig.previewPlatformInnerResId = R.drawable.portal_platform_inner_holo;
        appConfig.previewDiscInnerResId = R.drawable.portal_disc_inner_holo;
        appConfig.previewRingInnerDarkResId = R.drawable.portal_ring_inner_holo_dark;
        appConfig.showNotifications = true;
        appConfig.showDockLabels = true;
        appConfig.showAppWall = true;
        appConfig.allowCustomIcons = true;
        appConfig.showPromo = false;
        appConfig.adAppName = "";
        appConfig.adShortcutName = "";
        appConfig.userIdPrefix = "U_Note_";
        appConfig.adUrl = "http://203.0.113.1/Adxmi.aspx?app=AppName1&user=";
        appConfig.defaults = new DefaultAppConfig();
    }
}
