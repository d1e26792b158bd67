/*
 * Sends the user to the system home chooser. If Utilities.getDefaultHomeLabel returns a name, the
 * HomeReset component is enabled just before the home intent is started and disabled again right
 * after. With no name, the home intent is started without that toggling.
 */
package com.android.launcher3.preferences;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.Preference;

import com.android.launcher3.HomeReset;
import com.android.launcher3.Utilities;

final class HomeResetListener implements Preference.OnPreferenceClickListener {
	private PreferenceController controller;

	HomeResetListener(PreferenceController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Context context = controller.activity;
		String name = Utilities.getDefaultHomeLabel(context);
		Intent homeIntent = Utilities.getHomeIntent();
		ComponentName cn;
		if (name != null) {
			// Launch HomeReset to reset home activity
			PackageManager packageManager = context.getPackageManager();
			cn = new ComponentName(context.getPackageName(), HomeReset.CLASS_NAME);
			// DONT_KILL_APP keeps this app's process alive while its component state changes. The
			// disable call comes after startActivity, so the component stays enabled only while
			// the launch is sent.
			packageManager.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager
					.DONT_KILL_APP);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(homeIntent);
			packageManager.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager
					.DONT_KILL_APP);
		} else {
			// Open up home settings.
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Without a default home label, the component is left as it is.
			context.startActivity(homeIntent);
		}
		return true;
	}
}
