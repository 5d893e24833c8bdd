/*
 * Keeps an insertion-ordered map of handles. lookupHandle passes the entry for the boxed id to
 * b_2.a, ignores name and returns null in every case.
 */
package app.registry;

import h4.w_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HandleRegistry {
    
    private final Map handles = new LinkedHashMap();

    public final Map getHandles() {
        return this.handles;
    }

    public final w_2 lookupHandle(int id, String name) {
        android.support.v4.media.session.b_2.a(this.handles.get(id));
        return null;
    }
}
