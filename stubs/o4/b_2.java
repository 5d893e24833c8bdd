package o4;

import java.util.AbstractList;
import kotlin.enums.EnumEntriesKt;

/** Stand-in for kotlin.enums.EnumEntriesKt under its renamed name: {@code a(values)} is enumEntries. */
public final class b_2 {
    private b_2() {
    }

    public static a_2 a(Enum[] values) {
        java.util.List<?> entries = EnumEntriesKt.enumEntries(values);
        return new Entries(entries);
    }

    private static final class Entries extends AbstractList implements a_2 {
        private final java.util.List<?> entries;

        Entries(java.util.List<?> entries) {
            this.entries = entries;
        }

        @Override
        public Object get(int index) {
            return entries.get(index);
        }

        @Override
        public int size() {
            return entries.size();
        }
    }
}
