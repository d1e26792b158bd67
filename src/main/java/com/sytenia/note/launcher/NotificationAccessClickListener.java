package com.sytenia.note.launcher;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.widget.Toast;

final class NotificationAccessClickListener implements Preference.OnPreferenceClickListener {

    private SubSettings settings;

    NotificationAccessClickListener(final SubSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        Context context = settings;

        Context context2 = context;
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        if (!(context2 == null || intent == null)) {
            try {
                context2.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context2, "Error", 0).show();
            }
        }
        return true;
    }

}
