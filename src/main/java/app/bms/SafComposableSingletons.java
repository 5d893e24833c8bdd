/*
 * Holds two shared composable lambdas, each wrapping one SafLambda class under its own fixed key.
 * SemiActiveSuspensionCuX maps fault page 0 to lambda1 and page 1 to lambda2.
 */
package app.bms;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;

public final class SafComposableSingletons {

    public static final SafComposableSingletons INSTANCE = new SafComposableSingletons();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(886153857, false, SafLambdaOne.INSTANCE);

    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1017035990, false, SafLambdaTwo.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
