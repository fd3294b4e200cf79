package my.veltefen;

import android.app.AlertDialog;
import android.preference.Preference;

final class ClearHistoryClickListener
        implements
        Preference.OnPreferenceClickListener {
    private EditPreferences objEditPreferences;

    ClearHistoryClickListener(EditPreferences preference) {
        objEditPreferences = preference;
    }

    /**
     * OnPreferenceClick event
     *
     * @param preference The Preference object requesting the change.
     * @return true
     */
    @Override
    final public boolean onPreferenceClick(Preference preference) {
        // History is cleared only when OK is pressed.
        AlertDialog dialog = new AlertDialog.Builder(
                objEditPreferences)
                .create();
        dialog.setTitle("Are you sure?");
        dialog.setMessage("Clear History?");
        dialog.setButton("OK", new ClearHistoryConfirmListener(this));
        dialog.setIcon(R.drawable.icon);
        dialog.show();
        // True marks the click as handled.
        return true;
    }
}
