package my.veltefen;

import android.content.DialogInterface;

final class ClearHistoryConfirmListener
        implements
        DialogInterface.OnClickListener {
    private ClearHistoryClickListener clickListener;

    ClearHistoryConfirmListener(ClearHistoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * clear the history
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked or the position
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Deletes every history row through BatBrowser.historyDb, which is set only after
        // BatBrowser has been created.
        BatBrowser.clearHistory();
    }
}
