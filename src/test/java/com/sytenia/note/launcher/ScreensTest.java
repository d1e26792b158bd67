package com.sytenia.note.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.android.launcher3.AppConfig;
import com.android.launcher3.HideAppsActivity;
import com.android.launcher3.HomeReset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The General, Desktop, Drawer, Dock, Folder and About screens, opened as a tap in Settings opens
 * them, in the free version.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.resetFlags();
    }

    private void store(int keyId, String value) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(keyId), value).commit();
    }

    private int homeResetState() {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, HomeReset.class));
    }

    @Test
    public void generalShowsTheDefaultHomeAppAndTappingResetsItThroughHomeReset() {
        store(R.string.pref_scroll_speed_key, "fast");
        SubSettings screen = Screens.open("GeneralSettings");
        Preference home = Screens.pref(screen, "set_default_launcher");
        assertEquals("Note Launcher", home.getSummary());
        assertEquals("Fast", Screens.pref(screen, R.string.pref_scroll_speed_key).getSummary());

        Intent started = Screens.click(screen, home);
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, homeResetState());
    }

    @Test
    public void generalWithNoDefaultHomeAppSaysNotSetAndOnlyStartsTheHomeIntent() {
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, Launcher.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        SubSettings screen = Screens.open("GeneralSettings");
        Preference home = Screens.pref(screen, "set_default_launcher");
        assertEquals("Not set", home.getSummary());

        assertTrue(Screens.click(screen, home).hasCategory(Intent.CATEGORY_HOME));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, homeResetState());
    }

    @Test
    public void desktopTrimsTheScrollEffectsLocksProOptionsAndFollowsPaddingChoices() {
        SubSettings screen = Screens.open("DesktopSettings");
        ListPreference effect = (ListPreference) Screens.pref(screen, R.string.pref_desktop_scroll_effect_key);
        assertArrayEquals(new CharSequence[]{"None", "Slide"}, effect.getEntries());
        assertArrayEquals(new CharSequence[]{"none", "slide"}, effect.getEntryValues());
        Preference overlap = Screens.pref(screen, R.string.pref_widgets_overlapping_key);
        assertFalse(overlap.isEnabled());
        assertEquals("Available in the Pro version", overlap.getSummary());

        ListPreference width = (ListPreference) Screens.pref(screen, R.string.pref_desktop_width_padding_key);
        assertEquals("None", width.getSummary());
        width.setValue("16");
        assertEquals("Large", width.getSummary());
    }

    @Test
    public void drawerShowsColumnsAndHideAppsSavesTheCheckedApps() {
        store(R.string.pref_drawer_portrait_grid_columns_key, "5");
        SubSettings screen = Screens.open("DrawerSettings");
        assertEquals("5", Screens.pref(screen, R.string.pref_drawer_portrait_grid_columns_key).getSummary());
        ListPreference landscape = (ListPreference) Screens.pref(screen, R.string.pref_drawer_landscape_grid_columns_key);
        assertEquals("6", landscape.getSummary());
        landscape.setValue("7");
        assertEquals("7", landscape.getSummary());
        assertTrue(AppConfig.getInstance().needsRefresh);

        Intent hide = Screens.pref(screen, R.string.pref_hide_apps_key).getIntent();
        assertEquals(HideAppsActivity.class.getName(), hide.getComponent().getClassName());
        Apps.install("com.example.mail", "Mail");
        Apps.install("com.example.clock", "Clock");
        String hideKey = app.getString(R.string.pref_hide_apps_key);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(hideKey, "com.example.mail/com.example.mail.Main").commit();
        ActivityController<HideAppsActivity> list = Robolectric.buildActivity(HideAppsActivity.class, hide).setup();
        ListView view = list.get().getListView();
        int mail = Apps.position(view, "Mail");
        int clock = Apps.position(view, "Clock");
        assertTrue(view.isItemChecked(mail));
        assertFalse(view.isItemChecked(clock));
        view.setItemChecked(clock, true);
        list.pause();
        assertEquals("com.example.clock/com.example.clock.Main;com.example.mail/com.example.mail.Main",
                PreferenceManager.getDefaultSharedPreferences(app).getString(hideKey, null));
    }

    @Test
    public void dockShowsTheChosenPadding() {
        store(R.string.pref_dock_height_padding_key, "8");
        SubSettings screen = Screens.open("DockSettings");
        assertEquals("Small", Screens.pref(screen, R.string.pref_dock_height_padding_key).getSummary());
        assertEquals("None", Screens.pref(screen, R.string.pref_dock_width_padding_key).getSummary());
    }

    private ShadowActivity.IntentForResult chooseCustomBackground(SubSettings screen) {
        Preference background = Screens.pref(screen, R.string.pref_folder_preview_background_key);
        assertTrue(background.getOnPreferenceChangeListener().onPreferenceChange(background, "99"));
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(5, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        return chooser;
    }

    @Test
    public void folderCustomBackgroundStoresThePickedImage() throws Exception {
        store(R.string.pref_folder_preview_style_key, "disc");
        SubSettings screen = Screens.open("FolderSettings");
        assertEquals("Disc", Screens.pref(screen, R.string.pref_folder_preview_style_key).getSummary());
        assertEquals("Light", Screens.pref(screen, R.string.pref_folder_preview_background_key).getSummary());

        ShadowActivity.IntentForResult chooser = chooseCustomBackground(screen);
        Uri image = Uri.parse("content://test/image.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertTrue(new File(app.getFilesDir(), "images/folder_background.png").length() > 0);
        assertTrue(AppConfig.getInstance().folderBackgroundChanged);
    }

    @Test
    public void folderCancelledChooserChangesNothing() {
        SubSettings screen = Screens.open("FolderSettings");
        ShadowActivity.IntentForResult chooser = chooseCustomBackground(screen);
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertFalse(new File(app.getFilesDir(), "images/folder_background.png").exists());
        assertFalse(AppConfig.getInstance().folderBackgroundChanged);
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensRateAndShare() {
        SubSettings screen = Screens.open("AboutSettings");
        assertEquals("Note Launcher 1.0", Screens.pref(screen, R.string.pref_about_key).getTitle());
        Intent rate = Screens.click(screen, R.string.pref_rate_app_key);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.sytenia.note.launcher", rate.getDataString());
        Intent share = Screens.click(screen, R.string.pref_share_app_key);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Note Launcher: http://play.google.com/store/apps/details?id=com.sytenia.note.launcher",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsErrorWhenNothingCanOpenTheStore() {
        SubSettings screen = Screens.open("AboutSettings");
        shadowOf(app).checkActivities(true);
        Screens.click(screen, R.string.pref_rate_app_key);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }
}
