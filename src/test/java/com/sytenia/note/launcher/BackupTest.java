package com.sytenia.note.launcher;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Backup screen, opened as a tap in Settings opens it, with files the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private SubSettings screen;
    private File data;
    private File external;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowProcess.clearKilledProcesses();
        screen = Screens.open("BackupSettings");
        data = screen.getFilesDir().getParentFile();
        external = new File(Environment.getExternalStorageDirectory(), "Android/data/Note Launcher");
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(screen);
    }

    private File settingsFile() {
        return new File(data, "shared_prefs/com.sytenia.note.launcher_preferences.xml");
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private AlertDialog tap(int keyId) {
        ShadowAlertDialog.reset();
        Screens.click(screen, keyId);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static EditText nameField(AlertDialog dialog) {
        View view = shadowOf(dialog).getView();
        return (EditText) (view instanceof EditText ? view : ((ViewGroup) view).getChildAt(0));
    }

    /** Presses a dialog button and lets the task finish. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(AlertDialog dialog, int item) {
        shadowOf(dialog).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toast of a finished operation; a second later the process ends unless it was a backup. */
    private static void assertFinished(String toast, boolean killed) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(killed, ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void settingsExportAndImportBringTheEarlierSettingsBack() throws Exception {
        prefs().edit().putString("scroll_speed", "fast").commit();
        AlertDialog name = tap(R.string.pref_backup_settings_key);
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".bak", nameField(name).getText().toString());
        nameField(name).setText("mine");
        press(name, AlertDialog.BUTTON_POSITIVE);
        assertFinished("Operation successful", false);
        assertTrue(read(new File(external, "settings/mine")).contains("fast"));

        prefs().edit().putString("scroll_speed", "slow").commit();
        pick(tap(R.string.pref_restore_settings_key), 0);
        assertTrue(read(settingsFile()).contains("fast"));
        assertFinished("Operation successful", true);
    }

    @Test
    public void resetDeletesTheSettingsOnlyOnYes() {
        prefs().edit().putString("scroll_speed", "fast").commit();
        press(tap(R.string.pref_reset_settings_key), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(settingsFile().exists());
        press(tap(R.string.pref_reset_settings_key), AlertDialog.BUTTON_POSITIVE);
        assertFalse(settingsFile().exists());
        assertFinished("Operation successful", true);
    }

    @Test
    public void dataBackupAndRestoreBringTheEarlierDataBack() throws Exception {
        write(new File(data, "databases/launcher.db"), "one");
        prefs().edit().putString("scroll_speed", "fast").commit();
        AlertDialog name = tap(R.string.pref_backup_shortcuts_key);
        nameField(name).setText("data.zip");
        press(name, AlertDialog.BUTTON_POSITIVE);
        assertFinished("Operation successful", false);
        assertTrue(new File(external, "data/data.zip").length() > 0);

        write(new File(data, "databases/launcher.db"), "two");
        prefs().edit().putString("scroll_speed", "slow").commit();
        pick(tap(R.string.pref_restore_shortcuts_key), 0);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("one", read(new File(data, "databases/launcher.db")));
        // The settings file is left out of a data backup.
        assertTrue(read(settingsFile()).contains("slow"));
        assertFinished("Operation successful", true);
    }

    @Test
    public void failedBackupShowsTheErrorToast() throws Exception {
        write(new File(external, "data"), "a file where the backup folder belongs");
        AlertDialog name = tap(R.string.pref_backup_shortcuts_key);
        press(name, AlertDialog.BUTTON_POSITIVE);
        assertFinished("An error occurred", false);
    }

    @Test
    public void missingStorageOrBackupsShowTheirToastsAndAnEmptyNameRunsNothing() {
        for (int key : new int[]{R.string.pref_restore_settings_key, R.string.pref_restore_shortcuts_key}) {
            assertNull(tap(key));
            assertEquals("No backup found", ShadowToast.getTextOfLatestToast());
        }
        for (int key : new int[]{R.string.pref_backup_settings_key, R.string.pref_backup_shortcuts_key}) {
            AlertDialog name = tap(key);
            nameField(name).setText("");
            press(name, AlertDialog.BUTTON_POSITIVE);
            assertFalse(external.exists());
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        for (int key : new int[]{R.string.pref_backup_settings_key, R.string.pref_backup_shortcuts_key,
                R.string.pref_restore_shortcuts_key}) {
            assertNull(tap(key));
            assertEquals("External storage is not available", ShadowToast.getTextOfLatestToast());
        }
    }
}
