/*
 * Switches the shared bookmark/history list back to bookmarks when the bookmark button is pressed.
 * It re-queries the bookmark table newest first and swaps in a fresh adapter.
 */
package my.veltefen;

import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import my.veltefen.adapters.BookmarkCursorAdapter;

final class ShowBookmarkClickListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    private Button bookmarkButton;

    private Button historyButton;

    private ListView bookmarkList;

    ShowBookmarkClickListener(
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
     * show the bookmark
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        // The disabled bookmark button marks the list as showing bookmarks; onContextItemSelected
        // reads this to choose which table a delete targets.
        bookmarkButton.setEnabled(false);

        historyButton.setEnabled(true);
        Cursor bookmarks = objBatBrowser.bookmarkDb
                .getReadableDatabase()
                .rawQuery
                        (
                                "SELECT _id, name, url, type, created_time FROM bookmark ORDER BY created_time DESC",
                                null
                        );
        objBatBrowser.startManagingCursor(bookmarks);
        BookmarkCursorAdapter ba = new BookmarkCursorAdapter(
                BatBrowser.instance,
                objBatBrowser.bookmarkDb,
                bookmarks);
        bookmarkList.setAdapter(ba);
        bookmarkList.invalidateViews();
    }
}
