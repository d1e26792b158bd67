package com.sytenia.note.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.launcher3.AppConfig;
import com.android.launcher3.SelectAppActivity;
import com.android.launcher3.ShortcutPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Behavior screen, opened as a tap in Settings opens it: gesture actions with the app picker
 * and the shortcut picker, run as activities.
 */
@RunWith(RobolectricTestRunner.class)
public class BehaviorTest {
    private static final CharSequence[] LABELS = {"None", "App drawer", "Launcher settings", "Launch app", "Launch shortcut"};
    private static final CharSequence[] VALUES = {"NONE", "APP_DRAWER", "LAUNCHER_SETTINGS", "LAUNCH_APP", "LAUNCH_SHORTCUT"};
    private ActivityController<SubSettings> controller;
    private SubSettings screen;

    @Before
    public void setUp() {
        Screens.resetFlags();
    }

    private void open() {
        controller = Screens.openController("BehaviorSettings");
        screen = controller.get();
    }

    private ListPreference list(int keyId) {
        return (ListPreference) Screens.pref(screen, keyId);
    }

    private String stored(String key) {
        return PreferenceManager.getDefaultSharedPreferences(screen).getString(key, null);
    }

    /** Hands a result to the screen as Android does: it pauses for the picker and resumes after. */
    private void result(ShadowActivity.IntentForResult request, int resultCode, Intent data) {
        controller.pause();
        shadowOf(screen).receiveResult(request.intent, resultCode, data);
        controller.resume();
    }

    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    @Test
    public void freeVersionListsTheActionsAndLocksProGestures() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("swipe_up", "APP_DRAWER").commit();
        open();
        for (int key : new int[]{R.string.pref_home_button_action_key, R.string.pref_swipe_up_key, R.string.pref_swipe_down_key}) {
            assertArrayEquals(LABELS, list(key).getEntries());
            assertArrayEquals(VALUES, list(key).getEntryValues());
        }
        assertEquals("App drawer", list(R.string.pref_swipe_up_key).getSummary());
        assertEquals("None", list(R.string.pref_home_button_action_key).getSummary());
        for (int key : new int[]{R.string.pref_longpress_menu_button_action_key, R.string.pref_pinch_in_key,
                R.string.pref_pinch_out_key, R.string.pref_double_tap_key, R.string.pref_swipe_up_two_fingers_key,
                R.string.pref_swipe_down_two_fingers_key}) {
            assertFalse(list(key).isEnabled());
            assertEquals("Available in the Pro version", list(key).getSummary());
        }
    }

    private void launchAppThroughThePicker(int keyId, String prefix) throws Exception {
        Apps.install("com.example.mail", "Mail");
        Screens.choose(list(keyId), "LAUNCH_APP");
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(SelectAppActivity.class.getName(), request.intent.getComponent().getClassName());

        ActivityController<SelectAppActivity> picker = Robolectric.buildActivity(SelectAppActivity.class, request.intent).setup();
        ListView apps = picker.get().getListView();
        tapRow(apps, Apps.position(apps, "Mail"));
        result(request, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());

        assertEquals("Mail", stored(prefix + "_app_name"));
        assertEquals("com.example.mail/com.example.mail.Main", stored(prefix + "_app_component"));
        assertEquals("com.example.mail/com.example.mail.Main",
                Intent.parseUri(stored(prefix + "_app_intent"), 0).getComponent().flattenToString());
        assertEquals("Mail", list(keyId).getSummary());
    }

    @Test
    public void launchAppStoresThePickedApp() throws Exception {
        open();
        launchAppThroughThePicker(R.string.pref_home_button_action_key, "home_button_action");
    }

    @Test
    public void proVersionGesturesHoldTheActionsAndPickApps() throws Exception {
        AppConfig.getInstance().isPro = true;
        open();
        assertArrayEquals(VALUES, list(R.string.pref_pinch_in_key).getEntryValues());
        assertEquals("None", list(R.string.pref_double_tap_key).getSummary());
        launchAppThroughThePicker(R.string.pref_pinch_in_key, "pinch_in");
    }

    @Test
    public void launchShortcutStoresTheCreatedShortcut() throws Exception {
        Apps.install("com.example.dialer", "Direct dial", Intent.ACTION_CREATE_SHORTCUT, Intent.CATEGORY_DEFAULT);
        open();
        Screens.choose(list(R.string.pref_swipe_down_key), "LAUNCH_SHORTCUT");
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);

        ActivityController<ShortcutPicker> picker = Robolectric.buildActivity(ShortcutPicker.class, pick.intent).setup();
        assertEquals("Select shortcut", picker.get().getTitle().toString());
        ListView creators = picker.get().getListView();
        assertEquals(1, creators.getCount());
        assertEquals("Direct dial", ((TextView) creators.getAdapter().getView(0, null, creators)).getText().toString());
        tapRow(creators, 0);
        result(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());

        ShadowActivity.IntentForResult create = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(3, create.requestCode);
        assertEquals("com.example.dialer.Main", create.intent.getComponent().getClassName());
        Intent call = new Intent("android.intent.action.CALL_PRIVILEGED", Uri.parse("tel:123"));
        result(create, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, call)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call Ann"));

        assertEquals("Call Ann", stored("swipe_down_shortcut_name"));
        assertEquals(Intent.ACTION_CALL, Intent.parseUri(stored("swipe_down_shortcut_intent"), 0).getAction());
        assertEquals("Call Ann", list(R.string.pref_swipe_down_key).getSummary());
    }

    @Test
    public void pickersLeftWithBackStoreNothing() {
        open();
        Screens.choose(list(R.string.pref_swipe_up_key), "LAUNCH_APP");
        result(shadowOf(screen).getNextStartedActivityForResult(), Activity.RESULT_CANCELED, null);
        Screens.choose(list(R.string.pref_swipe_up_key), "LAUNCH_SHORTCUT");
        result(shadowOf(screen).getNextStartedActivityForResult(), Activity.RESULT_CANCELED, null);
        assertNull(stored("swipe_up_app_name"));
        assertNull(stored("swipe_up_shortcut_name"));
    }

    @Test
    public void googleSettingsOpensTheGoogleAppPage() {
        open();
        Intent details = Screens.click(screen, Screens.pref(screen, "confirm_google_settings"));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.google.android.googlequicksearchbox", details.getDataString());
    }
}
