package com.sytenia.note.launcher;

import android.os.Bundle;

public class SubSettings$DesktopSettings extends SubSettings$FragmentBase {

    public SubSettings$DesktopSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.desktop_settings);

        settings.setupDesktopScrollEffect(preferenceManager);

        applyCategoryLayoutIfNeeded();
    }

    @Override
    protected final void refreshPreferences() {
        settings.setupDesktopPadding(preferenceManager);
    }
}
