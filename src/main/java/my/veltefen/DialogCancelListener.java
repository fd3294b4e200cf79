/*
 * Dialog button handler that cancels whichever dialog delivered the click, whatever button it was.
 * Only the dialog passed in is used, not any stored state.
 */
package my.veltefen;

import android.content.DialogInterface;

/**
 * Closes the dialog that WebViewClickListener shows.
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    private BatBrowser objBatBrowser;

    DialogCancelListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * cancel the dialog
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
