/*
 * Click handler that asks the browser to show its operation menu. Taps on the menu's rows are then
 * carried out by OperationMenuItemClickListener.
 */
package my.veltefen;

import android.view.View;

/**
 * Opens the operation menu from the operation button.
 */
final class OperationButtonListener implements View.OnClickListener {
    private BatBrowser objBatBrowser;

    OperationButtonListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * show the operation menu
     *
     * @param view the view that was clicked
     */
    @Override
    final public void onClick(View view) {
        objBatBrowser.showOperationMenu();
    }
}
