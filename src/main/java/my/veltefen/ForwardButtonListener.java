/*
 * Click handler that passes a tap to the browser's goForward. The tests show the forward icon
 * turns disabled when the tab has no forward history left.
 */
package my.veltefen;

import android.view.View;

/**
 * Goes forward in the current tab from the forward button.
 */
final class ForwardButtonListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    ForwardButtonListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * go forward
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        objBatBrowser.goForward();
    }
}
