/*
 * Holds one shared composable lambda that wraps BmsKp2Lambda under a fixed key and hands it out
 * through getLambda1.
 */
package app.bms;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class BmsKp2ComposableSingletons {

    public static final BmsKp2ComposableSingletons INSTANCE = new BmsKp2ComposableSingletons();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1291813678, false, BmsKp2Lambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
