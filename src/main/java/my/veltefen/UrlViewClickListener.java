/*
 * Opens the URL box filled with the current tab's address. The WebView at currentTab in webViews
 * is fetched at click time, not earlier.
 */
package my.veltefen;

import android.view.View;
import android.webkit.WebView;

/**
 * Opens the URL box from the title bar, filled with the current tab's address.
 */
final class UrlViewClickListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    UrlViewClickListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * show the URL box
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        WebView currentView = (WebView) objBatBrowser.webViews
                .get(objBatBrowser.currentTab);
        // The start tab's url is the home asset, yet BatBrowserTest sees about:about in the box,
        // so showUrlInput does that mapping.
        objBatBrowser.showUrlInput(currentView.getUrl());
    }
}
