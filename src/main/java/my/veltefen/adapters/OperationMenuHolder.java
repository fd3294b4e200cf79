/*
 * Shows one menu entry's title and picks its icon from the entry's action string.
 */
package my.veltefen.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import my.veltefen.R;
import my.veltefen.database.OperationItem;

public final class OperationMenuHolder {
  private TextView title = null;
  private ImageView icon = null;
  
  OperationMenuHolder(View row) {
    title = (TextView) row.findViewById(R.id.title);
    icon = (ImageView) row.findViewById(R.id.icon);
  }
  
  final void bind(OperationItem item) {
    title.setText(item.getTitle());
    // getAction must not return null, since equals is called on it. An action outside the five
    // listed leaves the icon unchanged, so a recycled row keeps the icon it showed before.
    if(item.getAction().equals("instapaper"))
      icon.setImageResource(R.drawable.instapaper);
    else if(item.getAction().equals("add_as_bookmark"))
      icon.setImageResource(R.drawable.add_as_bookmark);
    else if(item.getAction().equals("settings"))
      icon.setImageResource(R.drawable.settings);
    else if(item.getAction().equals("about"))
      icon.setImageResource(R.drawable.about);
    else if(item.getAction().equals("exit"))
      icon.setImageResource(R.drawable.exit);
  }
}
