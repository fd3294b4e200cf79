/*
 * Long-press handler for the bookmark and history list that never consumes the press.
 */
package my.veltefen;

import android.view.View;
import android.widget.AdapterView;

/**
 * Lets a long press on a bookmark or history row go on to the row's context menu.
 */
final class BookmarkItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private BatBrowser objBatBrowser;

    BookmarkItemLongClickListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * long press on a row
     *
     * @return false, so the list builds the context menu from BookmarkContextMenuListener
     */
    @Override
    final public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true would consume the press and no Delete menu would appear; BookmarksTest
        // deletes rows through that menu.
        return false;
    }
}
