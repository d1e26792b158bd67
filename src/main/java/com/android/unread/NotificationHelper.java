package com.android.unread;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;

/**
 * Asks for the read permission that an unread count needs when its switch is turned on, and turns
 * the switch off again when the permission is refused.
 */
public final class NotificationHelper {
    private static final String GMAIL_PERMISSION = "com.google.android.gm.permission.READ_CONTENT_PROVIDER";
    private final Activity activity;
    private final SparseArray<TwoStatePreference> pending = new SparseArray<TwoStatePreference>();
    public final AppResolver appResolver;

    public NotificationHelper(Activity activity) {
        this.activity = activity;
        this.appResolver = new AppResolver(activity);
    }

    public void bindMissedCall(Preference pref) {
        requestIfNeeded(pref, android.Manifest.permission.READ_CALL_LOG, 1);
    }

    public void bindUnreadSms(Preference pref) {
        requestIfNeeded(pref, android.Manifest.permission.READ_SMS, 2);
    }

    public void bindUnreadGmail(Preference pref) {
        requestIfNeeded(pref, GMAIL_PERMISSION, 3);
    }

    private void requestIfNeeded(Preference pref, String permission, int requestCode) {
        TwoStatePreference toggle = (TwoStatePreference) pref;
        if (toggle.isChecked() && activity.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            pending.put(requestCode, toggle);
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public void onPermissionResult(int requestCode, int[] grantResults) {
        TwoStatePreference toggle = pending.get(requestCode);
        pending.remove(requestCode);
        if (toggle != null && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            toggle.setChecked(false);
        }
    }
}
