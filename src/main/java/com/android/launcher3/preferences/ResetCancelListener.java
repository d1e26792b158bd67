/*
 * No-button handler for the reset confirmation; cancels the dialog and leaves settings unchanged.
 */
package com.android.launcher3.preferences;

import android.content.DialogInterface;

final class ResetCancelListener implements DialogInterface.OnClickListener
{
  ResetCancelListener(ResetClickListener clickListener) {}
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
