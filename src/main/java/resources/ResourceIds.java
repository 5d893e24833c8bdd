/*
 * Holds a fixed resource id for the fragment container view.
 */
package resources;

import androidx.annotation.IdRes;

public abstract class ResourceIds {
    @IdRes
    public static int fragmentContainerId = 2131297033;
}
