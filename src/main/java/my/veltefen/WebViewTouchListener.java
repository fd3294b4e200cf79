/*
 * Makes each touch on a page first close any open overlay. When none was open, a press or release
 * focuses the view if it lacks focus. Returning false lets the WebView handle the touch as usual.
 */
package my.veltefen;

import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchListener implements View.OnTouchListener {

    private BatBrowser objBatBrowser;

    WebViewTouchListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * touch the webview
     *
     * @param v
     * @param event
     * @return false, so the touch is passed on
     */
    @Override
    final public boolean onTouch(View v, MotionEvent event) {
        if (!objBatBrowser.hideOverlays()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    if (!v.hasFocus()) {
                        v.requestFocus();
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

}
