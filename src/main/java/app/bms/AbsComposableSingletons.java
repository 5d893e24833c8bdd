/*
 * Holds one shared composable lambda that wraps AbsLambda under a fixed key. IntegralAbsFteEcu
 * passes it to ComposeFragment for its only fault page.
 */
package app.bms;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class AbsComposableSingletons {

    public static final AbsComposableSingletons INSTANCE = new AbsComposableSingletons();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1507884919, false, AbsLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
