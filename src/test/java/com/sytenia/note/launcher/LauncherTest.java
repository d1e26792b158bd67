package com.sytenia.note.launcher;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.android.launcher3.AppWallActivity;
import com.android.launcher3.LauncherService;
import com.android.launcher3.MaterialSeekBar;
import com.android.launcher3.preferences.AppFlags;
import com.android.launcher3.preferences.GesturePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Launcher with its foreground service, the Upgrade screen, and the library parts.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherRunsTheServiceInTheForegroundWithANotificationThatReopensIt() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LauncherService.class.getName(), started.getComponent().getClassName());

        LauncherService service = Robolectric.buildService(LauncherService.class, started).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 1));
        Notification note = shadowOf(service).getLastForegroundNotification();
        assertEquals("Note Launcher is running", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to open the launcher", note.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon, note.getSmallIcon().getResId());
        assertEquals(Launcher.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void upgradeBuysProAndShowsTheOfferWallOnlyWhenAskedFor() {
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        assertEquals(View.GONE, upgrade.findViewById(R.id.ad).getVisibility());
        upgrade.findViewById(R.id.play).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.ios.i.launcher.prime",
                shadowOf(upgrade).getNextStartedActivity().getDataString());

        AppFlags.getInstance().prefStore.putBoolean("pressed_pro_for_free", true);
        upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        upgrade.findViewById(R.id.ad).performClick();
        assertEquals(AppWallActivity.class.getName(),
                shadowOf(upgrade).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void materialSeekBarWorksAsASeekBar() {
        SeekBar bar = new MaterialSeekBar(RuntimeEnvironment.getApplication());
        bar.setMax(10);
        bar.setProgress(4);
        assertEquals(4, bar.getProgress());
    }

    @Test
    public void gesturePrefsDefaultAndResetOneItemOnly() {
        GesturePrefs prefs = new GesturePrefs(RuntimeEnvironment.getApplication());
        assertEquals("OPEN", prefs.getTapAction(1));
        assertEquals("NONE", prefs.getSwipeDownAction(1));
        prefs.putString("tap_1", "LAUNCH_APP");
        prefs.putString("swipe_up_shortcut_intent_1", "x");
        prefs.putString("tap_11", "NONE");
        prefs.resetGestures(1);
        assertEquals("OPEN", prefs.getTapAction(1));
        assertNull(prefs.getString("swipe_up_shortcut_intent_1", null));
        assertEquals("NONE", prefs.getTapAction(11));
        prefs.putString("n", "abc");
        assertEquals(3, prefs.getParsedInt("n", 3));
        assertEquals(3, prefs.getParsedInt("missing", 3));
    }
}
