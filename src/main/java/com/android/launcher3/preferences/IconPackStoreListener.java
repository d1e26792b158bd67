/*
 * Opens a Play Store app search for the fixed query "icon pack" with an ACTION_VIEW web intent
 * started from the controller's activity. Any exception, such as no app able to handle the intent,
 * is swallowed, so the click then does nothing visible.
 */
package com.android.launcher3.preferences;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class IconPackStoreListener implements Preference.OnPreferenceClickListener {
	private PreferenceController controller;

	IconPackStoreListener(PreferenceController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		String query = "icon pack";
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" +
					"play." +
					"google." +
					"com/" +
					"store/" +
					"search?c=apps&q=" + query));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			controller.activity.startActivity(intent);
		} catch (Exception e) {

		}
		return true;
	}
}
