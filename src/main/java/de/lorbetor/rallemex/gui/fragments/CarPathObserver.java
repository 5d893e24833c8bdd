/*
 * Adapts a Kotlin one-argument function into a LiveData Observer and forwards each changed value
 * to it. Equality and hashing follow the wrapped function, so two adapters around the same
 * function compare equal.
 */
package de.lorbetor.rallemex.gui.fragments;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class CarPathObserver implements Observer, FunctionAdapter {
    CarPathObserver(Function1 fn) {
        Intrinsics.checkNotNullParameter(fn, "function");
        function = fn;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object p0) {
        function.invoke(p0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only an object that is both an Observer and a FunctionAdapter can be equal to this one.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        } else {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    private final Function1 function;
}
