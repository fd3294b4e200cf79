/*
 * Shows the settings screen from R.xml.preferences and hooks the cleaner_history entry to a
 * confirm dialog whose OK button empties the history table.
 */
package my.veltefen;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class EditPreferences extends PreferenceActivity {
    /**
     * Preferences View
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        Preference cleanerHistory = findPreference("cleaner_history");
        cleanerHistory.setOnPreferenceClickListener(new ClearHistoryClickListener(this));
    }
}
