/*
 * Reads and clears per-icon gesture settings in the app's default shared preferences, or in a
 * SharedPreferences handed to the second constructor. Keys are a gesture prefix plus the icon id,
 * so icon 42's tap action lives under "tap_42". A missing tap falls back to "OPEN" and a missing
 * swipe to "NONE"; with a null context no prefs are opened and reads return these defaults.
 */
package com.android.launcher3.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class GesturePrefs extends PrefsBase
{
  public GesturePrefs(Context baseContext)
  {
    super(baseContext);
    if (context != null)
      prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }
  
  public GesturePrefs(Context baseContext, SharedPreferences preferences)
  {
    super(baseContext);
    prefs = preferences;
  }
  
  public final String getTapAction(long iconId)
  {
    return super.getString("tap_" + iconId, "OPEN");
  }
  
  public final String getSwipeUpAction(long iconId)
  {
    return super.getString("swipe_up_" + iconId, "NONE");
  }
  
  public final String getSwipeDownAction(long iconId)
  {
    return super.getString("swipe_down_" + iconId, "NONE");
  }
  
  /**
   * Removes eighteen keys for the icon: the three action keys plus, for each gesture, its app,
   * component, intent, shortcut name and shortcut intent keys, so later reads yield the defaults.
   * Each removal is its own apply.
   */
  public final void resetGestures(long iconId)
  {
    remove("tap_" + iconId);
    remove("swipe_up_" + iconId);
    remove("swipe_down_" + iconId);
    remove("tap_app_" + iconId);
    remove("tap_component_" + iconId);
    remove("tap_intent_" + iconId);
    remove("tap_shortcut_name_" + iconId);
    remove("tap_shortcut_intent_" + iconId);
    remove("swipe_up_app_" + iconId);
    remove("swipe_up_component_" + iconId);
    remove("swipe_up_intent_" + iconId);
    remove("swipe_up_shortcut_name_" + iconId);
    remove("swipe_up_shortcut_intent_" + iconId);
    remove("swipe_down_app_" + iconId);
    remove("swipe_down_component_" + iconId);
    remove("swipe_down_intent_" + iconId);
    remove("swipe_down_shortcut_name_" + iconId);
    remove("swipe_down_shortcut_intent_" + iconId);
  }
}
