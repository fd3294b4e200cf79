/*
 * On click, closes the WebView the holder points to at that moment, so a rebound row closes its
 * current tab.
 */
package my.veltefen.adapters;

import android.view.View;

import my.veltefen.BatBrowser;

final class TabCloseListener implements View.OnClickListener {
  private TabViewHolder tab;
  
  TabCloseListener(TabViewHolder tab) {
    this.tab = tab;
  }
  
  @Override
  public final void onClick(View v) {
    BatBrowser.instance.closeTab(tab.webView);
  }
}
