/*
 * Holds one public static int identifier, which any code may reassign.
 */
package app.resources3;

public abstract class IdResources {
    
    public static int iconId=0x7f080091;
    
}
