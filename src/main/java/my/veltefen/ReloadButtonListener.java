/*
 * Click handler that leaves the choice to the browser's reloadOrStop. The tests show a page that
 * is still loading being stopped and a finished one being reloaded, with the icon switching to
 * match.
 */
package my.veltefen;

import android.view.View;

/**
 * Reloads the current page, or stops it while it loads, from the reload button.
 */
final class ReloadButtonListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    ReloadButtonListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * reload or stop the current page
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        objBatBrowser.reloadOrStop();
    }
}
