/*
 * Runs a tabbed browser in one activity. Each tab is a WebView kept in webViews, and only the tab
 * at index currentTab is attached to webViewFrame. Four overlay frames (input box,
 * bookmark/history list, operation menu, tab list) sit above the page. Every show and navigation
 * method first calls hideOverlays, so a tap while an overlay is open only closes it. The listener
 * classes get this activity and read or write its package-private fields directly. onCreate must
 * run first, because it builds the tab list, opens both databases, finds every view and sets the
 * static instance and historyDb.
 */
package my.veltefen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import my.veltefen.adapters.BookmarkCursorAdapter;
import my.veltefen.adapters.HistoryCursorAdapter;
import my.veltefen.adapters.OperationMenuAdapter;
import my.veltefen.adapters.TabListAdapter;
import my.veltefen.database.BookmarkDatabase;
import my.veltefen.database.HistoryDatabase;
import my.veltefen.database.OperationItem;

/**
 * A small tabbed web browser.
 */
public class BatBrowser extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate and null before that; other classes use it as the Context for toasts and
     * adapters.
     */
    public static BatBrowser instance = null;

    /**
     * Static so the static clearHistory and HistoryChromeClient can reach it without an activity
     * reference; opened in onCreate and closed in onDestroy.
     */
    static HistoryDatabase historyDb = null;

    /**
     * The short address shown for the bundled start page. setUpWebView and normalizeUrl turn it
     * into homePageUrl, and showUrlInput and HistoryChromeClient turn homePageUrl back into it.
     */
    String aboutUrl = "about:about";

    String homePageUrl = "file:///android_asset/index.html";

    /**
     * Guards the body of onCreate so a second call on the same instance does not rebuild the views
     * and tabs.
     */
    private boolean created = false;

    /**
     * Index into webViews of the visible tab; switchTab and closeTab keep it pointing at an
     * existing entry.
     */
    int currentTab = 0;

    ImageButton reloadButton = null;

    private ImageButton searchButton = null;

    ImageButton backwardButton = null;

    ImageButton forwardButton = null;

    private ImageButton operationButton = null;

    private ImageButton navigationButton = null;

    private ImageButton tabButton = null;

    ProgressBar progressBar = null;

    TextView urlView = null;

    FrameLayout inputBoxFrame = null;

    FrameLayout bookmarkFrame = null;

    FrameLayout operationMenuFrame = null;

    FrameLayout tabListFrame = null;

    private FrameLayout webViewFrame = null;

    BookmarkDatabase bookmarkDb = null;

    /**
     * Hit-test extra written by WebViewLongClickListener on a long press, then read by
     * onContextItemSelected when a link menu item is picked.
     */
    String linkUrl = null;

    /**
     * Raw list of WebView tabs, in tab-list order, so every read needs a cast.
     */
    ArrayList webViews = null;

    SharedPreferences preferences = null;

    /**
     * SharedPreferences holds registered listeners only weakly, so this field keeps the listener
     * reachable for as long as the activity lives.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener(
            this);

    /**
     * Clear history
     *
     */
    public static void clearHistory() {
        // A null where clause deletes every row of the history table; historyDb must already be
        // set by onCreate.
        SQLiteDatabase db = historyDb.getWritableDatabase();
        db.delete("history", null, null);
    }

    /**
     * show a WebView
     *
     * @param webViewId index of the tab
     */
    private void showWebView(int webViewId) {
        // Attaches tab webViewId to the frame without touching currentTab, the reload icon or the
        // title, so callers set currentTab first. The view is hidden while it is swapped in and
        // made visible again at the end.
        WebView currentView = (WebView) webViews
                .get(webViewId);
        currentView.setVisibility(View.GONE);
        webViewFrame.removeAllViews();
        currentView
                .setLayoutParams(new
                ViewGroup.LayoutParams
                        (
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
        webViewFrame.addView(currentView);
        webViewFrame.onFinishTemporaryDetach();
        webViewFrame.invalidate();
        currentView.setVisibility(View.VISIBLE);
    }

    /**
     * switch views
     *
     * @param previousTab the source view
     * @param newTab      the target view
     */
    void switchTab(int previousTab, int newTab) {
        // Detaches the old tab, attaches the new one, and syncs the reload icon and progress bar
        // with the new tab's load state. A progress of 100 means loading has finished: reload icon
        // and no bar; anything lower shows the stop icon and the bar.
        WebView previousView = (WebView) webViews
                .get(previousTab);
        WebView currentView = (WebView) webViews
                .get(newTab);
        previousView.setVisibility(View.GONE);
        webViewFrame.removeAllViews();
        currentView
                .setLayoutParams(new
                ViewGroup.LayoutParams
                        (
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (currentView.getProgress() == 100) {
            reloadButton.setImageResource(R.drawable.reload);
            if (progressBar.getVisibility() == ProgressBar.VISIBLE) {
                progressBar.setVisibility(ProgressBar.GONE);
            }
        } else {
            reloadButton.setImageResource(R.drawable.stop);
            if (progressBar.getVisibility() == ProgressBar.GONE) {
                progressBar.setVisibility(ProgressBar.VISIBLE);
            }
        }
        webViewFrame.addView(currentView);
        webViewFrame.onFinishTemporaryDetach();
        webViewFrame.invalidate();
        // currentTab must change before updateTitle, which reads the title from
        // webViews.get(currentTab).
        currentTab = newTab;
        updateTitle();
        currentView.setVisibility(View.VISIBLE);
    }

    /**
     * setting the WebView
     *
     * @param currentView target
     * @param address     target url
     */
    private void setUpWebView(WebView currentView, String address) {
        // Each call starts a load, so the icon switches to stop until HistoryChromeClient reports
        // 100. The settings and a fresh set of listeners are applied on every call, both for new
        // tabs and for reuse by loadInCurrentTab.
        reloadButton.setImageResource(R.drawable.stop);
        currentView.getSettings().setJavaScriptEnabled(true);
        currentView.getSettings().setSupportZoom(true);
        currentView.getSettings().setBuiltInZoomControls(true);
        currentView.setWebViewClient(new WebViewClient());
        // The start-page alias loads the bundled asset, not a network address.
        if (address.equals(aboutUrl)) {
            currentView.loadUrl(homePageUrl);
        } else {
            currentView.loadUrl(address);
        }
        currentView.setOnTouchListener(new WebViewTouchListener(this));
        currentView.setClickable(true);
        currentView.setOnClickListener(new WebViewClickListener(this));
        currentView.setWebChromeClient(new HistoryChromeClient(this));
        currentView.setLongClickable(true);
        currentView.setOnLongClickListener(new WebViewLongClickListener(this));
    }

    /**
     * reload the current page, or stop it while it is loading
     */
    void reloadOrStop() {
        // When an overlay was open, the press only closes it. Otherwise a finished page (progress
        // 100) reloads and a loading page stops.
        if (!hideOverlays()) {
            WebView currentView = (WebView) webViews.get(currentTab);
            if (currentView.getProgress() == 100) {
                reloadButton.setImageResource(R.drawable.stop);
                currentView.reload();
            } else {
                currentView.stopLoading();
                reloadButton.setImageResource(R.drawable.reload_button);
            }
        }
    }

    /**
     * show the input box for entering a URL
     *
     * @param url the url shown in the input box
     */
    void showUrlInput(String url) {
        if (!hideOverlays()) {
            Button goButton = (Button) findViewById(R.id.goBtn);
            goButton.setText(" Go ");
            EditText input = (EditText) findViewById(R.id.url_search_input_of_input_box);
            ImageButton clearButton = (ImageButton) findViewById(R.id.clear_url_input_box_btn);
            // The bundled start page is shown as its short alias; normalizeUrl maps it back when
            // Go is pressed.
            input.setText(url.equals(homePageUrl) ? aboutUrl : url);
            input.setHint("Please input URL");
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            // The input box, its clear button and Go button are shared with showSearchInput, so
            // both listeners are replaced on every open to give URL behaviour.
            clearButton.setOnClickListener(new ClearUrlClickListener(this, input));
            goButton.setOnClickListener(new GoUrlClickListener(this, input));
            inputBoxFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Go back in the current tab
     */
    final void goBack() {
        // Goes back one step if possible and greys the back icon once the start of the history is
        // reached. On the first page it shows a toast instead.
        if (!hideOverlays()) {
            WebView currentView = (WebView) webViews
                    .get(currentTab);
            if (currentView.canGoBack()) {
                currentView.goBack();
                if (!currentView.canGoBack()) {
                    backwardButton.setImageResource(R.drawable.backward_disabled);
                }
            } else {
                backwardButton.setImageResource(R.drawable.backward_disabled);
                Toast.makeText(instance, "This is the last Page!", Toast.LENGTH_LONG)
                        .show();
            }
            // A step back leaves at least one forward step, so the forward icon is switched on
            // here.
            if (currentView.canGoForward()) {
                forwardButton.setImageResource(R.drawable.forward);
            }
        }
    }

    /**
     * show the input box for a search
     */
    void showSearchInput() {
        if (!hideOverlays()) {
            Button goButton = (Button) findViewById(R.id.goBtn);
            goButton.setText("Search");
            EditText input = (EditText) findViewById(R.id.url_search_input_of_input_box);
            ImageButton clearButton = (ImageButton) findViewById(R.id.clear_url_input_box_btn);
            input.setText("");
            input.setHint("Search");
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            clearButton.setOnClickListener(new ClearSearchClickListener(this, input));
            goButton.setOnClickListener(new SearchClickListener(this, input));
            inputBoxFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * open the url in a new tab and switch to it
     *
     * @param url target url
     */
    void openNewTab(String url) {
        // The new view is appended, so its index is size - 1. switchTab then moves away from
        // whatever tab was current.
        WebView view = new WebView(this);
        setUpWebView(view, url);
        webViews.add(view);
        switchTab(currentTab, webViews.size() - 1);
        ((ListView) findViewById(R.id.tab_list)).invalidateViews();
        tabListFrame.setVisibility(View.GONE);
        updateTitle();
    }

    /**
     * load the url in the current tab
     *
     * @param url target url
     */
    void loadInCurrentTab(String url) {
        // Reuses the current view, so its back and forward history carries on from the page it was
        // showing.
        setUpWebView((WebView) webViews.get(currentTab), url);
    }

    /**
     * hide every visible overlay
     *
     * @return true if an overlay was hidden
     */
    final boolean hideOverlays() {
        // Each frame is checked on its own, so all visible overlays are hidden in one call. The
        // result is true if at least one was open, and callers use it to make a tap only dismiss
        // overlays.
        boolean success = false;
        if (inputBoxFrame.getVisibility() == View.VISIBLE) {
            inputBoxFrame.setVisibility(View.GONE);
            success = true;
        }
        if (bookmarkFrame.getVisibility() == View.VISIBLE) {
            bookmarkFrame.setVisibility(View.GONE);
            success = true;
        }
        if (operationMenuFrame.getVisibility() == View.VISIBLE) {
            operationMenuFrame.setVisibility(View.GONE);
            success = true;
        }
        if (tabListFrame.getVisibility() == View.VISIBLE) {
            tabListFrame.setVisibility(View.GONE);
            success = true;
        }
        return success;
    }

    /**
     * trim the address and add "http://" when it has no scheme
     *
     * @param address the entered address
     * @return the url to load
     */
    String normalizeUrl(String address) {
        String url;
        if (address == null) {
            url = address;
        } else {
            url = address.trim();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                if (url.equals(aboutUrl)) {
                    url = homePageUrl;
                } else {
                    url = "http://" + url;
                }
            }
        }
        return url;
    }

    /**
     * update the title
     */
    final void updateTitle() {
        // Falls back to the URL when the title is null or only whitespace. For example, a page
        // with title "  " shows its address.
        String title = "BatBrowser";
        WebView webView = (WebView) webViews.get(currentTab);
        if (webView != null) {
            title = webView.getTitle();
            if (title == null) {
                title = webView.getUrl();
            } else {
                if (title.trim().length() <= 0) {
                    title = webView.getUrl();
                }
            }
        }
        urlView.setText(title);
    }

    /**
     * Go forward in the current tab
     */
    void goForward() {
        // Mirrors goBack: after a forward step the back icon is switched on, and the forward icon
        // is greyed once no step is left. No toast is shown here.
        if (!hideOverlays()) {
            WebView currentView = (WebView) webViews.get(currentTab);
            if (currentView.canGoForward()) {
                currentView.goForward();
                if (!currentView.canGoForward()) {
                    forwardButton.setImageResource(R.drawable.forward_disabled);
                }
            } else {
                forwardButton.setImageResource(R.drawable.forward_disabled);
            }
            if (currentView.canGoBack()) {
                backwardButton.setImageResource(R.drawable.backward);
            }
        }
    }

    /**
     * show the operation menu
     */
    void showOperationMenu() {
        // Items appear in the order added. The action is what OperationMenuItemClickListener acts on;
        // the title is only the label.
        if (!hideOverlays()) {
            ListView listView = (ListView) findViewById(R.id.operation_menu_list);
            List items = new ArrayList();
            OperationItem bookmarkItem = new OperationItem();
            bookmarkItem.setTitle("Add as bookmark");
            bookmarkItem.setAction("add_as_bookmark");
            items.add(bookmarkItem);
            OperationItem instapaperItem = new OperationItem();
            instapaperItem.setTitle("Sent URL to Instapaper");
            instapaperItem.setAction("instapaper");
            items.add(instapaperItem);
            OperationItem settingsItem = new OperationItem();
            settingsItem.setTitle("Settings");
            settingsItem.setAction("settings");
            items.add(settingsItem);
            OperationItem aboutItem = new OperationItem();
            aboutItem.setTitle("About");
            aboutItem.setAction("about");
            items.add(aboutItem);
            OperationItem exitItem = new OperationItem();
            exitItem.setTitle("Exit");
            exitItem.setAction("exit");
            items.add(exitItem);
            // The adapter and item list are rebuilt on each open, and the click listener gets the
            // adapter so it can look up the tapped item's action.
            OperationMenuAdapter adapter = new OperationMenuAdapter(this, items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new OperationMenuItemClickListener(this, adapter));
            operationMenuFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * show the bookmark list
     */
    void showBookmarks() {
        if (!hideOverlays()) {
            ListView listView = (ListView) findViewById(R.id.bookmark_list);
            // Newest bookmarks come first. onContextItemSelected runs the same query in the same
            // order, so a list position points at the same row there.
            Cursor bookmarks = bookmarkDb.getReadableDatabase()
                    .rawQuery
                            (
                                    "SELECT _id, name, url, type, created_time FROM bookmark ORDER BY created_time DESC",
                                    null
                            );
            // The activity manages the cursor's lifecycle from here on.
            startManagingCursor(bookmarks);
            listView.setAdapter(new BookmarkCursorAdapter(this, bookmarkDb, bookmarks));
            Button bookmarkButton = (Button) findViewById(R.id.view_bookmark_button);
            Button historyButton = (Button) findViewById(R.id.view_history_button);
            // The enabled state of these two buttons records which table the shared list shows. A
            // disabled bookmark button means bookmarks; onContextItemSelected reads it to pick the
            // table to delete from.
            bookmarkButton.setEnabled(false);
            historyButton.setEnabled(true);
            historyButton.setOnClickListener(
                    new ShowHistoryClickListener(this, bookmarkButton, historyButton, listView));
            bookmarkButton.setOnClickListener(
                    new ShowBookmarkClickListener(this, bookmarkButton, historyButton, listView));
            listView.setOnItemClickListener(new BookmarkItemClickListener(this, bookmarkButton));
            listView.setOnItemLongClickListener(new BookmarkItemLongClickListener(this));
            listView.setOnCreateContextMenuListener(new BookmarkContextMenuListener(this, bookmarkButton));
            bookmarkFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * show the tab list
     */
    void showTabList() {
        if (!hideOverlays()) {
            ListView listView = (ListView) findViewById(R.id.tab_list);
            // The adapter is built over webViews itself, so closeTab and openNewTab refresh it
            // after changing that list.
            listView.setAdapter(new TabListAdapter(this, webViews));
            ((Button) findViewById(R.id.add_new_tab_btn)).setOnClickListener(new AddTabClickListener(this));
            listView.setOnItemClickListener(new TabItemClickListener(this, listView));
            tabListFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * close the tab
     *
     * @param webView the tab to close
     */
    public final void closeTab(WebView webView) {
        // Finds the closed tab's index by equals; if no tab matches, id stays 0. The adapter is
        // read from tab_list, so showTabList must have set it before this runs.
        ListView listView = (ListView) findViewById(R.id.tab_list);
        TabListAdapter tabAdapter = (TabListAdapter) listView.getAdapter();
        int id = 0;
        for (int index = 0; index < webViews.size(); ++index) {
            if (webViews.get(index).equals(webView)) {
                id = index;
                break;
            }
        }
        int size = webViews.size();
        // With one tab, the last tab is replaced by a fresh one on the start page, so the list is
        // never empty.
        if (size == 1) {
            WebView tab = new WebView(this);
            currentTab = 0;
            webViews.remove(0);
            webViews.add(tab);
            showWebView(0);
            setUpWebView(tab, aboutUrl);
            tabListFrame.setVisibility(View.GONE);
        } else if (size == 2) {
            webViews.remove(id);
            currentTab = 0;
            showWebView(currentTab);
        } else
        {
            // Closing a tab before the current one shifts the current tab down by one index.
            // Example: tabs [A,B,C,D] with current 1 (B); closing A leaves [B,C,D] with current 0,
            // still B.
            if (id < currentTab) {
                webViews.remove(id);
                currentTab--;
            } else if (id > currentTab) {
                webViews.remove(id);
            } else {
                // Closing the current last tab moves to the tab before it. Example: [A,B,C,D] with
                // current 3, closing D shows C at 2. Otherwise the next tab slides into the same
                // index: closing B at 1 shows C at 1.
                if (id == size - 1) {
                    webViews.remove(id);
                    currentTab--;
                    showWebView(currentTab);
                } else if (id == 0) {
                    webViews.remove(id);
                    showWebView(currentTab);
                } else {
                    webViews.remove(id);
                    showWebView(currentTab);
                }
            }
        }
        // The adapter wraps webViews, so it must be told the list changed before the tab list is
        // redrawn.
        tabAdapter.notifyDataSetInvalidated();
        updateTitle();
        listView.invalidateViews();
    }

    /**
     * indicate currentview
     *
     * @param webView
     * @return true if the view is the current tab
     */
    public final boolean isCurrentView(WebView webView) {
        // Compares with equals against the tab at currentTab.
        boolean isCurrent = false;
        if (webView.equals(webViews.get(currentTab))) {
            isCurrent = true;
        }
        return isCurrent;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * choose context menu
     *
     * @param item the menu item that was selected.
     * @return
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // A hidden bookmark frame means the menu came from a long-pressed link in the page. The
        // titles compared here match the ones LinkContextMenuListener adds. The new tab is
        // appended without being switched to.
        if (bookmarkFrame.getVisibility() == FrameLayout.GONE) {
            if (item.getTitle().equals("Open in New Tab")) {
                WebView view = new WebView(this);
                setUpWebView(view, linkUrl);
                webViews.add(view);
            } else if (item.getTitle().equals("Copy")) {
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clip.setText(linkUrl);
                Toast.makeText(instance, "Copied it to the Clipboard!", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // Otherwise the menu came from a row in the bookmark/history list, and position is
            // that row's index in the list.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            int index = info.position;
            // An enabled bookmark button means the list is showing history.
            if (((Button) findViewById(R.id.view_bookmark_button)).isEnabled()) {
                Cursor history = historyDb.getReadableDatabase()
                        .rawQuery
                                (
                                        "SELECT _id, name, url, type, created_time FROM history ORDER BY created_time DESC",
                                        null
                                );
                startManagingCursor(history);
                // Re-runs the list's query in the same order, so position index reaches the same
                // row the user pressed.
                history.moveToPosition(index);

                long time = history.getLong(history
                        .getColumnIndex("created_time"));

                // Deletes by the row's created_time, so any other history rows with the same
                // timestamp are deleted as well.
                historyDb.getWritableDatabase().delete("history", "created_time = ?", new String[]{"" + time});

                ListView listView = (ListView) findViewById(R.id.bookmark_list);
                // A fresh cursor and adapter replace the list contents so the deleted row
                // disappears.
                Cursor historyValues = historyDb.getReadableDatabase()
                        .rawQuery
                                (
                                        "SELECT _id, name, url, type, created_time FROM history ORDER BY created_time DESC",
                                        null
                                );
                startManagingCursor(historyValues);
                listView.setAdapter
                        (
                                new HistoryCursorAdapter(
                                        instance,
                                        historyDb,
                                        historyValues
                                )
                        );
                listView.invalidateViews();
                Toast.makeText(instance, "Delete it Successful!", Toast.LENGTH_SHORT).show();
            } else {
                Cursor bookmarks = bookmarkDb.getReadableDatabase()
                        .rawQuery
                                (
                                        "SELECT _id, name, url, type, created_time FROM bookmark ORDER BY created_time DESC",
                                        null
                                );
                startManagingCursor(bookmarks);
                bookmarks.moveToPosition(index);
                long time = bookmarks.getLong(bookmarks
                        .getColumnIndex("created_time"));
                // Same position-to-row lookup and timestamp delete as the history branch, applied
                // to the bookmark table.
                bookmarkDb.getWritableDatabase().delete("bookmark", "created_time = ?", new String[]{"" + time});
                ListView listView = (ListView) findViewById(R.id.bookmark_list);
                Cursor bookmarkCursor = bookmarkDb.getReadableDatabase()
                        .rawQuery
                                (
                                        "SELECT _id, name, url, type, created_time FROM bookmark ORDER BY created_time DESC",
                                        null
                                );
                startManagingCursor(bookmarkCursor);
                listView.setAdapter
                        (
                                new BookmarkCursorAdapter(
                                        instance,
                                        bookmarkDb,
                                        bookmarkCursor
                                )
                        );
                listView.invalidateViews();
                Toast.makeText(instance, "Delete it Successful!", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below runs once per instance; see created.
        if (!created) {
            // A window feature has to be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.batbrowser_activity);

            // Set before any listener is installed, since listeners and toasts use it.
            instance = this;

            preferences = PreferenceManager
                    .getDefaultSharedPreferences
                            (
                                    this
                            );
            preferences
                    .registerOnSharedPreferenceChangeListener
                            (
                                    preferenceChangeListener
                            );

            // The tab list and databases must exist before the first tab is added and any query
            // runs.
            webViews = new ArrayList();
            bookmarkDb = new BookmarkDatabase(this);
            historyDb = new HistoryDatabase(getApplicationContext());
            WebView currentView = new WebView(this);

            reloadButton = (ImageButton) findViewById(R.id.reloadBtn);
            searchButton = (ImageButton) findViewById(R.id.searchBtn);
            backwardButton = (ImageButton) findViewById(R.id.backwardBtn);
            forwardButton = (ImageButton) findViewById(R.id.forwardBtn);
            operationButton = (ImageButton) findViewById(R.id.operationBtn);
            navigationButton = (ImageButton) findViewById(R.id.navigationBtn);
            tabButton = (ImageButton) findViewById(R.id.tabBtn);
            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            // The progress bar and all four overlays start hidden, so the first hideOverlays call
            // returns false and the first tap reaches its action.
            progressBar.setVisibility(ProgressBar.GONE);
            urlView = (TextView) findViewById(R.id.url_search_input);
            inputBoxFrame = (FrameLayout) findViewById(R.id.input_box_frame);
            inputBoxFrame.setVisibility(FrameLayout.GONE);
            bookmarkFrame = (FrameLayout) findViewById(R.id.bookmark_frame);
            bookmarkFrame.setVisibility(FrameLayout.GONE);
            operationMenuFrame = (FrameLayout) findViewById(R.id.operation_menu_frame);
            operationMenuFrame.setVisibility(FrameLayout.GONE);
            webViewFrame = (FrameLayout) findViewById(R.id.webView_frame);
            // The first tab is attached and stored at index 0, which matches the initial
            // currentTab of 0.
            webViewFrame.addView(currentView);
            tabListFrame = (FrameLayout) findViewById(R.id.tab_list_frame);
            tabListFrame.setVisibility(FrameLayout.GONE);
            webViews.add(currentView);
            // A new tab has no history yet, so both navigation icons start greyed.
            forwardButton.setImageResource(R.drawable.forward_disabled);
            backwardButton.setImageResource(R.drawable.backward_disabled);
            reloadButton.setOnClickListener(new ReloadButtonListener(this));
            searchButton.setOnClickListener(new SearchButtonListener(this));
            backwardButton.setOnClickListener
                    (
                            new BackButtonListener(this)
                    );
            forwardButton.setOnClickListener
                    (
                            new ForwardButtonListener(this)
                    );
            operationButton.setOnClickListener
                    (
                            new OperationButtonListener(this)
                    );
            navigationButton.setOnClickListener(new NavigationButtonListener(this));
            tabButton.setOnClickListener(new TabButtonListener(this));
            urlView.setOnClickListener
                    (
                            new UrlViewClickListener(this)
                    );
            // Runs last because setUpWebView sets reloadButton's icon, which is only found above.
            setUpWebView(currentView, aboutUrl);
            created = true;
        }
    }

    /**
     * close the db
     */
    @Override
    public void onDestroy() {
        // Closes both databases. historyDb is static, so it is closed through the class-wide
        // reference.
        super.onDestroy();
        // Releases the bookmark and history databases.
        bookmarkDb.close();
        historyDb.close();
    }

    /**
     * onkeydown button
     *
     * @param keyCode
     * @param event
     * @return true if the key was handled
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press while an overlay is open only closes the overlays and is consumed.
        // Otherwise only BACK is consumed, and goBack either steps back or shows the last-page
        // toast; other keys return false.
        boolean processed = false;
        if (hideOverlays()) {
            processed = true;
        } else {
            WebView currentView = (WebView) webViews.get(currentTab);
            if (currentView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
                goBack();
                processed = true;
            } else if (!currentView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
                goBack();
                processed = true;
            }
        }
        return processed;
    }

    /**
     * Activity Pause()
     */
    @Override
    public void onPause() {
        super.onPause();
        // Only logs the lifecycle event.
        Log.v("ACTIVITY", "onPause");
    }

    /**
     * Activity Resume()
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.v("ACTIVITY", "onResume");
    }

}
