/*
 * Switches the list that bookmarks and history share over to history. It flips the two toggle
 * buttons, queries every history row newest first, and puts the cursor into a new
 * HistoryCursorAdapter on that list. The button states are the only record of which list is
 * showing, and both the context menu title and the delete code read them.
 */
package my.veltefen;

import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import my.veltefen.adapters.HistoryCursorAdapter;

/**
 * Switches the shared list to history from the history/bookmark toggle.
 */
final class ShowHistoryClickListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    private Button bookmarkButton;

    private Button historyButton;

    /**
     * The same ListView the bookmarks use, so setting a new adapter replaces the bookmark rows.
     */
    private ListView bookmarkList;

    ShowHistoryClickListener(
            BatBrowser browser,
            Button curBookmarkButton,
            Button curHistoryButton,
            ListView listView) {
        objBatBrowser = browser;
        bookmarkButton = curBookmarkButton;
        historyButton = curHistoryButton;
        bookmarkList = listView;
    }

    /**
     * show the history
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        // An enabled bookmark button marks that history is showing.
        // BatBrowser.onContextItemSelected relies on this to pick the table to delete from.
        bookmarkButton.setEnabled(true);
        historyButton.setEnabled(false);
        // Same newest-first query as onContextItemSelected, so list positions match its rows.
        Cursor history = BatBrowser.historyDb
                .getReadableDatabase()
                .rawQuery
                        (
                                "SELECT _id, name, url, type, created_time FROM history ORDER BY created_time DESC",
                                null
                        );
        // startManagingCursor ties the cursor to the activity's lifecycle, so the activity, not
        // this listener, takes care of closing it.
        objBatBrowser.startManagingCursor(history);
        // The adapter is built from the static BatBrowser.instance and historyDb rather than the
        // browser passed in, so both static fields must be set before any tap.
        HistoryCursorAdapter ha = new HistoryCursorAdapter(
                BatBrowser.instance,
                BatBrowser.historyDb,
                history);
        bookmarkList.setAdapter(ha);
        bookmarkList.invalidateViews();
    }
}
