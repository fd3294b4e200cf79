/*
 * Click handler that asks the browser to open the input box in search mode. The tests show the Go
 * button then reads Search.
 */
package my.veltefen;

import android.view.View;

/**
 * Opens the search box from the search button.
 */
final class SearchButtonListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    SearchButtonListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * show the search box
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        objBatBrowser.showSearchInput();
    }
}
