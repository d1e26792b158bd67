package com.android.unread;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * Finds the default apps whose unread counts are shown, as "package/class"; null when none answers.
 */
public final class AppResolver {
    private final PackageManager pm;

    public AppResolver(Context context) {
        pm = context.getPackageManager();
    }

    private String resolve(Intent intent) {
        ResolveInfo info = pm.resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToString();
    }

    public String getPhoneApp() {
        return resolve(new Intent(Intent.ACTION_DIAL));
    }

    public String getSmsApp() {
        return resolve(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
    }

    public String getGmailApp() {
        Intent launch = pm.getLaunchIntentForPackage("com.google.android.gm");
        return launch == null ? null : resolve(launch);
    }
}
