/*
 * Loads whatever was typed in the shared input box, once normalized into a url, in the current
 * tab, and closes the box.
 */
package my.veltefen;

import android.view.View;
import android.widget.EditText;

/**
 * Loads the typed address in the current tab from the Go button.
 */
final class GoUrlClickListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    private EditText input;

    GoUrlClickListener(BatBrowser browser, EditText urlInput) {
        objBatBrowser = browser;
        input = urlInput;
    }

    /**
     * hide the input box and open the address
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        objBatBrowser.inputBoxFrame.setVisibility(View.GONE);
        // normalizeUrl trims the text and adds an http scheme where none was typed, and it turns
        // about:about into the home page, as BatBrowserTest checks.
        objBatBrowser.loadInCurrentTab(objBatBrowser.normalizeUrl(input.getText().toString()));
    }
}
