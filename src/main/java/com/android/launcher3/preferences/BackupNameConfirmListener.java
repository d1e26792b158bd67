/*
 * Handles the positive button of the backup-name dialog. It reads the typed name when the button
 * is pressed and, only if that name is non-empty, starts a SettingsRestoreTask with the arguments
 * data, backup and the name.
 */
package com.android.launcher3.preferences;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

final class BackupNameConfirmListener implements DialogInterface.OnClickListener {
	private final EditText nameInput;
	private BackupShortcutsListener parent;

	BackupNameConfirmListener(BackupShortcutsListener parent, EditText edt) {
		this.parent = parent;
		this.nameInput = edt;
	}
	
	@Override
	public final void onClick(DialogInterface dlg, int which) {
		String name = nameInput.getText().toString();
		// An empty field starts nothing. The dialog closes as usual for an AlertDialog button.
		if (!TextUtils.isEmpty(name)) {
			// Run backup
			SettingsRestoreTask task = new SettingsRestoreTask(parent.controller);
			task.execute(new String[]{"data", "backup", name});
		}
	}
}
