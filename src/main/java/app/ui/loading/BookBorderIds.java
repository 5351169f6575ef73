/*
 * Static integer constants, one for each book and page border or padding entry.
 */
package app.ui.loading;

public final class BookBorderIds {
    public static final int book_border = 0x7f070053;
    public static final int book_padding = 0x7f070054;
    public static final int page_border = 0x7f070111;
}
