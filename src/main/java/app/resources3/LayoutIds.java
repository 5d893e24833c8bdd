package app.resources3;

import de.lorbetor.rallemex.R;

/** Layout ids of the list rows. */
public final class LayoutIds {
    public static int list_grid_row_image = R.layout.list_grid_row_image;
    public static int list_row_double_line = R.layout.list_row_double_line;
    public static int list_row_no_pic = R.layout.list_row_no_pic;
    public static int list_labeled_image = R.layout.list_labeled_image;
    public static int list_row_details = R.layout.list_row_details;
    public static int list_row_double_line_details = R.layout.list_row_double_line_details;
    public static int list_row_star = R.layout.list_row_star;
}
