/*
 * Fills one bookmark row from the cursor's current record with a title, the url text and an icon
 * chosen by url prefix.
 */
package my.veltefen.adapters;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import my.veltefen.R;

public final class BookmarkViewHolder {
  private TextView title = null;
  private TextView url = null;
  private ImageView icon = null;
  
  BookmarkViewHolder(View row) {
    title = (TextView) row.findViewById(R.id.title);
    url = (TextView) row.findViewById(R.id.url);
    icon = (ImageView) row.findViewById(R.id.icon);
  }
  
  final void bind(Cursor cursor) {
    // Any exception in the body is caught and dropped, so the row keeps whatever was set before
    // it. For example, a null url sets both texts and then stops at startsWith, before any icon is
    // chosen.
    try {
      // Columns 1 and 2 are read as name and url, matching the bookmark table, where _id is column
      // 0.
      String name = cursor.getString(1);
      String url = cursor.getString(2);
      if(name == null)
        name = url;
      if(name == null || name.trim().length() == 0)
        name = "Unknown";
      
      title.setText(name);
      this.url.setText(url);
      // These prefixes are the seeded bookmark urls; any other url gets the generic bookmark icon.
      if(url.startsWith("http://m.google.com"))
        icon.setImageResource(R.drawable.favicon_google_com);
      else if(url.startsWith("http://m.facebook.com"))
        icon.setImageResource(R.drawable.favicon_facebook_com);
      else if(url.startsWith("http://m.twitter.com"))
        icon.setImageResource(R.drawable.favicon_twitter_com);
      else if(url.startsWith("http://wikipedia.org"))
        icon.setImageResource(R.drawable.favicon_wikipedia_org);
      else if(url.startsWith("http://flickr.com"))
        icon.setImageResource(R.drawable.favicon_flickr_com);
      else if(url.startsWith("http://youtube.com"))
        icon.setImageResource(R.drawable.favicon_youtube_com);
      else
        icon.setImageResource(R.drawable.bookmark);
    } catch (Exception e) {}
  }
}
