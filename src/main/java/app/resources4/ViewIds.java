/*
 * Named static integer identifiers for views such as the toolbar, buttons, list and title.
 */
package app.resources4;

public abstract class ViewIds { 
public static int toolbarView = 2131296575;
public static int buttonView = 2131296635;
public static int listView = 2131296636;
    public static int sendButtonView = 2131296641;
    public static int titleView = 2131296910;
    public static int contentView = 2131296993;
}
