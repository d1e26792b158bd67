/*
 * Handles a click on the reset-settings preference by showing a yes/no dialog: yes goes to
 * ResetConfirmListener, no to ResetCancelListener. Returning true marks the click handled.
 */
package com.android.launcher3.preferences;

import android.preference.Preference;
import android.app.AlertDialog;
import android.widget.Toast;

import com.sytenia.note.launcher.R;

final class ResetClickListener implements Preference.OnPreferenceClickListener
{
  PreferenceController controller = null;
  
  ResetClickListener(PreferenceController controller)
  {
    this.controller = controller;
  }
  
  // Asks for confirmation; the reset itself is done by an async task
  public final boolean onPreferenceClick(Preference preference)
  {
  	try
  	{
  		new AlertDialog.Builder(controller.activity).setTitle(R.string.reset_settings).setMessage(R.string.reset_confirm).setPositiveButton(R.string.btn_yes, new ResetConfirmListener(this)).setNegativeButton(R.string.btn_no, new ResetCancelListener(this)).show();
      return true;
  	}
  	catch (Exception ex)
  	{
  		// A failure while building or showing the dialog only shows a short toast; the click still
  		// counts as handled.
  		Toast.makeText(controller.activity, "Error", Toast.LENGTH_SHORT).show();
  		return true;
  	}
  }
}
