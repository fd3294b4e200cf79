/*
 * Dispatches a tap on the operation menu by the action string of the tapped row. The actions add
 * the current page as a bookmark, send its url to Instapaper, open the settings screen, load the
 * about page, or finish the activity. The action comes from the same adapter the menu list shows,
 * so position must index that adapter. The menu frame is hidden first for every row, and an
 * unknown action does nothing more. Only the Instapaper request runs off the main thread, and it
 * reports back with a toast.
 */
package my.veltefen;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

import my.veltefen.adapters.OperationMenuAdapter;
import my.veltefen.database.OperationItem;

/**
 * Carries out the operation menu row that was tapped.
 */
final class OperationMenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Instapaper's add API; the "instapaper_api" setting points it elsewhere.
     */
    private static final String INSTAPAPER_API = "https://www.instapaper.com/api/add";

    private BatBrowser objBatBrowser;

    /**
     * The adapter behind the menu list. Its items are OperationItem objects, and its positions
     * must match the list's positions.
     */
    private OperationMenuAdapter menuAdapter;

    OperationMenuItemClickListener(BatBrowser browser, OperationMenuAdapter adapter) {
        objBatBrowser = browser;
        menuAdapter = adapter;
    }

    /**
     * hide the menu and act on the row's action
     *
     * @param parent   the menu list
     * @param view     the row that was tapped
     * @param position the row's position
     * @param id       the row id
     */
    @Override
    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        objBatBrowser.operationMenuFrame.setVisibility(View.GONE);
        String action = ((OperationItem) menuAdapter.getItem(position)).getAction();
        // The current tab is looked up before branching, so every action works on the tab that was
        // current when the row was tapped.
        WebView currentView = (WebView) objBatBrowser.webViews.get(objBatBrowser.currentTab);
        if (action.equals("add_as_bookmark")) {
            String name = currentView.getTitle();
            String url = currentView.getUrl();
            // A blank title shows the URL, and the home asset is stored as aboutUrl, as in
            // HistoryChromeClient.
            if (name == null || name.trim().length() <= 0) {
                name = url;
            }
            // The home asset's url is stored as aboutUrl instead; OperationMenuTest adds the start
            // page and then finds about:about among the bookmarks.
            if (url.equals(objBatBrowser.homePageUrl)) {
                url = objBatBrowser.aboutUrl;
            }
            ContentValues bookmark = new ContentValues();
            bookmark.put("name", name);
            bookmark.put("url", url);
            bookmark.put("type", "bookmark");
            bookmark.put("created_time", new Date().getTime());
            // created_time holds epoch milliseconds from Date.getTime.
            objBatBrowser.bookmarkDb.getWritableDatabase().insert("bookmark", "name", bookmark);
            Toast.makeText(objBatBrowser, "Add it as Bookmark Successful!", Toast.LENGTH_SHORT).show();
        } else if (action.equals("instapaper")) {
            sendToInstapaper(currentView.getUrl());
        } else if (action.equals("settings")) {
            objBatBrowser.startActivity(new Intent(objBatBrowser, EditPreferences.class));
        } else if (action.equals("about")) {
            objBatBrowser.loadInCurrentTab(objBatBrowser.aboutUrl);
        } else if (action.equals("exit")) {
            objBatBrowser.finish();
        }
    }

    /**
     * send the url to Instapaper off the main thread and toast the answer
     *
     * @param url the page to save
     */
    private void sendToInstapaper(String url) {
        // Both settings are read on the main thread when the row is tapped. A later change does
        // not reach a request already under way, and an unset username is sent as an empty string.
        String username = objBatBrowser.preferences.getString("instapaper_username", "");
        String api = objBatBrowser.preferences.getString("instapaper_api", INSTAPAPER_API);
        // A new thread is started for each tap, because Android does not allow network calls on
        // the main thread.
        new Thread(() -> {
            String message = "Sending to Instapaper failed!";
            try {
                // Both values are URL-encoded as UTF-8 into the query string of a GET to the
                // configured api. getResponseCode is what actually sends the request.
                HttpURLConnection connection = (HttpURLConnection) new URL(api
                        + "?username=" + URLEncoder.encode(username, "UTF-8")
                        + "&url=" + URLEncoder.encode(url, "UTF-8")).openConnection();
                // 201 means saved and 403 a wrong username; anything else is a failure.
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code == 201) {
                    message = "Sent it to Instapaper!";
                } else if (code == 403) {
                    message = "Wrong Instapaper username!";
                }
            } catch (IOException e) {
                // The failure message stays.
            }
            // message is reassigned above, so it is copied into a final local that the UI lambda
            // can capture.
            String text = message;
            // A toast must be shown on the UI thread, so the answer is posted back through
            // runOnUiThread.
            objBatBrowser.runOnUiThread(
                    () -> Toast.makeText(objBatBrowser, text, Toast.LENGTH_LONG).show());
        }).start();
    }
}
