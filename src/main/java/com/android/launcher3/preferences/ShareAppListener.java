package com.android.launcher3.preferences;

import android.content.Intent;
import android.preference.Preference;

import com.sytenia.note.launcher.R;

/**
 * Shares the app's name and store link.
 */
final class ShareAppListener implements Preference.OnPreferenceClickListener {
	private PreferenceController controller;

	ShareAppListener(PreferenceController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		String name = controller.activity.getString(R.string.application_name);
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, name)
				.putExtra(Intent.EXTRA_TEXT, controller.activity.getString(R.string.share_text, name,
						RateAppListener.storeLink(controller)));
		controller.startActivitySafely(Intent.createChooser(send, preference.getTitle()));
		return true;
	}
}
