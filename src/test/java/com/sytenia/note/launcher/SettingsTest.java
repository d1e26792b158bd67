package com.sytenia.note.launcher;

import android.content.Intent;
import android.preference.PreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void listsElevenSectionsEachOpeningItsScreenInSubSettings() {
        Settings settings = Screens.startSettings();
        List<PreferenceActivity.Header> headers = Screens.headers(settings);
        assertEquals(11, headers.size());
        for (PreferenceActivity.Header header : headers) {
            Intent tap = Screens.tap(settings, header);
            assertEquals(SubSettings.class.getName(), tap.getComponent().getClassName());
            SubSettings screen = Screens.controller(tap).get();
            assertEquals(header.fragment, Screens.fragment(screen).getClass().getName());
            assertTrue(header.fragment, Screens.fragment(screen).getPreferenceScreen() != null);
        }
    }
}
