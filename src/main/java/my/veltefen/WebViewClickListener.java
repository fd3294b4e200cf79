/*
 * Shows an alert titled with the clicked view's toString text, with an OK button handled by
 * DialogCancelListener; setUpWebView puts it on every tab.
 */
package my.veltefen;

import android.app.AlertDialog;
import android.view.View;

final class WebViewClickListener implements View.OnClickListener {

    private BatBrowser objBatBrowser;

    WebViewClickListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * click Listener event
     *
     * @param v the view that was clicked.
     */
    @Override
    final public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(objBatBrowser)
                .create();
        dialog.setTitle("" + v);
        dialog.setButton("OK", new DialogCancelListener(objBatBrowser));
        dialog.setIcon(R.drawable.icon);
        dialog.show();
    }
}
