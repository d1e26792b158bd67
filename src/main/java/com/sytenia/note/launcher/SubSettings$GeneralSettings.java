package com.sytenia.note.launcher;

import android.os.Bundle;

public class SubSettings$GeneralSettings extends SubSettings$FragmentBase {

    public SubSettings$GeneralSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.general_settings);

        settings.setupDefaultLauncher(preferenceManager);

        applyCategoryLayoutIfNeeded();
    }

    @Override
    protected final void refreshPreferences() {
        settings.setupScrollSpeed(preferenceManager);
    }
}
