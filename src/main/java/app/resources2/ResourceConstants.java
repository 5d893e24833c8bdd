/*
 * One public static int, not final, so any code may reassign it.
 */
package app.resources2;

public abstract class ResourceConstants {
        public static int resourceId = 2130969011;
}
