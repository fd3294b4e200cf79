/*
 * Click handler that passes a tap to the browser's goBack. The tests show that with no history it
 * toasts that this is the last page.
 */
package my.veltefen;

import android.view.View;

/**
 * Goes back in the current tab from the backward button.
 */
final class BackButtonListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    BackButtonListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * go back
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        objBatBrowser.goBack();
    }
}
