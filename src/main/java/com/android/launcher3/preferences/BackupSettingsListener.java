package com.android.launcher3.preferences;

import android.preference.Preference;

/**
 * Asks for a name, then exports the settings under it.
 */
final class BackupSettingsListener implements Preference.OnPreferenceClickListener {
	private PreferenceController controller;

	BackupSettingsListener(PreferenceController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// Request write permission if it is not granted yet
		controller.requestStoragePermission();
		// Opens the dialog without waiting for the permission answer; SettingsDialog only checks
		// that storage is mounted.
		SettingsDialog.open(controller, true);
		return true;
	}
}
