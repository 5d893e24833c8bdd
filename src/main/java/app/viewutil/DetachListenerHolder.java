/*
 * Holds the detach callbacks for one view. ViewExtensionsKt creates it and stores it in a view
 * tag. Listeners are kept in registration order and fired from the newest back.
 */
package app.viewutil;

import app.util.arrays.q_2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final class DetachListenerHolder {

    private final ArrayList listeners = new ArrayList();

    public DetachListenerHolder() {
    }

    public final void addListener(OnDetachListener onDetachListener) {
        Intrinsics.checkNotNullParameter(onDetachListener, "listener");
        // Duplicates are allowed, so a listener added twice is notified twice.
        this.listeners.add(onDetachListener);
    }

    public final void notifyListeners() {
        // newest listener first
        for (int i = q_2.l(this.listeners); -1 < i; --i) {
            ((OnDetachListener)this.listeners.get(i)).onDetach();
        }
    }

    public final void removeListener(OnDetachListener onDetachListener) {
        Intrinsics.checkNotNullParameter(onDetachListener, "listener");
        // ArrayList.remove(Object) drops only the first equal entry, so one duplicate is left
        // behind.
        this.listeners.remove(onDetachListener);
    }
}
