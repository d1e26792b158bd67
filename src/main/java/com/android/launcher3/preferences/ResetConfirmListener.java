/*
 * Yes-button handler for the reset confirmation: runs SettingsRestoreTask with type "settings",
 * action "reset" and an empty path, which deletes the preferences file.
 */
package com.android.launcher3.preferences;

import android.content.DialogInterface;

final class ResetConfirmListener implements DialogInterface.OnClickListener
{
  private ResetClickListener clickListener = null;
  
  ResetConfirmListener(ResetClickListener resetListener)
  {
    clickListener = resetListener;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    new SettingsRestoreTask(clickListener.controller).execute(new String[] {"settings", "reset", ""});
  }
}
