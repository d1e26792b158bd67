/*
 * When its preference is clicked, opens the system notification-listener settings screen from the
 * SubSettings activity it was given, and shows a short Error toast if that launch throws.
 */
package com.sytenia.note.launcher;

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
        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        if (settings != null) {
            try {
                settings.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(settings, "Error", Toast.LENGTH_SHORT).show();
            }
        }
        // Reports the click as handled even when settings is null and nothing is started.
        return true;
    }

}
