package N;

import java.util.Set;

/**
 * Stand-in for kotlinx.collections.immutable.PersistentSet under its renamed name: {@code add_2}
 * and {@code remove_2} are add and remove, each giving the changed set.
 */
public interface h_2 extends Set {
    h_2 add_2(Object element);

    h_2 remove_2(Object element);
}
