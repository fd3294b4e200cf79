/*
 * On a long press, stores the current tab's hit-test extra, such as a link address, in linkUrl and
 * installs the link context menu. Returning false leaves the long press unconsumed, so that menu
 * can open.
 */
package my.veltefen;

import android.view.View;
import android.webkit.WebView;

final class WebViewLongClickListener	implements	View.OnLongClickListener {
	private BatBrowser	objBatBrowser;
	WebViewLongClickListener(BatBrowser browser){
		objBatBrowser = browser;
	}
    @Override
    final public boolean	onLongClick(View v){
    	WebView webView = (WebView) objBatBrowser.webViews
    			.get(objBatBrowser.currentTab);
        WebView.HitTestResult result = webView.getHitTestResult();
        objBatBrowser.linkUrl = result.getExtra();
        v.setOnCreateContextMenuListener(new LinkContextMenuListener(this));
        return	false;
    }
}
