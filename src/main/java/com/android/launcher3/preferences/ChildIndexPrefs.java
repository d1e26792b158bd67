/*
 * Stores each icon's position index as a long in the private "ChildIndex" prefs file, under
 * "index_" plus the icon id.
 */
package com.android.launcher3.preferences;

import android.content.Context;

public final class ChildIndexPrefs extends PrefsBase
{
  public ChildIndexPrefs(Context baseContext)
  {
    super(baseContext);
    if (context != null)
      prefs = context.getSharedPreferences("ChildIndex", Context.MODE_PRIVATE);
  }
  
  public final void setChildIndex(long iconId, long index)
  {
    putLong("index_" + iconId, index);
  }
}
