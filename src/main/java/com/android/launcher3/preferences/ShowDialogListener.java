/*
 * Each click builds a new icon-pack dialog from the controller and shows it, and the click is
 * reported as handled.
 */
package com.android.launcher3.preferences;

import android.preference.Preference;

final class ShowDialogListener implements Preference.OnPreferenceClickListener {
	private PreferenceController controller;

	ShowDialogListener(PreferenceController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		new IconPackDialog(controller).createDialog().show();
		return true;
	}
}
