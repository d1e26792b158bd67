/*
 * Handles a click on the backup-shortcuts preference. It asks for storage write permission and
 * checks that external storage is mounted. It then shows a dialog whose text field is pre-filled
 * with the controller's date-based default name. The dialog's positive button is wired to
 * BackupNameConfirmListener, which reads that field, and its negative button to
 * BackupNameCancelListener.
 */
package com.android.launcher3.preferences;

import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.launcher3.Utilities;
import com.sytenia.note.launcher.R;

final class BackupShortcutsListener implements Preference.OnPreferenceClickListener {
	/**
	 * Package-private because BackupNameConfirmListener reads it through its parent reference to
	 * build the backup task.
	 */
	PreferenceController controller;
	
	BackupShortcutsListener(PreferenceController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// Request write permission if it is not granted yet
		controller.requestStoragePermission();
		// The permission request does not block. This check runs right away, whatever the user
		// later answers.
		if (!Utilities.isExternalStorageMounted()) {
			Toast.makeText(controller.activity, R.string.sd_card_error, Toast.LENGTH_SHORT).show();
		} else {
			try {
				// Show dialog with a default name inside EditText
				FrameLayout fl = new FrameLayout(controller.activity);
				EditText edt = new EditText(controller.activity);
				edt.setText(controller.getDefaultBackupName());
				FrameLayout.LayoutParams fll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				// One dimension resource sets all four margins, so the field is inset evenly
				// inside its FrameLayout.
				int margin = controller.activity.getResources().getDimensionPixelOffset(R.dimen.dialog_margin);
				fll.bottomMargin = margin;
				fll.topMargin = margin;
				fll.rightMargin = margin;
				fll.leftMargin = margin;
				fl.addView(edt, fll);
				
				AlertDialog.Builder alert = new AlertDialog.Builder(controller.activity);
				// The EditText itself is handed to the confirm listener, so the name is read when
				// OK is pressed, including any edits to the default.
				alert.setTitle(R.string.name_of_backup).setView(fl).setPositiveButton(R.string.ok, new BackupNameConfirmListener(this, edt)).setNegativeButton(R.string.cancel, new BackupNameCancelListener(this)).show();
			} catch (Exception e) {
				// Any exception while building or showing the dialog ends in a generic error toast
				// instead of a crash.
				Toast.makeText(controller.activity, R.string.unknow_error_msg, Toast.LENGTH_SHORT).show();
			}
		}
		// The click is always reported as handled, even when only a toast was shown.
		return true;
	}
}
