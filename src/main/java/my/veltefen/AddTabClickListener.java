/*
 * Click handler that makes the browser open one more tab at its aboutUrl. The browser's openNewTab
 * makes that new tab the current one.
 */
package my.veltefen;

import android.view.View;

/**
 * Opens a new tab on the home page from the tab list's add button.
 */
final class AddTabClickListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    AddTabClickListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * open a new tab, which becomes current
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        objBatBrowser.openNewTab(objBatBrowser.aboutUrl);
    }
}
