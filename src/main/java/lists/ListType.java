package lists;

/**
 * How a list screen shows its rows: as a grid or a list, with or without a picture, a second line,
 * details or a star.
 */
public enum ListType {
    GRID,
    GRID_NO_PIC,
    LIST,
    LIST_STAR,
    LIST_DETAILS,
    LIST_DOUBLE_LINE,
    LIST_DOUBLE_LINE_DETAILS,
    LIST_NO_PIC,
    LIST_SPLASH_IMAGE
}
