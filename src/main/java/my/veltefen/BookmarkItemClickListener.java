/*
 * Turns a tap on a row of the bookmark or history list into a page load. The row's cursor gives
 * the url, the list frame is hidden, and the browser loads the url in the current tab. Which table
 * the row came from makes no difference here.
 */
package my.veltefen;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

/**
 * Opens the bookmark or history row tapped in the list in the current tab.
 */
final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    private BatBrowser objBatBrowser;

    /**
     * @param curBookmarkButton the list toggle; the tapped row's cursor already belongs to
     *                          whichever list it shows
     */
    BookmarkItemClickListener(BatBrowser browser, Button curBookmarkButton) {
        objBatBrowser = browser;
    }

    /**
     * hide the list and open the row's url
     *
     * @param parent   the list
     * @param view     the row that was tapped
     * @param position the row's position
     * @param id       the row id
     */
    @Override
    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cursor adapter moves its cursor to the row. Column 2 is url in both tables.
        Cursor row = (Cursor) parent.getItemAtPosition(position);
        String url = row.getString(2);
        // The frame is hidden before the load so the tab is visible again; BookmarksTest checks
        // that the frame is GONE after a tap.
        objBatBrowser.bookmarkFrame.setVisibility(View.GONE);
        objBatBrowser.loadInCurrentTab(url);
    }
}
