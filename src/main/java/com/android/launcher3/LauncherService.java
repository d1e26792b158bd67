/*
 * Keeps the app running as a foreground service. It shows a minimal-priority notification that
 * opens the launcher activity when tapped, and asks the system to restart it. The start calls do
 * no work, and binding is not offered.
 */
package com.android.launcher3;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.sytenia.note.launcher.R;

public class LauncherService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        Notification note = new Notification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
            // The tap target is whatever activity class AppConfig holds as the launcher.
            notificationIntent.setClass(this, AppConfig.getInstance().launcherActivity);
            // FLAG_UPDATE_CURRENT: an existing PendingIntent takes the new extras.
            PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            note = new Notification.Builder(this).setAutoCancel(false)
                    .setContentTitle(this.getString(R.string.running_title))
                    .setContentText(this.getString(R.string.running_summary))
                    .setContentIntent(intent)
                    .setSmallIcon(AppConfig.getInstance().iconResId)
                    .build();
            note.when = 0L;
            note.tickerText = this.getString(R.string.running_title);
            // PRIORITY_MIN keeps the notification as unobtrusive as possible.
            note.priority = Notification.PRIORITY_MIN;
        }
        // On API below 18 an empty Notification is used.
        note.flags = Notification.FLAG_FOREGROUND_SERVICE;
        // Id 1 ties the notification to this service for as long as it stays in the foreground.
        this.startForeground(1, note);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
    }
}
