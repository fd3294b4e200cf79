/*
 * Robolectric tests that start the real browser activity and drive it by tapping its views. They
 * check the launch state, the URL and search box, the reload button's choice between stop and
 * reload, back and forward through a tab's history, and that a toolbar tap with an overlay open
 * only closes it. Every test gets a freshly set-up activity from BrowserTestBase, so no state
 * carries over between tests. Button states are compared by the drawable resource each ImageButton
 * was created from.
 */
package my.veltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start, the toolbar and the URL and search box.
 */
public class BatBrowserTest extends BrowserTestBase {
    /** A page that has finished loading. */
    @Implements(WebView.class)
    public static class FinishedPage extends ShadowWebView {
        /**
         * Reports a progress of 100 so that reloadOrStop sees a finished page. Tests without this
         * shadow take the still-loading path, as reloadStopsPageStillLoading shows.
         */
        @Implementation
        protected int getProgress() {
            return 100;
        }
    }

    @Test
    public void launcherStartsOnHomePageWithOverlaysHidden() throws Exception {
        // Checks that the manifest makes BatBrowser the package's launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("my.veltefen");
        assertEquals(BatBrowser.class.getName(), launch.getComponent().getClassName());
        assertNotNull(browser.getAssets().open("index.html"));
        assertEquals(1, browser.webViews.size());
        // The single start tab shows the bundled index.html asset.
        assertEquals("file:///android_asset/index.html", currentTab().getUrl());
        for (int id : new int[]{R.id.input_box_frame, R.id.bookmark_frame, R.id.operation_menu_frame,
                R.id.tab_list_frame}) {
            assertEquals(View.GONE, browser.findViewById(id).getVisibility());
        }
    }

    @Test
    public void enteredAddressLoadsInCurrentTab() {
        tap(R.id.url_search_input);
        EditText input = browser.findViewById(R.id.url_search_input_of_input_box);
        assertEquals(View.VISIBLE, browser.inputBoxFrame.getVisibility());
        // The box opens prefilled with about:about for the home page rather than the asset's
        // address.
        assertEquals("about:about", input.getText().toString());
        input.setText("example.org");
        tap(R.id.goBtn);
        assertEquals(View.GONE, browser.inputBoxFrame.getVisibility());
        // The typed bare host had no scheme, so normalizeUrl added http before the load.
        assertEquals("http://example.org", currentTab().getUrl());
    }

    @Test
    public void normalizeUrlRules() {
        assertEquals("http://example.org", browser.normalizeUrl("  example.org "));
        assertEquals("https://example.org", browser.normalizeUrl("https://example.org"));
        // Leading spaces are trimmed before the about:about check, so the input still maps to the
        // home page.
        assertEquals(browser.homePageUrl, browser.normalizeUrl(" about:about"));
    }

    @Test
    public void searchLoadsEncodedQueryInCurrentTab() {
        tap(R.id.searchBtn);
        assertEquals("Search", ((Button) browser.findViewById(R.id.goBtn)).getText().toString());
        ((EditText) browser.findViewById(R.id.url_search_input_of_input_box)).setText("bat & ball");
        tap(R.id.goBtn);
        assertEquals(View.GONE, browser.inputBoxFrame.getVisibility());
        // Form encoding turns each space into a plus and the ampersand into %26, so the words
        // cannot split the query string.
        assertEquals("http://www.google.com/search?q=bat+%26+ball", currentTab().getUrl());
    }

    @Test
    public void clearButtonEmptiesEitherBox() {
        EditText input = browser.findViewById(R.id.url_search_input_of_input_box);
        tap(R.id.url_search_input);
        tap(R.id.clear_url_input_box_btn);
        assertEquals("", input.getText().toString());
        tap(R.id.searchBtn);
        // The URL box is still open, so the first tap only closes that overlay and the second
        // opens search mode.
        tap(R.id.searchBtn);
        input.setText("words");
        tap(R.id.clear_url_input_box_btn);
        assertEquals("", input.getText().toString());
    }

    @Test
    public void reloadStopsPageStillLoading() {
        // Without FinishedPage the page counts as still loading, so the tap stops it. The icon
        // goes back to reload and no reload happens.
        tap(R.id.reloadBtn);
        assertEquals(R.drawable.reload_button, imageOf(browser.reloadButton));
        assertEquals(0, shadowOf(currentTab()).getReloadInvocations());
    }

    @Test
    @Config(shadows = FinishedPage.class)
    public void reloadReloadsFinishedPage() {
        tap(R.id.reloadBtn);
        assertEquals(R.drawable.stop, imageOf(browser.reloadButton));
        // With progress at 100 the tap reloads once and the icon turns to stop.
        assertEquals(1, shadowOf(currentTab()).getReloadInvocations());
    }

    @Test
    public void backAndForwardMoveThroughTabHistory() {
        // Two history entries leave the tab on the second page, with one step back and none
        // forward.
        shadowOf(currentTab()).pushEntryToHistory("http://a.example/");
        shadowOf(currentTab()).pushEntryToHistory("http://b.example/");
        tap(R.id.backwardBtn);
        assertEquals("http://a.example/", currentTab().getUrl());
        // After one step back the back icon is disabled and forward is enabled; one step forward
        // reverses both.
        assertEquals(R.drawable.backward_disabled, imageOf(browser.backwardButton));
        assertEquals(R.drawable.forward, imageOf(browser.forwardButton));
        tap(R.id.forwardBtn);
        assertEquals("http://b.example/", currentTab().getUrl());
        assertEquals(R.drawable.forward_disabled, imageOf(browser.forwardButton));
        assertEquals(R.drawable.backward, imageOf(browser.backwardButton));
        // forward on a new tab, which has no forward history, disables the icon
        tap(R.id.backwardBtn);
        browser.openNewTab(browser.aboutUrl);
        tap(R.id.forwardBtn);
        assertEquals(R.drawable.forward_disabled, imageOf(browser.forwardButton));
    }

    @Test
    public void backWithoutHistoryToastsLastPage() {
        tap(R.id.backwardBtn);
        assertEquals("This is the last Page!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The hardware back key takes the same path as the toolbar button and reports the key as
        // handled.
        assertTrue(browser.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("This is the last Page!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarTapWithOverlayOpenOnlyClosesIt() {
        tap(R.id.tabBtn);
        // With the tab list open this tap only hides the list. The icon stays at stop, so neither
        // reload nor stop ran.
        tap(R.id.reloadBtn);
        assertEquals(View.GONE, browser.tabListFrame.getVisibility());
        assertEquals(R.drawable.stop, imageOf(browser.reloadButton));
    }
}
