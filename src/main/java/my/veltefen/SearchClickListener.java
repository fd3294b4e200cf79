/*
 * Runs a web search for the text in the shared input box. It closes the box and loads the results
 * page for the encoded words in the current tab.
 */
package my.veltefen;

import android.view.View;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Searches the web for the typed words in the current tab from the Search button.
 */
final class SearchClickListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    private EditText input;

    SearchClickListener(BatBrowser browser, EditText searchInput) {
        objBatBrowser = browser;
        input = searchInput;
    }

    /**
     * hide the input box and load the search results
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        objBatBrowser.inputBoxFrame.setVisibility(View.GONE);
        try {
            // URLEncoder form-encodes the words, so "bat & ball" becomes bat+%26+ball, as
            // BatBrowserTest checks. The text is used exactly as typed, with no trimming.
            objBatBrowser.loadInCurrentTab("http://www.google.com/search?q="
                    + URLEncoder.encode(input.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
        }
    }
}
