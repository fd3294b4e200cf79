/*
 * Click handler that asks the browser to show its tab list. Taps on a row there go to
 * TabItemClickListener.
 */
package my.veltefen;

import android.view.View;

/**
 * Opens the tab list from the tab button.
 */
final class TabButtonListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    TabButtonListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * show the tab list
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        objBatBrowser.showTabList();
    }
}
