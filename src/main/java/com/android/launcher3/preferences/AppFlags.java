package com.android.launcher3.preferences;

/**
 * Process-wide flags, and the preference store the application hands in at start.
 */
public final class AppFlags
{
  private static final AppFlags instance = new AppFlags();
  /**
   * Null until the application sets it; Prefs and HideAppsActivity read it without a check.
   */
  public PreferenceStore prefStore;
  public boolean resetPending;
  public boolean gestureResetDone;
  
  public static AppFlags getInstance()
  {
    return instance;
  }
}
