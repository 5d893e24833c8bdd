/*
 * Named static integer identifiers for icon drawables. The fields are not final, so their values
 * can be reassigned at run time.
 */
package app.resources4;

public abstract class DrawableIds { 
public static int batteryIcon = 2131230916;
	  public static int carIcon = 2131230917;
	   public static int ecuIcon = 2131230988;
	   			public static int hornIcon = 2131231128;
	   			public static int lightIcon = 2131231129;
	   			public static int stopIcon = 2131231130;
	   			public static int warningIcon = 2131231152;
}
