/*
 * Handles a click on the restore-shortcuts preference. When external storage is mounted, it lists
 * the backups from SettingsBackup and shows them in a dialog that cannot be cancelled. A tap on a
 * name goes to RestoreBackupSelectListener together with the same list. An empty list or any
 * exception ends in a toast instead.
 */
package com.android.launcher3.preferences;

import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.launcher3.Utilities;
import com.sytenia.note.launcher.R;

import java.util.Iterator;
import java.util.List;

final class RestoreShortcutsListener implements Preference.OnPreferenceClickListener {
	/**
	 * Package-private because the restore listeners reach the controller through it.
	 */
	PreferenceController controller;
	
	RestoreShortcutsListener(PreferenceController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// Check SD card
		if (!Utilities.isExternalStorageMounted()) {
			Toast.makeText(controller.activity, R.string.sd_card_error, Toast.LENGTH_SHORT).show();
		} else {
			try {
				// Show list dialog and ask user to select the backup
				SettingsBackup backup = new SettingsBackup(controller.activity);
				// The same list fills the adapter and goes to the select listener, so its order
				// decides both what is shown and which name a tap resolves to.
				List backups = backup.listBackups();
				if (backups.size() != 0) {
					ArrayAdapter adapter = new ArrayAdapter(controller.activity, R.layout.add_list_item);
					for (Iterator<String> iter = backups.iterator(); iter.hasNext(); ) {
						String name = iter.next();
						adapter.add(name);
					}
					AlertDialog.Builder alert = new AlertDialog.Builder(controller.activity);
					// setCancelable(false) makes the list dialog non-cancelable.
					alert.setTitle(R.string.restore_shortcuts).setAdapter(adapter, new RestoreBackupSelectListener(this, backups)).setCancelable(false).show();
				} else {
					Toast.makeText(controller.activity, R.string.no_backup_error, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(controller.activity, R.string.unknow_error_msg, Toast.LENGTH_SHORT).show();
			}
		}
		// The click is always reported as handled.
		return true;
	}
}
