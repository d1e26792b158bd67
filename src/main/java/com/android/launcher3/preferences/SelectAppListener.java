package com.android.launcher3.preferences;

import android.preference.Preference;

/**
 * Opens the action editor with only the component pair set, so a result writes only that key.
 */
final class ShortcutActionListener implements Preference.OnPreferenceClickListener {
	private final String shortcutIntent;
	private final String shortcutName;
	private PreferenceController controller;

	ShortcutActionListener(PreferenceController controller, String shortcutNameKey, String shortcutIntentKey) {
		this.controller = controller;
		this.shortcutName = shortcutNameKey;
		this.shortcutIntent = shortcutIntentKey;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		controller.launchActionEditor
				(null, 
				null, 
				shortcutName, 
				controller.prefStore.getString
						(shortcutName, shortcutIntent), 
				null, 
				null);
		return true;
	}	
}
