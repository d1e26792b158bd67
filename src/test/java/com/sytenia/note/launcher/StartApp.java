package com.sytenia.note.launcher;

import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays Android's part. Starts Settings as the launcher icon would, prints its
 * sections, opens each one as a tap would and prints the preferences on that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        Settings settings = Screens.startSettings();
        for (PreferenceActivity.Header header : Screens.headers(settings)) {
            System.out.println("== " + header.getTitle(settings.getResources()));
            SubSettings screen = Screens.controller(Screens.tap(settings, header)).get();
            PreferenceGroup group = Screens.fragment(screen).getPreferenceScreen();
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                Preference p = group.getPreference(i);
                System.out.println("  " + p.getTitle() + (p.getSummary() == null ? "" : " — " + p.getSummary())
                        + (p.isEnabled() ? "" : " (disabled)"));
            }
        }
    }
}
