package com.android.launcher3.theme;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Icon packs made for the Apex launcher.
 */
public final class ApexTheme {

    public static List<ResolveInfo> getThemes(PackageManager pm) {
        return query(pm, "com.anddoes.launcher.THEME");
    }

    static List<ResolveInfo> query(PackageManager pm, String action) {
        return pm.queryIntentActivities(new Intent(action), 0);
    }
}
