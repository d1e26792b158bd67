package com.android.launcher3.theme;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Icon packs made for ADW Launcher; with pickers, also the activities that pick single icons.
 */
public final class AdwTheme {

    public static List<ResolveInfo> getThemes(PackageManager pm, boolean withIconPickers) {
        List<ResolveInfo> themes = new ArrayList<ResolveInfo>(ApexTheme.query(pm, "org.adw.launcher.THEMES"));
        if (withIconPickers) {
            themes.addAll(ApexTheme.query(pm, "org.adw.launcher.icons.ACTION_PICK_ICON"));
        }
        return themes;
    }
}
