package com.sytenia.note.launcher;

import android.os.Bundle;
import android.preference.PreferenceManager;

public class SubSettings$AppearanceSettings extends SubSettings$FragmentBase {

    public SubSettings$AppearanceSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.appearance_settings);

        SubSettings settings = this.settings;
        PreferenceManager preferenceManager = this.preferenceManager;
        SubSettings.noOpAppearance();

        applyCategoryLayoutIfNeeded();
    }

    @Override
    protected final void refreshPreferences() {
        SubSettings settings = this.settings;
        PreferenceManager preferenceManager = this.preferenceManager;
        SubSettings.noOpAppearanceRefresh();
    }
}
