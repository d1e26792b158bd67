package com.sytenia.note.launcher;

import android.os.Bundle;
import android.preference.PreferenceManager;

public class SubSettings$DockSettings extends SubSettings$FragmentBase {

    public SubSettings$DockSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.dock_settings);

        SubSettings settings = this.settings;
        PreferenceManager preferenceManager = this.preferenceManager;
        SubSettings.noOpDock();

        applyCategoryLayoutIfNeeded();
    }

    @Override
    protected final void refreshPreferences() {
        settings.setupDockPadding(preferenceManager);
    }

}
