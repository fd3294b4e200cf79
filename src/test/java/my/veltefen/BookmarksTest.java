/*
 * Tests of the list that bookmarks and history share. They cover the seeded bookmarks, loading a
 * tapped row, the toggle between the two lists, and deleting a row through its long-press context
 * menu. They rely on a browser that starts with six seeded bookmarks and a history holding a
 * single row.
 */
package my.veltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

/**
 * The bookmark and history list.
 */
public class BookmarksTest extends BrowserTestBase {
    /** Long-presses the row at position of the list and picks Delete from its context menu. */
    private String deleteRow(int position) {
        String url = bookmarkListUrls().get(position);
        ListView list = browser.findViewById(R.id.bookmark_list);
        // getChildAt takes the on-screen child index, which equals the adapter position only while
        // the list is scrolled to its top.
        list.getChildAt(position).performLongClick();
        // Delete is the only item in the menu, at index 0.
        chooseMenuItem(0);
        return url;
    }

    @Test
    public void navigationButtonShowsSeededBookmarks() {
        tap(R.id.navigationBtn);
        assertEquals(View.VISIBLE, browser.bookmarkFrame.getVisibility());
        assertEquals(6, bookmarkListUrls().size());
        assertTrue(bookmarkListUrls().containsAll(Arrays.asList("http://youtube.com", "http://flickr.com",
                "http://wikipedia.org", "http://m.twitter.com", "http://m.facebook.com", "http://m.google.com")));
    }

    @Test
    public void tappedBookmarkLoadsInCurrentTab() {
        tap(R.id.navigationBtn);
        String url = bookmarkListUrls().get(2);
        tapRow(R.id.bookmark_list, 2);
        assertEquals(url, currentTab().getUrl());
        assertEquals(View.GONE, browser.bookmarkFrame.getVisibility());
    }

    @Test
    public void toggleSwitchesToHistoryAndBack() {
        Button bookmarkButton = browser.findViewById(R.id.view_bookmark_button);
        Button historyButton = browser.findViewById(R.id.view_history_button);
        tap(R.id.navigationBtn);
        tap(R.id.view_history_button);
        // History holds exactly one row, so the list shows a single url.
        assertEquals(Arrays.asList("http://m.google.com"), bookmarkListUrls());
        assertTrue(bookmarkButton.isEnabled());
        assertFalse(historyButton.isEnabled());
        tap(R.id.view_bookmark_button);
        assertEquals(6, bookmarkListUrls().size());
        assertFalse(bookmarkButton.isEnabled());
        // destroying the browser closes the history database
        SQLiteDatabase history = BatBrowser.historyDb.getReadableDatabase();
        // destroy runs the activity's onDestroy, which has to close the database that the static
        // historyDb hands out.
        controller.destroy();
        assertFalse(history.isOpen());
    }

    @Test
    public void deleteRemovesChosenRow() {
        // from the bookmarks
        tap(R.id.navigationBtn);
        String url = deleteRow(1);
        assertFalse(bookmarkListUrls().contains(url));
        assertTrue(bookmarkListUrls().size() < 6);
        // from the history
        tap(R.id.view_history_button);
        deleteRow(0);
        // The list is read again right after Delete, so the delete must also refresh the list's
        // rows.
        assertEquals(0, bookmarkListUrls().size());
    }
}
