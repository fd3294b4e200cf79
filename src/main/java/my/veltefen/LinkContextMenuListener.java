package my.veltefen;

import android.view.ContextMenu;
import android.view.View;

final class LinkContextMenuListener implements View.OnCreateContextMenuListener {

    private WebViewLongClickListener listen;
    LinkContextMenuListener(WebViewLongClickListener listen) {
        this.listen = listen;
    }

    /**
     * OnCreateContextMenuListener event
     *
     * @param menu     The context menu that is being built
     * @param v        The view that the context menu is being built for
     * @param menuInfo Extra information about the item for which the
     */
    @Override
    final public void onCreateContextMenu(
            ContextMenu menu,
            View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("HyperLink Operation");
        // Both items share id 1. BatBrowser.onContextItemSelected tells them apart by these exact
        // titles.
        menu.add(0, 1, 0, "Open in New Tab");
        menu.add(0, 1, 1, "Copy");
    }
}
