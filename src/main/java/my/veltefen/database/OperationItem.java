/*
 * Plain holder for one operation menu row: a title, which toString returns so list adapters
 * display it, and the action string that OperationMenuItemClickListener matches.
 */
package my.veltefen.database;

/**
 * A title and action pair. Both start as empty strings, not null.
 */
public final class OperationItem {
  private String title = "";
  private String action = "";
  
  public OperationItem(){
  }
  
  public final String getTitle() {
    return title;
  }
  
  public final void setTitle(String title) {
    this.title = title;
  }
  
  public final String getAction() {
    return action;
  }
  
  public final void setAction(String action) {
    this.action = action;
  }
  
  @Override
  public final String toString(){
    return this.title;
  }
}
