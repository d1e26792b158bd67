package com.sytenia.note.launcher;

import android.os.Bundle;
import android.preference.PreferenceManager;

public class SubSettings$AboutSettings extends SubSettings$FragmentBase {

    public SubSettings$AboutSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.about_settings);

        settings.setupAbout(preferenceManager);

        applyCategoryLayoutIfNeeded();
    }

    @Override
    protected final void refreshPreferences() {
        SubSettings settings = this.settings;
        PreferenceManager preferenceManager = this.preferenceManager;
        SubSettings.noOpAbout();
    }
}
