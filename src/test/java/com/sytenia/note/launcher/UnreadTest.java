package com.sytenia.note.launcher;

import android.Manifest;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Process;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.service.notification.StatusBarNotification;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.android.badge.BadgeNotifier;
import com.android.badge.BadgeSettings;
import com.android.launcher3.AppConfig;
import com.android.launcher3.IntentExtras;
import com.android.launcher3.NotificationApps;
import com.android.launcher3.NotificationService;
import com.android.launcher3.SelectAppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Unread counts screen, NotificationApps, and the badge counts NotificationService keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadTest {
    private static final String MAIL = "com.example.mail/com.example.mail.Main";
    private ServiceController<NotificationService> service;

    @Before
    public void setUp() {
        Screens.resetFlags();
    }

    @After
    public void unbind() {
        if (service != null) {
            service.get().onUnbind(new Intent());
        }
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private SubSettings openPro() {
        AppConfig.getInstance().isPro = true;
        return Screens.open("UnreadCountsSettings");
    }

    private NotificationService bind() {
        service = Robolectric.buildService(NotificationService.class).create();
        service.get().onBind(new Intent());
        return service.get();
    }

    @Test
    public void freeVersionLocksUnreadCounts() {
        SubSettings screen = Screens.open("UnreadCountsSettings");
        assertFalse(Screens.pref(screen, R.string.pref_enable_unread_counts_key).isEnabled());
        assertEquals("Available in the Pro version", Screens.pref(screen, R.string.pref_enable_unread_counts_key).getSummary());
    }

    @Test
    public void proNotificationAccessShowsTheServiceAndOpensItsSettings() {
        bind();
        SubSettings screen = openPro();
        assertTrue(((TwoStatePreference) Screens.pref(screen, R.string.pref_notification_access)).isChecked());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                Screens.click(screen, R.string.pref_notification_access).getAction());
        assertEquals(NotificationApps.class.getName(),
                Screens.pref(screen, R.string.pref_notification_apps).getIntent().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.click(screen, R.string.pref_notification_access);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proAppEntriesOpenThePickerAtTheDefaultAppAndStoreThePick() {
        ComponentName dialer = Apps.install("com.example.dialer", "Dialer", Intent.ACTION_DIAL, Intent.CATEGORY_DEFAULT);
        Apps.install("com.example.dialer", "Dialer");
        Apps.install("com.example.mail", "Mail");
        SubSettings screen = openPro();
        Screens.click(screen, R.string.pref_phone_app_key);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(dialer.flattenToString(), request.intent.getStringExtra(IntentExtras.EXTRA_COMPONENT));

        SelectAppActivity picker = Robolectric.buildActivity(SelectAppActivity.class, request.intent).setup().get();
        ListView apps = picker.getListView();
        assertTrue(apps.isItemChecked(Apps.position(apps, "Dialer")));
        int mail = Apps.position(apps, "Mail");
        apps.performItemClick(apps.getAdapter().getView(mail, null, apps), mail, mail);
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(MAIL, prefs().getString("phone_app", null));
    }

    @Test
    public void turningOnAnUnreadCountAsksForAMissingPermissionAndARefusalTurnsItOff() {
        SubSettings screen = openPro();
        TwoStatePreference calls = (TwoStatePreference) Screens.pref(screen, R.string.pref_missed_call_key);
        calls.setChecked(true);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CALL_LOG, request.requestedPermissions[0]);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(calls.isChecked());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        TwoStatePreference sms = (TwoStatePreference) Screens.pref(screen, R.string.pref_unread_sms_key);
        sms.setChecked(true);
        assertEquals(request, shadowOf(screen).getLastRequestedPermission());
        assertTrue(sms.isChecked());
    }

    @Test
    public void notificationAppsSavesTheCheckedApps() {
        Apps.install("com.example.mail", "Mail");
        Apps.install("com.example.chat", "Chat");
        prefs().edit().putString("notification_apps", MAIL).commit();
        ActivityController<NotificationApps> list = Robolectric.buildActivity(NotificationApps.class).setup();
        ListView view = list.get().getListView();
        assertTrue(view.isItemChecked(Apps.position(view, "Mail")));
        assertFalse(view.isItemChecked(Apps.position(view, "Chat")));
        view.setItemChecked(Apps.position(view, "Chat"), true);
        list.pause();
        assertEquals("com.example.chat/com.example.chat.Main;" + MAIL, prefs().getString("notification_apps", null));
        assertTrue(AppConfig.getInstance().notificationAppsDirty);
    }

    private static StatusBarNotification posted(String pkg, Notification notification) {
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0);
    }

    private static int count() {
        return BadgeNotifier.getInstance().getCount(MAIL);
    }

    @Test
    public void notificationsOfChosenAppsSetTheirBadgeCounts() {
        NotificationService listener = bind();
        Notification numbered = new Notification();
        numbered.number = 5;
        listener.onNotificationPosted(posted("com.example.mail", numbered));
        assertEquals(0, count());

        prefs().edit().putString("notification_apps", MAIL).commit();
        listener.onNotificationPosted(posted("com.example.mail", numbered));
        assertEquals(5, count());

        Notification summary = new Notification();
        summary.extras.putCharSequence(Notification.EXTRA_SUMMARY_TEXT, "3 new messages");
        listener.onNotificationPosted(posted("com.example.mail", summary));
        assertEquals(3, count());

        Notification view = new Notification();
        view.contentView = new RemoteViews(RuntimeEnvironment.getApplication().getPackageName(), android.R.layout.simple_list_item_1);
        view.contentView.setTextViewText(android.R.id.text1, "7 unread");
        listener.onNotificationPosted(posted("com.example.mail", view));
        assertEquals(7, count());

        listener.onNotificationPosted(posted("com.example.mail", new Notification()));
        assertEquals(1, count());
        listener.onNotificationRemoved(posted("com.example.mail", new Notification()));
        assertEquals(0, count());

        shadowOf(listener).addActiveNotification(posted("com.example.mail", numbered));
        prefs().edit().putLong(BadgeSettings.REFRESH_KEY, 1).commit();
        assertEquals(5, count());
    }
}
