/*
 * Handles the No button of the restore confirmation by cancelling that dialog, so no restore
 * starts.
 */
package com.android.launcher3.preferences;

import android.content.DialogInterface;

final class RestoreCancelListener implements DialogInterface.OnClickListener {
	RestoreCancelListener(RestoreBackupSelectListener parent) {
	}

	@Override
	public final void onClick(DialogInterface dlg, int which) {
		dlg.cancel();
	}
}
