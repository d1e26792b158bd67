package com.sytenia.note.launcher;

import android.os.Bundle;

public class SubSettings$UnreadCountsSettings extends SubSettings$FragmentBase {

    public SubSettings$UnreadCountsSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.unread_counts_settings);

        settings.setupUnreadCounts(preferenceManager);

        applyCategoryLayoutIfNeeded();
    }

    @Override
    protected final void refreshPreferences() {
        settings.setupNotificationAccessChecked(preferenceManager);
    }
}
