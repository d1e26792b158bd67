/*
 * Feeds the icon pack picker: each row is the inflated add_list_item view, which must be a
 * TextView, showing an IconPackItem's label with its icon on the left. Row positions double as
 * item ids, and positions out of range give null from getItem and getView.
 */
package com.android.launcher3.preferences;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.launcher3.AppConfig;
import com.sytenia.note.launcher.R;

import java.util.List;

final class IconPackAdapter extends BaseAdapter
{
  private PreferenceController controller = null;
  private List items = null;
  
  public IconPackAdapter(PreferenceController controller, List itemsList)
  {
    this.controller = controller;
    items = itemsList;
  }
  
  public final int getCount()
  {
    return items.size();
  }
  
  public final Object getItem(int index)
  {
    if ((index >= 0) && (index < getCount()))
      return items.get(index);
    else
      return null;
  }
  
  public final long getItemId(int index)
  {
    return index;
  }
  
  @Override
  public final View getView(int index, View convertView, ViewGroup parent)
  {
    if ((index >= 0) && (index < getCount()))
    {
      IconPackItem item = (IconPackItem) items.get(index);
      
      View view = convertView;
      // A recycled row is reused as it is; only a missing row is inflated, without attaching it to
      // the parent.
      if (convertView == null)
        view = controller.inflater.inflate(R.layout.add_list_item, parent, false);
      
      TextView label = (TextView) view;
      
      // A theme entry uses its ResolveInfo's icon, the entry with an empty type (System) uses
      // ic_app, and any other entry uses AppConfig's iconResId; the result then goes through
      // getThemedIcon.
      Drawable icon = AppConfig.getInstance().manager.getThemedIcon(item.resolveInfo != null ? item.resolveInfo.loadIcon(item.owner.packageManager) : 
        TextUtils.isEmpty(item.type) ? item.owner.activity.getResources().getDrawable(R.drawable.ic_app) : 
        item.owner.activity.getResources().getDrawable(AppConfig.getInstance().iconResId), controller.activity);
      
      label.setText(item.label);
      label.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
      
      return view;
    }
    else
      return null;
  }
}
