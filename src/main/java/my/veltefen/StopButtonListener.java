package my.veltefen;

import android.view.View;

/**
 * Goes forward in the current tab from the forward button.
 */
final class StopButtonListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    StopButtonListener(BatBrowser browser) {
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
