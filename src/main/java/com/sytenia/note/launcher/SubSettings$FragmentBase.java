package com.sytenia.note.launcher;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.android.launcher3.preferences.PreferenceStore;

public class SubSettings$FragmentBase extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    protected SubSettings settings;
    protected PreferenceManager preferenceManager;

    public SubSettings$FragmentBase() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferenceManager = getPreferenceManager();

        final Activity activity = getActivity();
        if (activity instanceof SubSettings) {
            settings = (SubSettings) activity;
        }
        if (settings == null) {
            getActivity().finish();
        }

        PreferenceStore prefs = settings.launcherPrefs;
    }

    protected final void applyCategoryLayoutIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            applyCategoryLayout(getPreferenceScreen());
        }
    }

    private void applyCategoryLayout(Preference preference) {
        if (preference instanceof PreferenceScreen) {
            PreferenceScreen preferenceScreen = (PreferenceScreen) preference;
            int preferenceCount = preferenceScreen.getPreferenceCount();

            for (int i = 0; i < preferenceCount; i++) {
                applyCategoryLayout(preferenceScreen.getPreference(i));
            }
        } else if (preference instanceof PreferenceCategory) {
            PreferenceCategory preferenceCategory = (PreferenceCategory) preference;
            preferenceCategory.setLayoutResource(R.layout.preference_category);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        Preference pref = findPreference(key);
        if (pref != null) {
            settings.prefChanged(pref, pref.getKey());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPreferences();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Override if it is required to refresh the preferences onResume.
     */
    protected void refreshPreferences() {
    }
}
