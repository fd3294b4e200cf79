/*
 * Switches to the tab that was tapped in the tab list. It then hides the list and redraws its
 * rows.
 */
package my.veltefen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Switches to the tab tapped in the tab list.
 */
final class TabItemClickListener implements AdapterView.OnItemClickListener {
    private BatBrowser objBatBrowser;

    private ListView tabList;

    TabItemClickListener(BatBrowser browser, ListView listView) {
        objBatBrowser = browser;
        tabList = listView;
    }

    /**
     * show the tapped tab and hide the tab list
     *
     * @param parent   the list
     * @param view     the row that was tapped
     * @param position the tab's index in webViews
     * @param id       the row id
     */
    @Override
    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // switchTab is given both the old and the new index, so currentTab must still name the old
        // tab here. The row position doubles as the index into webViews.
        objBatBrowser.switchTab(objBatBrowser.currentTab, position);
        objBatBrowser.tabListFrame.setVisibility(View.GONE);
        tabList.invalidateViews();
    }
}
