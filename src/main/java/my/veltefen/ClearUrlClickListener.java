/*
 * Click handler that blanks the EditText passed in and leaves the input box open. The tests show
 * the same clear button empties the box in both URL and search mode.
 */
package my.veltefen;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the URL box from its clear button.
 */
final class ClearUrlClickListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    private EditText input;

    ClearUrlClickListener(BatBrowser browser, EditText urlInput) {
        objBatBrowser = browser;
        input = urlInput;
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
