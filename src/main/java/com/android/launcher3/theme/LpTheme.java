package com.android.launcher3.theme;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Icon packs made for LauncherPro.
 */
public final class LpTheme {

    public static List<ResolveInfo> getThemes(PackageManager pm) {
        return ApexTheme.query(pm, "com.fede.launcher.THEME_ICONPACK");
    }
}
