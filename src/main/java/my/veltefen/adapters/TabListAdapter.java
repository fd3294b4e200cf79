/*
 * Lists open tabs, each a WebView, in tab_list_row rows. A new row gets a TabViewHolder in its
 * tag, and every getView call, whether the row is new or recycled, rebinds that holder to the
 * WebView at the position.
 */
package my.veltefen.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import java.util.List;

import my.veltefen.R;

public final class TabListAdapter extends ArrayAdapter {
  private List tabs = null;
  private Activity activity = null;
  
  public TabListAdapter(Activity activity, List objects) {
    super(activity, R.layout.tab_list_row, objects);
    tabs = objects;
    this.activity = activity;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    if(convertView == null) {
      convertView = activity.getLayoutInflater().inflate(R.layout.tab_list_row, parent, false);
      // The WebView passed here is replaced by the bind call just below, which also sets the row's
      // texts and icon.
      TabViewHolder holder = new TabViewHolder(convertView, (WebView)tabs.get(position));
      convertView.setTag(holder);
    }
    
    TabViewHolder holder = (TabViewHolder)convertView.getTag();
    holder.bind((WebView)tabs.get(position));
    
    return convertView;
  }
}
