/*
 * Runs the restore after the user confirms. It starts a SettingsRestoreTask with the arguments
 * data, restore and the chosen backup name. The controller is reached through the select listener
 * and its parent RestoreShortcutsListener.
 */
package com.android.launcher3.preferences;

import android.content.DialogInterface;

final class RestoreConfirmListener implements DialogInterface.OnClickListener {
	private final String backupName;
	private RestoreBackupSelectListener parent;

	RestoreConfirmListener(RestoreBackupSelectListener parent, String name) {
		this.parent = parent;
		this.backupName = name;
	}

	@Override
	public final void onClick(DialogInterface dlg, int which) {
		// Run restore
		SettingsRestoreTask task = new SettingsRestoreTask(parent.parent.controller);
		task.execute(new String[]{"data", "restore", backupName});
	}
}
