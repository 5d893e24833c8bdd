/*
 * A list of ModuleEntry rows that parseModuleGroups builds from text records, one per string. Each
 * record is split on "','", trailing empty parts are dropped, and positions 0 id, 1 group, 2
 * control module type, 4 slot, 5 position and 6 version are read; position 3 is skipped.
 * Object-typed lookups and removal ignore non-ModuleEntry arguments, and matches are by identity
 * because ModuleEntry has no equals. size goes through getCount, which calls super.size.
 */
package app.catalog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleList extends ArrayList<ModuleEntry> {
    @NotNull
    public static final ModuleList.Companion Companion = new ModuleList.Companion ( null );
    /**
     * ArrayList is Serializable, so this fixed id is used for the serialized form instead of a
     * computed one.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public boolean contains(@Nullable Object element) {
        return element instanceof ModuleEntry ? this.containsModule((ModuleEntry) element) : false;
    }

    @Override
    public int indexOf(@Nullable Object element) {
        return element instanceof ModuleEntry ? this.indexOfModule((ModuleEntry) element) : -1;
    }

    @Override
    public int lastIndexOf(@Nullable Object element) {
        return element instanceof ModuleEntry ? this.lastIndexOfModule((ModuleEntry) element) : -1;
    }

    public void parseModuleGroups(@NotNull String[] groups) {
        Intrinsics.checkNotNullParameter(groups, "groups");

        for (String group : groups ) {
            // split on "','" and drop trailing empty parts
            List parts = new D4.f_2 ( "','" ).c ( group, 0 );
            Collection trimmed = null;
            // Finds the last non-empty part from the end; nextIndex() after previous() is its
            // index. For [1, g, ""] that index is 1, so the count kept is 2.
            ListIterator iterator = parts.listIterator ( parts.size () );
            while ( iterator.hasPrevious () ) {
                if ( ( (String) iterator.previous () ).length () != 0 ) {
                    trimmed = i4.q_2.o0 ( parts, iterator.nextIndex () + 1 );
                    break;
                }
            }
            // Reached when every part is empty or there are no parts.
            if ( trimmed == null ) {
                trimmed = i4.q_2.k ();
            }
            // At least seven parts must remain, or attrs[6] throws ArrayIndexOutOfBoundsException.
            // Id, slot, position and version must parse as integers, or Integer.valueOf throws
            // NumberFormatException, and records added before that point stay in the list.
            String[] attrs = (String[]) trimmed.toArray ( new String[0] );

            int moduleId = Integer.valueOf ( D4.g_2.q ( attrs[0], "'", "", false, 4, null ) ).intValue ();
            String moduleGroup = D4.g_2.q ( attrs[1], "'", "", false, 4, null );
            String controlModuleType = D4.g_2.q ( attrs[2], "'", "", false, 4, null );
            int slot = Integer.valueOf ( D4.g_2.q ( attrs[4], "'", "", false, 4, null ) ).intValue();
            int position = Integer.valueOf ( D4.g_2.q ( attrs[5], "'", "", false, 4, null ) ).intValue ();
            int version = Integer.valueOf ( D4.g_2.q ( attrs[6], "'", "", false, 4, null ) ).intValue();
            this.add ( new ModuleEntry( moduleId, moduleGroup, controlModuleType, slot, position, version ) );
        }

    }

    public final boolean containsModule(ModuleEntry element) {
        return super.contains(element);
    }

    public final int indexOfModule(ModuleEntry element) {
        return super.indexOf(element);
    }

    public final int lastIndexOfModule(ModuleEntry element) {
        return super.lastIndexOf(element);
    }

    public final int getCount() {
        return super.size();
    }

    /**
     * remove(int) is not overridden and still removes by index.
     */
    @Override
    public boolean remove(@Nullable Object element) {
        return element instanceof ModuleEntry ? this.removeModule((ModuleEntry) element) : false;
    }

    public final boolean removeModule(ModuleEntry element) {
        return super.remove(element);
    }

    @Override
    public int size() {
        return this.getCount();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(v4.g_2 marker) {
            this();
        }
    }
}
