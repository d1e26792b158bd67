/*
 * Button handler that cancels the clicked dialog, so the dialog's cancel listener runs as well as
 * its dismiss.
 */
package com.android.launcher3.preferences;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener
{
  DialogCancelListener(SettingsDialog owner) {}
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
