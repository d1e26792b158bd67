package com.android.launcher3;

import android.text.TextUtils;

import com.android.launcher3.preferences.AppFlags;
import com.sytenia.note.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * Lets the user choose the apps hidden from the drawer; the choice is stored as one string
 * separated by semicolons.
 */
public class HideAppsActivity extends AbstractListActivity {

    @Override
    protected final void initLayout() {
        setContentView(R.layout.list_content_simple);
    }

    @Override
    protected final Set loadSelection() {
        // An unset key gives a set that matches no app, so nothing starts checked.
        String apps = AppFlags.getInstance().prefStore.getString(getString(R.string.pref_hide_apps_key), "");
        return new TreeSet<String>(Arrays.asList(apps.split(";")));
    }

    @Override
    protected final void saveSelection(Set selectedItems, ArrayList correspondingItems) {
        // Joined with the same separator loadSelection splits on.
        AppFlags.getInstance().prefStore.putString(getString(R.string.pref_hide_apps_key), TextUtils.join(";", selectedItems));
        // Flags the process-wide config for a refresh so the change is applied.
        AppConfig.getInstance().needsRefresh = true;
    }
}
