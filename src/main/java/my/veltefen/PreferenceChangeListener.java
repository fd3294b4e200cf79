/*
 * Settings change callback that only writes each changed key to the log under the PREFERENCE tag.
 * OperationMenuTest looks for that tag to see that the listener is registered.
 */
package my.veltefen;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Logs changed settings. The browser reads each setting where it uses it, so nothing else is
 * updated here.
 */
final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private BatBrowser objBatBrowser;

    PreferenceChangeListener(BatBrowser browser) {
        objBatBrowser = browser;
    }

    /**
     * a setting changed
     *
     * @param sharedPreferences the changed preferences
     * @param key               the key of the changed setting
     */
    @Override
    final public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.v("PREFERENCE", key);
    }
}
