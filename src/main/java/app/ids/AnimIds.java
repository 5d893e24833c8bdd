/*
 * Holds two literal integer resource ids that other code reads by name.
 */
package app.ids;

/**
 * Resource identifier constants.
 */
public abstract class AnimIds {

    public static int codingMenu = 2131623939;

    public static int menu_function_selection = 2131623940;
    
}
