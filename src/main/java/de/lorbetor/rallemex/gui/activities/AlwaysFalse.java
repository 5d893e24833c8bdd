/*
 * Zero-argument function that always returns false, boxed through invoke, with one shared INSTANCE
 * used as a fallback navigate-up callback.
 */
package de.lorbetor.rallemex.gui.activities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlwaysFalse extends Lambda implements Function0 {

    public static final AlwaysFalse INSTANCE = new AlwaysFalse();
    public AlwaysFalse () {
        super(0);
    }

    public final boolean evaluate() {
        return false;
    }

    @Override
    public Object invoke() {
        return evaluate();
    }
}
