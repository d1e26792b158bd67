package com.android.launcher3.preferences;

import android.content.Context;

/**
 * Opens the "AppClicks" prefs file in private mode (0).
 */
public final class AppClickPrefs extends PrefsBase
{
  public AppClickPrefs(Context baseContext)
  {
    super(baseContext);
    if (context != null)
      prefs = context.getSharedPreferences("AppClicks", 0);
  }
}
