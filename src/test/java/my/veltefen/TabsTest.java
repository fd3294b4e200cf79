/*
 * Drives the browser as a user would, with BrowserTestBase's taps on buttons and list rows and
 * direct calls to the tab's WebChromeClient, context menu and touch handlers, then checks the
 * browser's fields and history database. The helpers build a browser with a set number of tabs,
 * close a row of the tab list and find the tab the frame shows.
 */
package my.veltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Tabs, page loading, the link menu and taps on the page.
 */
public class TabsTest extends BrowserTestBase {
    /** A new browser with count tabs, index current, and the tab list open. */
    private List<WebView> tabs(int count, int current) {
        startBrowser();
        // Starts at 1 because a started browser already has one tab; tabs(4, 2) adds three about
        // tabs.
        for (int i = 1; i < count; i++) {
            browser.openNewTab(browser.aboutUrl);
        }
        browser.switchTab(browser.currentTab, current);
        tap(R.id.tabBtn);
        // A copy, so a test can still name tabs by their old positions after closing one changes
        // webViews.
        return new ArrayList<WebView>(browser.webViews);
    }

    private void closeRow(int position) {
        ListView list = browser.findViewById(R.id.tab_list);
        // A row built with no recycled view still carries the adapter's close handler, so clicking
        // it closes the tab as a tap on the shown list would.
        list.getAdapter().getView(position, null, list).findViewById(R.id.tab_closing_btn).performClick();
    }

    private View shownTab() {
        return ((FrameLayout) browser.findViewById(R.id.webView_frame)).getChildAt(0);
    }

    @Test
    public void addTabAndSwitchBetweenTabs() {
        WebView first = currentTab();
        tap(R.id.tabBtn);
        tap(R.id.add_new_tab_btn);
        assertEquals(2, browser.webViews.size());
        assertEquals(1, browser.currentTab);
        assertEquals(browser.homePageUrl, currentTab().getUrl());
        assertEquals(View.GONE, browser.tabListFrame.getVisibility());
        tap(R.id.tabBtn);
        tapRow(R.id.tab_list, 0);
        assertSame(first, currentTab());
        assertSame(first, shownTab());
        assertEquals(View.GONE, browser.tabListFrame.getVisibility());
    }

    @Test
    public void closingTabsKeepsTheRightTabCurrent() {
        // the only tab is replaced by a fresh home tab
        List<WebView> tabs = tabs(1, 0);
        closeRow(0);
        assertEquals(1, browser.webViews.size());
        assertNotSame(tabs.get(0), currentTab());
        assertEquals(browser.homePageUrl, currentTab().getUrl());
        assertEquals(View.GONE, browser.tabListFrame.getVisibility());
        // a tab before the current one
        tabs = tabs(4, 2);
        // Closing a row before the current tab shifts the index down, 2 to 1, while the same
        // WebView stays current.
        closeRow(0);
        assertEquals(1, browser.currentTab);
        assertSame(tabs.get(2), currentTab());
        // the current one at the end
        tabs = tabs(3, 2);
        // With the current tab last, its left neighbour takes over both the index and the frame.
        closeRow(2);
        assertSame(tabs.get(1), currentTab());
        assertSame(tabs.get(1), shownTab());
        // the current one in the middle
        tabs = tabs(3, 1);
        // In the middle, the tab after it moves into its place and is shown.
        closeRow(1);
        assertSame(tabs.get(2), currentTab());
        assertSame(tabs.get(2), shownTab());
    }

    @Test
    public void finishedLoadRecordsHistoryAndSetsTitle() {
        WebView page = currentTab();
        // Progress 40 counts as still loading; 100 ends the load, which sets the title, the reload
        // icon and a history row.
        page.getWebChromeClient().onProgressChanged(page, 40);
        assertEquals("Loading...", browser.urlView.getText().toString());
        assertEquals(ProgressBar.VISIBLE, browser.progressBar.getVisibility());
        page.getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(page.getTitle(), browser.urlView.getText().toString());
        assertEquals(R.drawable.reload, imageOf(browser.reloadButton));
        assertEquals(ProgressBar.GONE, browser.progressBar.getVisibility());
        // Exactly one row for about:about, the page of the start tab, so one finished load records
        // one visit.
        assertEquals(1, DatabaseUtils.queryNumEntries(BatBrowser.historyDb.getReadableDatabase(),
                "history", "url = ?", new String[]{"about:about"}));
    }

    @Test
    public void linkMenuOpensInNewTabAndCopies() {
        WebView page = currentTab();
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://link.example/"));
        // As the host does on a long press: the long-click listener, then the context menu.
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        page.showContextMenu();
        // Item 0 opens the link in a background tab: it is appended at index 1 and the pressed
        // page stays current.
        chooseMenuItem(0);
        assertEquals(2, browser.webViews.size());
        assertSame(page, currentTab());
        assertEquals("http://link.example/", ((WebView) browser.webViews.get(1)).getUrl());
        page.showContextMenu();
        // Item 1 puts the link on the clipboard and confirms with a toast.
        chooseMenuItem(1);
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://link.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied it to the Clipboard!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageTapDialogIsCancelledByOk() {
        currentTab().performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        boolean[] cancelled = {false};
        // A one-element array, since the lambda may capture only an effectively final local.
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog.cancel posts its cancel listener as a message, so the main looper must run before
        // the flag is set.
        idle();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void touchOnPageClosesOverlays() {
        tap(R.id.navigationBtn);
        // A touch-down at (1, 1) sent to the page itself.
        currentTab().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, browser.bookmarkFrame.getVisibility());
    }
}
