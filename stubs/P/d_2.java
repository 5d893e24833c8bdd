package P;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder;
import java.util.AbstractMap;
import java.util.Set;

/**
 * Stand-in for the persistent hash map of kotlinx.collections.immutable (as bundled in the Compose
 * runtime) under its renamed name, holding the real map: {@code u} is put, {@code v} remove,
 * {@code d.a()} the empty map.
 */
public final class d_2 extends AbstractMap {
    public static final Companion d = new Companion();

    private final PersistentHashMap map;

    private d_2(PersistentHashMap map) {
        this.map = map;
    }

    public d_2 u(Object key, Object value) {
        return new d_2(map.put(key, value));
    }

    public d_2 v(Object key) {
        PersistentHashMapBuilder builder = map.builder();
        ((java.util.Map) builder).remove(key);
        return new d_2(builder.build());
    }

    @Override
    public boolean containsKey(Object key) {
        return ((java.util.Map) map).containsKey(key);
    }

    @Override
    public Object get(Object key) {
        return ((java.util.Map) map).get(key);
    }

    @Override
    public Set entrySet() {
        return map.entrySet();
    }

    /** The companion under its renamed name: {@code a} is emptyOf. */
    public static final class Companion {
        public d_2 a() {
            return new d_2(PersistentHashMap.Companion.emptyOf$runtime_release());
        }
    }
}
