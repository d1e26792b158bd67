/*
 * Runs a settings or data backup, restore or reset off the UI thread. onPreExecute blocks
 * preference changes, shows progress and creates the SettingsBackup; doInBackground takes three
 * strings (type, action, path) and records success; onPostExecute restores the UI and toasts the
 * outcome.
 */
package com.android.launcher3.preferences;

import android.os.AsyncTask;
import android.widget.Toast;

import com.sytenia.note.launcher.R;

final class SettingsRestoreTask extends AsyncTask
{
  private PreferenceController controller = null;
  private SettingsBackup backupHelper = null;
  private boolean isDataMode = false;
  private boolean isBackupMode = false;
  private boolean isResetMode = false;
  private boolean success = true;
  
  SettingsRestoreTask(PreferenceController controller)
  {
    this.controller = controller;
  }
  
  protected final void onPreExecute()
  {
    controller.changeDisabled = true;
    controller.showProgress();
    backupHelper = new SettingsBackup(controller.activity);
  }
  
  protected final Object doInBackground(Object... objects)
  {
    return performAction((String[]) objects);
  }
  
  protected final void onPostExecute(Object result)
  {
    controller.changeDisabled = false;
    controller.hideProgress();
    if (success)
    {
      Toast.makeText(controller.activity, R.string.operation_successfully, Toast.LENGTH_SHORT).show();
      // Any successful action other than a backup kills the process a second later, so the next
      // start reads the replaced files rather than values the running process holds in memory.
      if (!isBackupMode)
        controller.handler.postDelayed(new ProcessKiller(this), 1000);
    }
    else
      Toast.makeText(controller.activity, R.string.unknow_error_msg, Toast.LENGTH_SHORT).show();
  }
  
  private Void performAction(String... params)
  {
  	String type = params[0];
  	String action = params[1];
  	String path = params[2];
  	// Type "data" saves on action "backup" and loads otherwise; any other type exports on
  	// "backup", deletes on "reset" and imports for every other action.
  	isDataMode = type.equals("data");
  	isBackupMode = action.equals("backup");
  	isResetMode = action.equals("reset");
  	
  	try
    {
  		if (isDataMode)
      {
  			if (isBackupMode)
  				success = backupHelper.saveBackup(path);
  			else
          success = backupHelper.loadBackup(path);
      }
  		else if (isBackupMode)
  			success = backupHelper.exportSettings(path);
  		else if (isResetMode)
  		{
  			success = true;
  			backupHelper.deletePrefs();
  		}
  		else
        success = backupHelper.importSettings(path);
    }
    catch (Exception ex)
    {
      success = false;
    }
	return null;
  }
}
