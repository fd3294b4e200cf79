/*
 * Opens bookmark.db at schema version 1. When the file is first created, it builds the bookmark
 * table and seeds six starting bookmarks whose urls match the favicon prefixes checked by
 * BookmarkViewHolder.
 */
package my.veltefen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Date;

public final class BookmarkDatabase extends SQLiteOpenHelper {
  public BookmarkDatabase(Context context) {
    super(context, "bookmark.db", null, 1);
  }
  
  @Override
  public final void onCreate(SQLiteDatabase db) {
    // _id comes first, then name and url, which is why the row holders read columns 1 and 2;
    // CursorAdapter also relies on _id.
    db.execSQL("CREATE TABLE bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
        + "name TEXT, url TEXT, type TEXT, created_time LONG);");
    // created_time is the current time in milliseconds since the epoch, concatenated into the SQL
    // as a number. Each insert calls new Date separately, so the six values may differ slightly.
    db.execSQL("insert into bookmark (name,url, type, created_time) values ('Youtube','http://youtube.com', '', "+new Date().getTime() +");");
    db.execSQL("insert into bookmark (name,url, type, created_time) values ('Flickr','http://flickr.com', '', "+new Date().getTime() +");");
    db.execSQL("insert into bookmark (name,url, type, created_time) values ('Wikipedia','http://wikipedia.org', '', "+new Date().getTime() +");");
    db.execSQL("insert into bookmark (name,url, type, created_time) values ('Twitter','http://m.twitter.com', '', "+new Date().getTime() +");");
    db.execSQL("insert into bookmark (name,url, type, created_time) values ('Facebook','http://m.facebook.com', '', "+new Date().getTime() +");");
    db.execSQL("insert into bookmark (name,url, type, created_time) values ('Google','http://m.google.com', '', "+new Date().getTime() +");");
  }
  
  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
