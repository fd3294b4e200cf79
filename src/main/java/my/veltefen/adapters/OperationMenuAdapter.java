/*
 * Feeds menu entries to a list. getView inflates operation_menu_row only when no recycled row is
 * offered and keeps an OperationMenuHolder in that row's tag. Every call then rebinds the holder
 * to the item at the given position.
 */
package my.veltefen.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import my.veltefen.R;
import my.veltefen.database.OperationItem;

/**
 * Shows menu entries. The list must hold OperationItem objects or the cast below fails.
 */
public final class OperationMenuAdapter extends ArrayAdapter {
  private List menuItems = null;
  private Activity activity = null;
  
  public OperationMenuAdapter(Activity activity, List objects) {
    super(activity, R.layout.operation_menu_row, objects);
    // Kept so that getView reads the same list the ArrayAdapter was built on, looking each item up
    // by position.
    menuItems = objects;
    this.activity = activity;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    if(convertView == null) {
      convertView = activity.getLayoutInflater().inflate(R.layout.operation_menu_row, parent, false);
      OperationMenuHolder holder = new OperationMenuHolder(convertView);
      convertView.setTag(holder);
    }
    
    OperationMenuHolder holder = (OperationMenuHolder)convertView.getTag();
    holder.bind((OperationItem)menuItems.get(position));
    
    return convertView;
  }
}
