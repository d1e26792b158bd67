package com.sytenia.note.launcher;

import android.os.Bundle;

public class SubSettings$BehaviorSettings extends SubSettings$FragmentBase {

    public SubSettings$BehaviorSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.behavior_settings);

        settings.setupBehavior(preferenceManager);

        applyCategoryLayoutIfNeeded();
    }

    @Override
    protected final void refreshPreferences() {
        settings.setupBehaviorSummaries(preferenceManager);
    }
}
