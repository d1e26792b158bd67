package com.sytenia.note.launcher;

import android.os.Bundle;
import android.preference.PreferenceManager;

public class SubSettings$BackupSettings extends SubSettings$FragmentBase {

    public SubSettings$BackupSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.backup_settings);

        settings.setupBackup(preferenceManager);

        applyCategoryLayoutIfNeeded();
    }

    @Override
    protected final void refreshPreferences() {
        SubSettings settings = this.settings;
        PreferenceManager preferenceManager = this.preferenceManager;
        SubSettings.noOpBackup();
    }
}
