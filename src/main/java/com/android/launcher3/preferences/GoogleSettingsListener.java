/*
 * On a click, opens the system app-details screen for com.google.android.googlequicksearchbox
 * through the controller's startActivitySafely. It returns true to mark the click as handled.
 */
package com.android.launcher3.preferences;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the Google app's page in the system settings.
 */
final class GoogleSettingsListener implements Preference.OnPreferenceClickListener {
	private PreferenceController controller;

	GoogleSettingsListener(PreferenceController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// fromParts builds a package-scheme URI, the form ACTION_APPLICATION_DETAILS_SETTINGS
		// expects.
		controller.startActivitySafely(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", "com.google.android.googlequicksearchbox", null)));
		return true;
	}
}
