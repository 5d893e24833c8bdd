/*
 * Named static integer identifiers for layouts used by screens and list items.
 */
package app.resources4;

public abstract class LayoutIds { 
 public static int mainLayout = 2131492928;
            public static int itemLayout = 2131492999;
            public static int dialogLayout = 2131493002;
                   public static int listLayout = 2131493003;
                   /**
                    * Unlike the other fields, this value comes from the generated R class instead
                    * of a literal.
                    */
                   public static int drawer_layout = de.lorbetor.rallemex.R.layout.nav_drawer_item;
}
