/*
 * Handles a tap on one backup name in the restore list. It picks the name at the tapped position
 * and asks for confirmation. Yes runs RestoreConfirmListener with that name, and No runs
 * RestoreCancelListener.
 */
package com.android.launcher3.preferences;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sytenia.note.launcher.R;

import java.util.List;

final class RestoreBackupSelectListener implements DialogInterface.OnClickListener {
	/**
	 * Read by RestoreConfirmListener to reach the controller.
	 */
	final RestoreShortcutsListener parent;
	private final List backups;

	RestoreBackupSelectListener(RestoreShortcutsListener parent, List backups) {
		this.parent = parent;
		this.backups = backups;
	}

	@Override
	public final void onClick(DialogInterface dlg, final int which) {
		// which is the adapter position. The adapter was filled from this same list in order, so
		// the index lines up with the name shown.
		String backup = (String) backups.get(which);

        AlertDialog.Builder alert = new AlertDialog.Builder(parent.controller.activity);
        alert.setTitle(R.string.restore_shortcuts).setMessage(R.string.restore_confirm).setPositiveButton(R.string.btn_yes, new RestoreConfirmListener(this, backup)).setNegativeButton(R.string.btn_no, new RestoreCancelListener(this)).show();
	}
}
