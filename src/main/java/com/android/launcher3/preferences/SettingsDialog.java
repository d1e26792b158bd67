/*
 * open shows a toast and stops when external storage is not mounted; otherwise it builds a dialog
 * whose mode the backup flag fixes. In export mode the user edits a name prefilled by the
 * controller, and OK starts a SettingsRestoreTask with "settings", "backup" and that name. In
 * import mode each stored export is a row, and tapping one starts the task with "restore" and its
 * name. An empty name starts nothing.
 */
package com.android.launcher3.preferences;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.android.launcher3.Utilities;
import com.sytenia.note.launcher.R;

import java.util.List;

/**
 * The settings export and import dialog: a name field pre-filled with the date default for an
 * export, the list of exports for an import. OK or a pick runs the task.
 */
final class SettingsDialog implements DialogInterface.OnClickListener {
	private final PreferenceController controller;
	private final boolean backup;
	/**
	 * Set only in export mode, and read by onClick.
	 */
	private EditText nameInput;
	/**
	 * Set only in import mode; onClick indexes it by the tapped row.
	 */
	private List names;

	private SettingsDialog(PreferenceController controller, boolean backup) {
		this.controller = controller;
		this.backup = backup;
	}

	static void open(PreferenceController controller, boolean backup) {
		if (!Utilities.isExternalStorageMounted()) {
			Toast.makeText(controller.activity, R.string.sd_card_error, Toast.LENGTH_SHORT).show();
		} else {
			new SettingsDialog(controller, backup).show();
		}
	}

	private void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(controller.activity);
		if (backup) {
			nameInput = new EditText(controller.activity);
			nameInput.setText(controller.getDefaultBackupName());
			builder.setTitle(R.string.name_of_backup).setView(nameInput).setPositiveButton(R.string.ok, this);
		} else {
			names = new SettingsBackup(controller.activity).listSettings();
			if (names.isEmpty()) {
				Toast.makeText(controller.activity, R.string.no_backup_error, Toast.LENGTH_SHORT).show();
				// With no exports stored, a toast is shown in place of the dialog.
				return;
			}
			builder.setTitle(R.string.restore_settings).setAdapter(new ArrayAdapter(controller.activity, R.layout.add_list_item, names), this);
		}
		builder.setNegativeButton(R.string.cancel, new DialogCancelListener(this)).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Takes the typed name in export mode and the tapped row's name in import mode, where
		// which is the row position.
		String name = backup ? nameInput.getText().toString() : (String) names.get(which);
		if (!TextUtils.isEmpty(name)) {
			// Example: tapping a row named foo passes the arguments settings, restore and foo.
			new SettingsRestoreTask(controller).execute(new String[]{"settings", backup ? "backup" : "restore", name});
		}
	}
}
