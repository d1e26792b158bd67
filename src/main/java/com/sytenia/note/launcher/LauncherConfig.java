package com.sytenia.note.launcher;

import com.android.launcher3.AppConfig;
import com.android.launcher3.DefaultAppConfig;
import com.android.launcher3.SelectAppActivity;
import com.android.launcher3.Utilities;
import com.android.launcher3.WallpaperPickerActivity;

public final class LauncherConfig {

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

    public final void applyLauncherConfig() {
        AppConfig appConfig = AppConfig.getInstance();
        appConfig.settingsActivity = Settings.class;
        appConfig = AppConfig.getInstance();
        WallpaperPickerActivity.class.getName();
        appConfig = AppConfig.getInstance();
        appConfig.launcherActivity = Launcher.class;
        appConfig = AppConfig.getInstance();
        appConfig.selectAppActivity = SelectAppActivity.class;
        appConfig = AppConfig.getInstance();
        appConfig.iconResId = R.drawable.icon;
        appConfig = AppConfig.getInstance();
        appConfig.actionKeys = actionKeys;
        appConfig = AppConfig.getInstance();
        appConfig.titleIds = titleIds;
        appConfig = AppConfig.getInstance();
        appConfig.columnCounts = columnCounts;
        appConfig = AppConfig.getInstance();
        appConfig.iconIds = iconIds;
        appConfig = AppConfig.getInstance();
        appConfig.folderIconResId = R.drawable.icon_folder;
        appConfig = AppConfig.getInstance();
        appConfig.previewSquareInnerResId = R.drawable.portal_square_inner_holo;
        appConfig = AppConfig.getInstance();
        appConfig.previewPlatformInnerResId = R.drawable.portal_platform_inner_holo;
        appConfig = AppConfig.getInstance();
        appConfig.previewDiscInnerResId = R.drawable.portal_disc_inner_holo;
        appConfig = AppConfig.getInstance();
        appConfig.previewRingInnerDarkResId = R.drawable.portal_ring_inner_holo_dark;
        appConfig = AppConfig.getInstance();
        appConfig.showNotifications = true;
        appConfig = AppConfig.getInstance();
        appConfig.showDockLabels = true;
        appConfig = AppConfig.getInstance();
        appConfig.showAppWall = true;
        appConfig = AppConfig.getInstance();
        appConfig.allowCustomIcons = true;
        appConfig = AppConfig.getInstance();
        appConfig.showPromo = false;
        appConfig = AppConfig.getInstance();
        appConfig.adAppName = "";
        appConfig = AppConfig.getInstance();
        appConfig.adShortcutName = "";
        appConfig = AppConfig.getInstance();
        appConfig.userIdPrefix = "U_Note_";
        appConfig = AppConfig.getInstance();
        appConfig.adUrl = "http://203.0.113.1/Adxmi.aspx?app=AppName1&user=";
        appConfig = AppConfig.getInstance();
        appConfig.defaults = new DefaultAppConfig();
    }
}
