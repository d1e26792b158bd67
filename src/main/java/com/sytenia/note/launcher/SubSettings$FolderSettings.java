package com.sytenia.note.launcher;

import android.os.Bundle;

public class SubSettings$FolderSettings extends SubSettings$FragmentBase {

    public SubSettings$FolderSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.folder_settings);

        settings.setupFolderPreviewBackground(preferenceManager);

        applyCategoryLayoutIfNeeded();
    }

    @Override
    protected final void refreshPreferences() {
        settings.setupFolderPreviewStyle(preferenceManager);
    }
}
