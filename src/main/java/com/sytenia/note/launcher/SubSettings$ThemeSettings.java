package com.sytenia.note.launcher;

import android.os.Bundle;

public class SubSettings$ThemeSettings extends SubSettings$FragmentBase {

    public SubSettings$ThemeSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.theme_settings);

        settings.setupIconPack(preferenceManager);

        applyCategoryLayoutIfNeeded();
    }

    @Override
    protected final void refreshPreferences() {
        settings.setupIconPackSelection(preferenceManager);
    }
}
