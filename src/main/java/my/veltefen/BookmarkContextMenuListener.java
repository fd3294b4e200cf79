/*
 * Fills the long-press menu of a row in the shared bookmark and history list. The menu gets a
 * title naming the list that is showing and one Delete item, whose choice BatBrowser acts on.
 */
package my.veltefen;

import android.view.ContextMenu;
import android.view.View;
import android.widget.Button;

/**
 * Builds the context menu of a bookmark or history row.
 */
final class BookmarkContextMenuListener implements View.OnCreateContextMenuListener {
    private BatBrowser objBatBrowser;

    /**
     * The toggle that shows the bookmarks. Its enabled state is read each time a menu is built
     * rather than stored here, so the title follows the latest toggle.
     */
    private Button bookmarkButton;

    BookmarkContextMenuListener(BatBrowser browser, Button curBookmarkButton) {
        objBatBrowser = browser;
        bookmarkButton = curBookmarkButton;
    }

    /**
     * OnCreateContextMenuListener event
     *
     * @param menu     The context menu that is being built
     * @param v        The view that the context menu is being built for
     * @param menuInfo Extra information about the row
     */
    @Override
    final public void onCreateContextMenu(
            ContextMenu menu,
            View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        // An enabled bookmark button means the history list is showing.
        menu.setHeaderTitle(bookmarkButton.isEnabled() ? "History" : "Bookmark");
        // BatBrowser.onContextItemSelected deletes the row that menuInfo points at.
        menu.add(0, 1, 0, "Delete");
    }
}
