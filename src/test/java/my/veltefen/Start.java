/*
 * Builds the app's launcher activity under Robolectric, fakes a finished load on its first tab and
 * prints the address bar text, that tab's URL and the tab count.
 */
package my.veltefen;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: resolves the launcher activity that the manifest declares, starts it under
 * Robolectric, the host here, and prints what the screen shows. Run by the README's start
 * command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Null here if the manifest declares no launcher activity, which then fails on
        // getComponent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("my.veltefen");
        // setup() carries the activity through create, start, resume and visible, so its tabs
        // exist before they are read.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        BatBrowser browser = (BatBrowser) activity;
        WebView tab = (WebView) browser.webViews.get(0);
        // The host reports the finished page load.
        tab.getWebChromeClient().onProgressChanged(tab, 100);
        System.out.println("URL bar: " + browser.urlView.getText());
        System.out.println("first tab: " + tab.getUrl());
        System.out.println("tabs: " + browser.webViews.size());
    }
}
