/*
 * Holds one tab row's views and the WebView the row currently shows. Each bind sets the title, an
 * active or inactive icon and a close handler.
 */
package my.veltefen.adapters;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import my.veltefen.BatBrowser;
import my.veltefen.R;

public final class TabViewHolder {
  private TextView title = null;
  private ImageView icon = null;
  private ImageButton closeButton = null;
  
  /**
   * Package-visible so that TabCloseListener can read which tab to close.
   */
  WebView webView = null;
  
  TabViewHolder(View row, WebView webView) {
    title = (TextView) row.findViewById(R.id.title);
    icon = (ImageView) row.findViewById(R.id.icon);
    closeButton = (ImageButton) row.findViewById(R.id.tab_closing_btn);
    this.webView = webView;
  }
  
  final void bind(WebView webView) {
    // recycled rows may now show another tab
    this.webView = webView;
    String title = webView.getTitle();
    String url = webView.getUrl();
    // The title falls back to the url and then to Loading..., so a fresh tab with no title and no
    // url shows Loading....
    if(title == null || title.trim().length() == 0)
      title = url;
    if(title == null || title.trim().length() == 0)
      title = "Loading...";
    this.title.setText(title);
    
    if(BatBrowser.instance.isCurrentView(this.webView))
      icon.setImageResource(R.drawable.active_tab);
    else
      icon.setImageResource(R.drawable.un_active_tab);
    
    // Each bind sets a new listener in place of the previous one, and that listener reads webView
    // at click time.
    closeButton.setOnClickListener(new TabCloseListener(this));
  }
}
