/*
 * Reads and writes the launcher settings on the default shared preferences, through PrefsBase's
 * getString, putString and getParsedInt. Most keys come from string resources. Each gesture getter
 * falls back to "NONE" when nothing is stored, the same value that Utilities.getActionValues puts
 * first. The drawer column getters default to 4 in portrait and 6 in landscape. The
 * notification-apps string uses one resource key for both reading and writing.
 */
package com.android.launcher3.preferences;

import android.content.Context;
import android.preference.PreferenceManager;

import com.sytenia.note.launcher.R;

/**
 * The launcher's settings, on the default shared preferences that the settings screens write.
 */
public class PreferenceStore extends PrefsBase
{
  public PreferenceStore(Context baseContext)
  {
    super(baseContext);
    // The preferences are opened only when a context is present.
    if (context != null)
      prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }
  
  public final int getPortraitColumns()
  {
    return getParsedInt(context.getString(R.string.pref_drawer_portrait_grid_columns_key), 4);
  }
  
  public final int getLandscapeColumns()
  {
    return getParsedInt(context.getString(R.string.pref_drawer_landscape_grid_columns_key), 6);
  }
  
  private String getAction(int keyId)
  {
    // "NONE" is the first action value and means that no action is set.
    return getString(context.getString(keyId), "NONE");
  }
  
  public final String getHomeButtonAction()
  {
    return getAction(R.string.pref_home_button_action_key);
  }
  
  public final String getSwipeUpAction()
  {
    return getAction(R.string.pref_swipe_up_key);
  }
  
  public final String getSwipeDownAction()
  {
    return getAction(R.string.pref_swipe_down_key);
  }
  
  public final String getLongPressMenuAction()
  {
    return getAction(R.string.pref_longpress_menu_button_action_key);
  }
  
  public final String getPinchInAction()
  {
    return getAction(R.string.pref_pinch_in_key);
  }
  
  public final String getPinchOutAction()
  {
    return getAction(R.string.pref_pinch_out_key);
  }
  
  public final String getDoubleTapAction()
  {
    return getAction(R.string.pref_double_tap_key);
  }
  
  public final String getTwoFingersSwipeUpAction()
  {
    return getAction(R.string.pref_swipe_up_two_fingers_key);
  }
  
  public final String getTwoFingersSwipeDownAction()
  {
    return getAction(R.string.pref_swipe_down_two_fingers_key);
  }
  
  public final String getIconPackPackage()
  {
    return getString("iconpack_pkg", "");
  }
  
  public final String getSummaryText()
  {
    // With no icon pack name stored, the summary shows the R.string.system text.
    return getString("iconpack_name", context.getString(R.string.system));
  }
  
  public final String getNotificationApps()
  {
    // Empty when no apps have been chosen.
    return getString(context.getString(R.string.pref_notification_apps), "");
  }
  
  public final void setNotificationApps(String apps)
  {
    putString(context.getString(R.string.pref_notification_apps), apps);
  }
}
