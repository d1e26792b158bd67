package com.sytenia.note.launcher;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import com.android.launcher3.AppConfig;
import com.android.launcher3.preferences.AppFlags;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the settings as the user does: Settings from the launcher icon, then a tap on a section,
 * which starts SubSettings with the intent that Settings builds.
 */
final class Screens {

    /** The process-wide flags outlive a test in Robolectric's sandbox: each test starts free and clean. */
    static void resetFlags() {
        AppConfig config = AppConfig.getInstance();
        config.isPro = false;
        config.needsRefresh = false;
        config.folderBackgroundChanged = false;
        config.iconPackChanged = false;
        config.notificationAppsDirty = false;
        config.editItem = null;
        AppFlags.getInstance().resetPending = false;
        AppFlags.getInstance().gestureResetDone = false;
    }

    static Settings startSettings() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Settings.class);
        return Robolectric.buildActivity(Settings.class, launch).setup().get();
    }

    static List<PreferenceActivity.Header> headers(Settings settings) {
        List<PreferenceActivity.Header> headers = new ArrayList<PreferenceActivity.Header>();
        settings.onBuildHeaders(headers);
        return headers;
    }

    /** The intent a tap on the header starts. */
    static Intent tap(Settings settings, PreferenceActivity.Header header) {
        settings.onHeaderClick(header, 0);
        return shadowOf(settings).getNextStartedActivity();
    }

    static ActivityController<SubSettings> controller(Intent tap) {
        return Robolectric.buildActivity(SubSettings.class, tap).setup();
    }

    /** Opens the section whose fragment is SubSettings$name. */
    static ActivityController<SubSettings> openController(String name) {
        Settings settings = startSettings();
        for (PreferenceActivity.Header header : headers(settings)) {
            if (header.fragment.endsWith("$" + name)) {
                return controller(tap(settings, header));
            }
        }
        throw new AssertionError(name);
    }

    static SubSettings open(String name) {
        return openController(name).get();
    }

    static PreferenceFragment fragment(PreferenceActivity activity) {
        return (PreferenceFragment) activity.getFragmentManager().getFragments().get(0);
    }

    static Preference pref(PreferenceActivity activity, String key) {
        return fragment(activity).findPreference(key);
    }

    static Preference pref(PreferenceActivity activity, int keyId) {
        return pref(activity, activity.getString(keyId));
    }

    /** Taps the preference and returns the activity it started, if any. */
    static Intent click(PreferenceActivity activity, Preference pref) {
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent click(PreferenceActivity activity, int keyId) {
        return click(activity, pref(activity, keyId));
    }

    /** Picks value in the list's dialog: the change listener decides, then the list keeps it. */
    static void choose(ListPreference list, String value) {
        Preference.OnPreferenceChangeListener listener = list.getOnPreferenceChangeListener();
        if (listener == null || listener.onPreferenceChange(list, value)) {
            list.setValue(value);
        }
    }
}
