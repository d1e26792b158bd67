package com.sytenia.note.launcher;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: plays Android's part. Starts Settings as the launcher icon would, prints its
 * sections, opens each one as a tap would and prints the preferences on that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), Settings.class);
        Settings settings = Robolectric.buildActivity(Settings.class, launch).setup().get();
        List<PreferenceActivity.Header> headers = new ArrayList<PreferenceActivity.Header>();
        settings.onBuildHeaders(headers);
        for (PreferenceActivity.Header header : headers) {
            System.out.println("== " + header.getTitle(settings.getResources()));
            settings.onHeaderClick(header, 0);
            Intent tap = Shadows.shadowOf(settings).getNextStartedActivity();
            SubSettings screen = Robolectric.buildActivity(SubSettings.class, tap).setup().get();
            print(screen.getFragmentManager().getFragments().get(0), "");
        }
    }

    private static void print(Object fragment, String indent) {
        PreferenceGroup group = ((android.preference.PreferenceFragment) fragment).getPreferenceScreen();
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            System.out.println(indent + "  " + p.getTitle() + (p.getSummary() == null ? "" : " — " + p.getSummary())
                    + (p.isEnabled() ? "" : " (disabled)"));
        }
    }
}
