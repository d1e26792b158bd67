package com.android.launcher3.preferences;

import android.content.Context;

/**
 * Opens the "AppClicks" prefs file in private mode.
 */
public final class AppClickPrefs extends PrefsBase
{
  public AppClickPrefs(Context baseContext)
  {
    super(baseContext);
    if (context != null)
      prefs = context.getSharedPreferences("AppClicks", Context.MODE_PRIVATE);
  }
}
