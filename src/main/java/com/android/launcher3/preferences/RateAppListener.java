/*
 * On a click, opens the store details page for this app's own package through the controller's
 * startActivitySafely. storeLink is static, so other code can build the same link from a
 * controller.
 */
package com.android.launcher3.preferences;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens this app's store page, to rate it.
 */
final class RateAppListener implements Preference.OnPreferenceClickListener {
	private PreferenceController controller;

	RateAppListener(PreferenceController controller) {
		this.controller = controller;
	}

	static String storeLink(PreferenceController controller) {
		// The package name is appended as the id query value.
		return "http://play.google.com/store/apps/details?id=" + controller.activity.getPackageName();
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		controller.startActivitySafely(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(controller))));
		return true;
	}
}
