/*
 * Holds the two integer keys that ViewExtensionsKt passes to View.setTag and View.getTag.
 */
package app.viewutil;

public abstract class ViewTagKeys {

    public static int flagTagKey;

    public static int listenerTagKey;

    static {
        flagTagKey = 2131296597;
        listenerTagKey = 2131296776;
    }
}
