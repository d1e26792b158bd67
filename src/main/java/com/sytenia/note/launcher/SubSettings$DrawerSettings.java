package com.sytenia.note.launcher;

import android.os.Bundle;

public class SubSettings$DrawerSettings extends SubSettings$FragmentBase {

    public SubSettings$DrawerSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.drawer_settings);

        settings.setupHideApps(preferenceManager);

        applyCategoryLayoutIfNeeded();
    }

    @Override
    protected final void refreshPreferences() {
        settings.setupDrawerPrefs(preferenceManager);
    }
}
