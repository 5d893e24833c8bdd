/*
 * View helpers built on two view tags. One holds a DetachListenerHolder, created on first use. The
 * other holds a Boolean flag. Listeners added with addDetachListener run only when a dispatch
 * method is called for a sequence of views. hasFlaggedAncestor scans a sequence of views for a set
 * flag.
 */
package app.viewutil;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.Z_2;
import androidx.core.view.a0_2;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewExtensionsKt {

    private static final int listenerTagKey = ViewTagKeys.listenerTagKey;
    
    private static final int flagTagKey = ViewTagKeys.flagTagKey;

    public static final void addDetachListener(View view, OnDetachListener onDetachListener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onDetachListener, "listener");
        getListenerHolder(view).addListener(onDetachListener);
    }

    public static final void dispatchDetachToChildren(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        // Each visited view goes through getListenerHolder, so a view with no listeners gets an
        // empty holder tagged onto it as a side effect.
        for (Iterator iterator = Z_2.a(viewGroup).iterator(); iterator.hasNext(); ) {
            View view = (View) iterator.next();
            getListenerHolder(view).notifyListeners();
        }
    }

    public static final void dispatchDetachToSelfAndDescendants(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        for (Iterator iterator = a0_2.a(view).iterator(); iterator.hasNext(); ) {
            View view1 = (View) iterator.next();
            getListenerHolder(view1).notifyListeners();
        }
    }

    /**
     * The tag under this key is read back as a DetachListenerHolder, so any other object stored
     * there would make the cast throw ClassCastException.
     */
    private static final DetachListenerHolder getListenerHolder(View view) {
        int n = listenerTagKey;
        DetachListenerHolder holderObject = (DetachListenerHolder)view.getTag(n);
        if (holderObject != null) return holderObject;

        holderObject = new DetachListenerHolder();
        // Storing the new holder lets later add, remove and dispatch calls on this view share one
        // list.
        view.setTag(n, holderObject);

        return holderObject;
    }

    public static final boolean hasFlaggedAncestor(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Iterator iterator = a0_2.b(view).iterator();
        for (; iterator.hasNext(); ) {
            Object headObj = iterator.next();
            // Elements that are not Views are skipped, and the scan stops at the first flagged
            // one.
            if (headObj instanceof View && isFlagged((View)headObj)) {
                return true;
            }
        }

        return false;
    }

    public static final boolean isFlagged(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Object tagObj = view.getTag(flagTagKey);
        // A missing tag, or a tag of any other type such as a String, reads as false.
        Boolean boolObj = tagObj instanceof Boolean ? (Boolean)tagObj : null;
        if(boolObj == null) {
            boolObj = (Boolean)false;
        }
        return boolObj;
    }

    public static final void removeDetachListener(View view, OnDetachListener onDetachListener) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onDetachListener, "listener");
        // Removing from a view with no holder first creates an empty one, and the removal then
        // does nothing.
        getListenerHolder(view).removeListener(onDetachListener);
    }

    public static final void setFlagged(View view, boolean bool) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Passing false stores Boolean.FALSE rather than clearing the tag, and isFlagged reads
        // that the same as unset.
        view.setTag(flagTagKey, Boolean.valueOf(bool));
    }
}
