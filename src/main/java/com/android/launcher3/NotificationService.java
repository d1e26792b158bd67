/*
 * Turns notifications from apps chosen by the user into badge counts sent to BadgeNotifier. onBind
 * loads the semicolon-separated list of package/activity entries and starts listening to
 * preference changes; onUnbind stops listening and clears the static running flag. Each posted
 * notification gets a count from its number field, then its summary text, then its content view
 * texts, and falls back to 1. On removal the count becomes 0 unless another active notification of
 * the same package remains, which is then handled as newly posted. Changing the refresh key
 * replays every active notification.
 */
package com.android.launcher3;

import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.badge.BadgeNotifier;
import com.android.badge.BadgeSettings;
import com.sytenia.note.launcher.R;

public class NotificationService extends NotificationListenerService implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static boolean running = false;
    private BadgeSettings settings;
    private String enabledApps;

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a change of the app list reloads enabledApps; other keys except the refresh key are
        // ignored.
        if(key.equals(getString(R.string.pref_notification_apps))) {
            enabledApps = this.settings.getNotificationApps();
        }
        else if(key.equals(BadgeSettings.REFRESH_KEY)) {
            // Replays every active notification through onNotificationPosted, recomputing each
            // enabled app's badge.
            StatusBarNotification[] notifications = getActiveNotifications();
            for(StatusBarNotification notification : notifications) {
                onNotificationPosted(notification);
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if(sbn != null) {
            handleNotification(sbn, false);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if(sbn != null) {
            handleNotification(sbn, true);
        }
    }

    private void handleNotification(StatusBarNotification sbn, boolean removed) {
        Notification notification = sbn.getNotification();
        String packageName = sbn.getPackageName();
        if(notification != null && !TextUtils.isEmpty(packageName)) {
            // is package in list of enabled apps? This function iterates over
            // the list and does not use 'contains' because we're searching for
            // an activity within a package (package/activity), but we only have
            // the package name.
            String enabled = null;
            // Only the package part before "/" is compared. For example, with
            // "com.a/.Main;com.b/.X" and package "com.b", enabled becomes "com.b/.X". Entries with
            // no slash, or with a slash at position 0, are skipped.
            String apps[] = enabledApps.split(";");
            for(String app : apps) {
                int pos = app.indexOf("/");
                if(pos > 0) {
                    String component = app.substring(0, pos);
                    if(component.equals(packageName)) {
                        enabled = app;
                        break;
                    }
                }
            }
            if(enabled != null) {
                // get notification count if we're not removed
                int count = 0;
                if(removed) {
                    // another notification of the app still showing keeps its count
                    for(StatusBarNotification active : getActiveNotifications()) {
                        // Keys are compared so that the removed notification itself is skipped;
                        // the first other notification of the package sets the count and the
                        // return stops this call from publishing 0.
                        if(packageName.equals(active.getPackageName()) && !active.getKey().equals(sbn.getKey())) {
                            handleNotification(active, false);
                            return;
                        }
                    }
                }
                if(!removed) {
                    // first, check number property
                    count = (notification.number > 0) ? notification.number : 0;

                    if(count == 0) {
                        // check extras
                        if(Utilities.atLeastKitKat()) {
                            try {
                                // Any exception here, including a missing summary, is caught and
                                // count stays 0.
                                CharSequence charSequence = notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT);
                                count = Utilities.parseFirstNumber(charSequence.toString(), 0);
                            }
                            catch(Exception ignored) {
                            }
                        }

                        // check view
                        if(count == 0) {
                            RemoteViews remoteViews;
                            if((remoteViews = notification.contentView) != null) {
                                // Texts are tried one after another, and the loop stops at the
                                // first one that parses to a positive count.
                                for(Object item : Utilities.getRemoteViewTexts(remoteViews).values()) {
                                    if(item != null) {
                                        try {
                                            count = Utilities.parseFirstNumber(item.toString(), 0);
                                            if(count > 0) {
                                                break;
                                            }
                                        }
                                        catch(Exception ignored) {
                                        }
                                    }
                                }
                            }
                        }

                        // still nothing found?
                        if(count <= 0) {
                            // assume at least ONE notification exists
                            count = 1;
                        }
                    }
                }

                // publish the count
                count = (count > 0) ? count : 0;
                if(enabled != null) {
                    // The full package/activity entry is published, not just the package name.
                    BadgeNotifier.getInstance().setCount(11, enabled, count);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder ret = super.onBind(intent);
        // running is set on bind and cleared on unbind, so isRunning reflects whether the system
        // has bound the listener.
        running = true;
        this.settings = new BadgeSettings(this);
        this.enabledApps = this.settings.getNotificationApps();
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        return ret;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        boolean ret = super.onUnbind(intent);
        running = false;
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        return ret;
    }
}
