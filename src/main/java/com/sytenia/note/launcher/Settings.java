package com.sytenia.note.launcher;

import android.preference.PreferenceActivity;

import com.android.settings.BaseSettingsActivity;

import java.util.List;

/**
 * The settings: lists the sections, each of which opens in SubSettings.
 */
public class Settings extends BaseSettingsActivity {

    @Override
    public final Class<?> getFragmentClass() {
        return SubSettings.class;
    }

    @Override
    public void onBuildHeaders(List<PreferenceActivity.Header> target) {
        loadHeadersFromResource(R.xml.settings_headers, target);
    }
}
