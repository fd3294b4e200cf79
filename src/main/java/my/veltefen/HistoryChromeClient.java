/*
 * Watches load progress for every tab, since setUpWebView gives each WebView its own instance. On
 * each callback it sets the back and forward icons from the current tab, which is not always the
 * reporting view. When a load reaches 100 it records the page in the history table. Only when the
 * reporting view is the current tab does it update the reload icon, progress bar and title text.
 */
package my.veltefen;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.Date;

final class HistoryChromeClient extends WebChromeClient {
    /**
     * Reached for its package-private fields: webViews, currentTab, the buttons, progressBar and
     * urlView.
     */
    private BatBrowser objBatBrowser;

    HistoryChromeClient(BatBrowser browser) {
        super();
        objBatBrowser = browser;
    }

    /**
     * update the navigation buttons and progress, and record finished pages in the history
     *
     * @param view
     * @param newProgress
     */
    @Override
    final public void onProgressChanged(WebView view, int newProgress) {
        //设置backButton是否启用
        if (((WebView) objBatBrowser.webViews
                .get(objBatBrowser.currentTab)).canGoBack()) {
            objBatBrowser.backwardButton
                    .setImageResource
                            (
                                    R.drawable.backward
                            );
        } else {
            objBatBrowser.backwardButton
                    .setImageResource
                            (
                                    R.drawable.backward_disabled
                            );
        }

        //设置forwardButton是否启用
        if (((WebView) objBatBrowser.webViews
                .get(objBatBrowser.currentTab)).canGoForward()) {
            objBatBrowser.forwardButton
                    .setImageResource
                            (
                                    R.drawable.forward
                            );
        } else {
            objBatBrowser.forwardButton
                    .setImageResource
                            (
                                    R.drawable.forward_disabled
                            );
        }

        String name;
        String url;
        long createdTime;

        // A finished load of any tab, visible or not, adds one history row. Each later callback at
        // 100 for the same page adds another.
        if (newProgress == 100) {
            name = view.getTitle();
            url = view.getUrl();
            if (name == null) {
                name = url; // if title is not exits then use url as title.
            } else {
                if (name.trim().length() <= 0) {
                    name = url;
                }
            }

            // Skipped when both the title and the URL are null or blank.
            if (name != null && name.trim().length() > 0) {
                String curUrl = url;
                // The bundled start page is saved under its short alias, so reopening it from
                // history goes through setUpWebView's alias mapping.
                if (url.equals(objBatBrowser.homePageUrl)) {
                    curUrl = objBatBrowser.aboutUrl;
                }

                // Milliseconds since the epoch; used to sort the history list and as the key when
                // a history row is deleted.
                createdTime = new Date().getTime();
                ContentValues values = new ContentValues();
                values.put("name", name);
                values.put("url", curUrl);
                values.put("type", "history");
                values.put("created_time", createdTime);
                SQLiteDatabase db = BatBrowser.historyDb
                        .getWritableDatabase();
                // "name" is the null-column hack, so an insert with an empty set of values would
                // still be valid.
                db.insert("history", "name", values);
            }
        }

        // Shared controls show only the visible tab's load, so a background tab loading does not
        // flicker the bar or title.
        if (((WebView) objBatBrowser.webViews
                .get(objBatBrowser.currentTab))
                .equals(view)) {
            if (newProgress == 100) {
                objBatBrowser.reloadButton
                        .setImageResource
                                (
                                        R.drawable.reload
                                );
                objBatBrowser.progressBar
                        .setVisibility
                        (
                                ProgressBar.GONE
                        );
                if (view != null) {
                    objBatBrowser.urlView.setText(view.getTitle());
                }

            } else {
                // During loading the title area shows "Loading..." rather than the page title.
                objBatBrowser.progressBar
                        .setProgress(view.getProgress());
                objBatBrowser.urlView.setText("Loading...");
                objBatBrowser.reloadButton
                        .setImageResource
                                (
                                        R.drawable.stop
                                );
                objBatBrowser.progressBar
                        .setVisibility
                                (
                                        ProgressBar.VISIBLE
                                );
            }
        }
    }
}
