/*
 * On a click, opens SettingsDialog in import mode, which lists the stored exports. It returns true
 * so that the click counts as handled.
 */
package com.android.launcher3.preferences;

import android.preference.Preference;

/**
 * Lists the settings exports, then imports the one picked.
 */
final class RestoreSettingsListener implements Preference.OnPreferenceClickListener {
	private PreferenceController controller;

	RestoreSettingsListener(PreferenceController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		SettingsDialog.open(controller, false);
		return true;
	}
}
