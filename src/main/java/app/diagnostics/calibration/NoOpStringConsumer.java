/*
 * Function1 singleton that takes a String, checks it is not null and discards it; the please-wait
 * view receives it as a callback that does nothing.
 */
package app.diagnostics.calibration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpStringConsumer extends Lambda<Unit> implements Function1<String, Unit> {
    public static final NoOpStringConsumer INSTANCE = new NoOpStringConsumer();

    NoOpStringConsumer() {
        super(1);
    }

    @Override
    public Unit invoke(String str) {
        consume(str);
        return Unit.INSTANCE;
    }

    public final void consume(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
