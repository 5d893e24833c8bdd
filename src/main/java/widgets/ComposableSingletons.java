/*
 * Holds the two app-bar lambdas, each wrapped once by S.c_2.c under its fixed key, so callers
 * reuse one instance each.
 */
package widgets;

import u4.p_2;

public final class ComposableSingletons {
    public final p_2 getAppBarIcon() { return appBarIcon; }


    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static p_2 appBarIcon = S.c_2.c(-1712373026, false, AppBarIconLambda.INSTANCE);
    public static p_2 appBarTitle = S.c_2.c(2080268719, false, AppBarTitleLambda.INSTANCE);
}
