package app.resources3;

import de.lorbetor.rallemex.R;

/** View ids of the list rows. */
public final class ViewIds {
    public static int list_title = R.id.list_title;
    public static int list_subtitle = R.id.list_subtitle;
    public static int list_image = R.id.list_image;
    public static int star = R.id.star;
}
