/*
 * Tests each operation menu row by opening the menu, tapping the row at its fixed position and
 * checking the effect. The effects are a new bookmark, the Instapaper answer toast from a local
 * stub server, the settings screen clearing history, the about page, and the activity finishing.
 */
package my.veltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import instapaper.InstapaperStub;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The operation menu's rows, the settings screen and Instapaper.
 */
public class OperationMenuTest extends BrowserTestBase {
    /**
     * Row positions in the operation menu. They must follow the order of the menu's items, so
     * reordering the menu breaks these tests.
     */
    private static final int ADD_AS_BOOKMARK = 0, INSTAPAPER = 1, SETTINGS = 2, ABOUT = 3, EXIT = 4;

    private void choose(int row) {
        tap(R.id.operationBtn);
        tapRow(R.id.operation_menu_list, row);
    }

    /** Sends the page to Instapaper and waits for the toast that tells the answer. */
    private String sendToInstapaper() throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        choose(INSTAPAPER);
        // The send runs on its own thread, so this polls for a new toast for up to 500 rounds of
        // 10 ms, about five seconds. It runs the looper each round so the posted toast can show.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(10);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addAsBookmarkListsThePage() {
        choose(ADD_AS_BOOKMARK);
        assertEquals(View.GONE, browser.operationMenuFrame.getVisibility());
        assertEquals("Add it as Bookmark Successful!", ShadowToast.getTextOfLatestToast());
        tap(R.id.navigationBtn);
        assertEquals(7, bookmarkListUrls().size());
        assertTrue(bookmarkListUrls().contains("about:about"));
    }

    @Test
    public void instapaperTellsSentOrWrongUsername() throws Exception {
        // The stub's real port is read back through getAddress. The test expects success for the
        // username bat and a wrong-username answer for nobody.
        HttpServer server = InstapaperStub.start(0, Arrays.asList("bat"));
        try {
            // commit rather than apply, so both values are stored before the send reads them.
            browser.preferences.edit()
                    .putString("instapaper_api", "http://localhost:" + server.getAddress().getPort() + "/api/add")
                    .putString("instapaper_username", "bat").commit();
            assertTrue(ShadowLog.getLogsForTag("PREFERENCE").stream()
                    .anyMatch(log -> log.msg.equals("instapaper_username")));
            assertEquals("Sent it to Instapaper!", sendToInstapaper());
            browser.preferences.edit().putString("instapaper_username", "nobody").commit();
            assertEquals("Wrong Instapaper username!", sendToInstapaper());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void settingsClearHistoryEmptiesHistory() {
        choose(SETTINGS);
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(EditPreferences.class.getName(), intent.getComponent().getClassName());
        EditPreferences settings = Robolectric.buildActivity(EditPreferences.class, intent).setup().get();
        // One history row exists before the clear, so the later count of zero shows the clear
        // worked.
        assertEquals(1, DatabaseUtils.queryNumEntries(BatBrowser.historyDb.getReadableDatabase(), "history"));
        // the Clear History row, then OK
        settings.getListView().performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, DatabaseUtils.queryNumEntries(BatBrowser.historyDb.getReadableDatabase(), "history"));
    }

    @Test
    public void aboutLoadsHomePage() {
        // A page other than home is loaded first so that About has something to change.
        browser.loadInCurrentTab("http://example.org");
        choose(ABOUT);
        assertEquals(browser.homePageUrl, currentTab().getUrl());
    }

    @Test
    public void exitFinishesBrowser() {
        choose(EXIT);
        assertTrue(browser.isFinishing());
    }
}
