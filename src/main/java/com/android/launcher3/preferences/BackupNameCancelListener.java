/*
 * Handles the negative button of the backup-name dialog by cancelling that dialog, so no backup
 * task starts.
 */
package com.android.launcher3.preferences;

import android.content.DialogInterface;

final class BackupNameCancelListener implements DialogInterface.OnClickListener {
	BackupNameCancelListener(BackupShortcutsListener parent) {
	}

	@Override
	public final void onClick(DialogInterface dlg, int which) {
		dlg.cancel();
	}
}
