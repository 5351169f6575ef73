/*
 * Static integer constants for the book loading background, book and page entries.
 */
package app.ui.loading;

 public final  class BookLoadingIds {
    public static final  int book_loading_background = 0x7f060027;
    public static final  int book_loading_book = 0x7f060028;
    public static final  int book_loading_page = 0x7f060029;
}
