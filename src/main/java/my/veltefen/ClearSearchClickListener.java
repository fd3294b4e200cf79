/*
 * Click handler that empties the EditText it was given. It leaves the input box open and does not
 * touch the browser, so new words can be typed at once.
 */
package my.veltefen;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the search box from its clear button.
 */
final class ClearSearchClickListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    private EditText input;

    ClearSearchClickListener(BatBrowser browser, EditText searchInput) {
        objBatBrowser = browser;
        input = searchInput;
    }

    /**
     * clear the input
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        input.setText("");
    }
}
