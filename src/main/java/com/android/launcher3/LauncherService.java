package com.android.launcher3;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.sytenia.note.launcher.R;

/**
 * Runs in the foreground with a persistent notification that reopens the launcher activity.
 */
public class LauncherService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        Notification note = new Notification();
        if (Build.VERSION.SDK_INT >= 18) {
            Intent notificationIntent = new Intent("android.intent.action.MAIN");
            notificationIntent.setClass(this, AppConfig.getInstance().launcherActivity);
            // 0x8000000 is FLAG_UPDATE_CURRENT, so an existing PendingIntent takes the new extras.
            PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0x8000000);
            note = new Notification.Builder(this).setAutoCancel(false)
                    .setContentTitle(this.getString(R.string.running_title))
                    .setContentText(this.getString(R.string.running_summary))
                    .setContentIntent(intent)
                    .setSmallIcon(AppConfig.getInstance().iconResId)
                    .build();
            note.when = 0L;
            note.tickerText = this.getString(R.string.running_title);
            // Priority -2 is PRIORITY_MIN, which keeps the notification as unobtrusive as
            // possible.
            note.priority = -2;
        }
        // 64 is FLAG_FOREGROUND_SERVICE. On API below 18 an empty Notification is used.
        note.flags = 64;
        this.startForeground(1, note);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is START_STICKY: the system recreates the service if it is killed.
        return 1;
    }

    @Override
    public void onDestroy() {
    }
}
