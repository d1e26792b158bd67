/*
 * Opens the app editor for a single component key. It passes the stored component, or
 * defaultComponent if none is stored. Because the name and intent keys are null, only the
 * component is sent, and only the component is saved back on a request-code-1 result.
 */
package com.android.launcher3.preferences;

import android.preference.Preference;

final class SelectAppListener implements Preference.OnPreferenceClickListener {
	private final String defaultComponent;
	private final String componentKey;
	private PreferenceController controller;

	SelectAppListener(PreferenceController controller, String componentKey, String defaultComponent) {
		this.controller = controller;
		this.componentKey = componentKey;
		this.defaultComponent = defaultComponent;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		controller.launchActionEditor
				(null, 
				null, 
				componentKey, 
				controller.prefStore.getString
						(componentKey, defaultComponent), 
				null, 
				null);
		return true;
	}	
}
