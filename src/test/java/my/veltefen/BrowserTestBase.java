/*
 * Shared base for the browser tests. Before each test it builds and fully sets up a new BatBrowser
 * through Robolectric. Its helpers click views, list rows and context menu items, then run the
 * main looper so posted work finishes before any assertion. Other helpers read back the list's
 * urls, the current tab and the resource behind an image button.
 */
package my.veltefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the browser and taps its views as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BrowserTestBase {
    ActivityController<BatBrowser> controller;
    BatBrowser browser;

    @Before
    public void startBrowser() {
        // setup takes the activity through create, start, post-create and resume, as a real launch
        // would.
        controller = Robolectric.buildActivity(BatBrowser.class).setup();
        browser = controller.get();
    }

    void tap(int id) {
        browser.findViewById(id).performClick();
        idle();
    }

    /** Taps the row at position of the list with the given id. */
    void tapRow(int listId, int position) {
        ListView list = browser.findViewById(listId);
        // getView builds a detached row for the click, and the adapter position is passed as both
        // the position and the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The url column of each row of the bookmark list. */
    List<String> bookmarkListUrls() {
        ListView list = browser.findViewById(R.id.bookmark_list);
        List<String> urls = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            // Each row is built fresh from the adapter rather than read from the list's children,
            // so rows that are off screen are included too.
            TextView url = list.getAdapter().getView(position, null, list).findViewById(R.id.url);
            urls.add(url.getText().toString());
        }
        return urls;
    }

    /** Picks the item at position of the context menu that is showing. */
    static void chooseMenuItem(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, position, position);
        idle();
    }

    WebView currentTab() {
        return (WebView) browser.webViews.get(browser.currentTab);
    }

    static int imageOf(ImageButton button) {
        // getCreatedFromResId gives the drawable's resource id, so tests compare icons by resource
        // rather than by image.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    static void idle() {
        // Runs every task already queued on the main looper, such as a toast posted from another
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
