/*
 * Opens history.db at version 1. When the file is first created, it builds a history table with
 * the same columns as the bookmark table and inserts one starting entry.
 */
package my.veltefen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Date;

public final class HistoryDatabase extends SQLiteOpenHelper {
  public HistoryDatabase(Context context) {
    super(context, "history.db", null, 1);
  }
  
  @Override
  public final void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
        + "name TEXT, url TEXT, type TEXT, created_time LONG);");
    db.execSQL("insert into history (name,url, type, created_time) values ('Google','http://m.google.com', '', "+new Date().getTime() +");");
  }
  
  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
