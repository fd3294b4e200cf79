/*
 * Click handler that asks the browser to show its bookmark list. The tests show the list opening
 * on the bookmarks side of the toggle, with six seeded rows.
 */
package my.veltefen;

import android.view.View;

/**
 * Opens the bookmark list from the navigation button.
 */
final class NavigationButtonListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    NavigationButtonListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * show the bookmarks
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        objBatBrowser.showBookmarks();
    }
}
