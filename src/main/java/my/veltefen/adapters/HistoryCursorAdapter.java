/*
 * Binds history records from a cursor into list rows. newView inflates the shared row layout and
 * stores a HistoryViewHolder in its tag. bindView, which CursorAdapter runs for each visible
 * position, hands the cursor at that record to the holder.
 */
package my.veltefen.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import my.veltefen.R;
import my.veltefen.database.HistoryDatabase;

public final class HistoryCursorAdapter extends CursorAdapter {
  private Cursor cursor = null;
  private Activity activity = null;
  private HistoryDatabase database = null;
  
  public HistoryCursorAdapter(Activity activity, HistoryDatabase database, Cursor cursor) {
    // CursorAdapter needs an _id column in the cursor, and the history table declares one.
    super(activity , cursor);
    this.activity = activity;
    this.cursor = cursor;
    this.database = database;
  }
  
  @Override
  public final void bindView(View view, Context context, Cursor cursor) {
    HistoryViewHolder holder = (HistoryViewHolder)view.getTag();
    holder.bind(cursor);
  }
  
  @Override
  public final View newView(Context context, Cursor cursor, ViewGroup parent) {
    View row = activity.getLayoutInflater().inflate(R.layout.row, parent, false);
    row.setTag(new HistoryViewHolder(row));
    return row;
  }
}
