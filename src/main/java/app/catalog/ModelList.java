/*
 * A list of ModelEntry rows that parseModels builds from text records, one record per string. Each
 * record is split on "','", trailing empty parts are dropped, and fixed positions are read: 0 id,
 * 2 name, 3 description, 4 and 5 years, 7 capacity, 8 ordinal, 9 rank. Positions 1 and 6 are
 * skipped. Object-typed lookups and removal ignore non-ModelEntry arguments, and matches are by
 * identity because ModelEntry has no equals.
 */
package app.catalog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

public final class ModelList extends ArrayList<ModelEntry> {

    @Override
    public boolean contains(@Nullable Object element) {
        return element instanceof ModelEntry ? this.containsModel((ModelEntry) element) : false;
    }

    @Override
    public int indexOf(@Nullable Object element) {
        return element instanceof ModelEntry ? this.indexOfModel((ModelEntry) element) : -1;
    }

    @Override
    public int lastIndexOf(@Nullable Object element) {
        return element instanceof ModelEntry ? this.lastIndexOfModel((ModelEntry) element) : -1;
    }

    public void parseModels(@NotNull String[] models) {
        Intrinsics.checkNotNullParameter(models, "models");

        for (String model : models ) {
            // split on "','" and drop trailing empty parts
            List parts = new D4.f_2 ( "','" ).c ( model, 0 );
            Collection trimmed = null;
            // Walks back from the end to the last non-empty part. After previous(), nextIndex() is
            // that part's index, so adding 1 gives the count to keep. For [a, b, "", ""] the walk
            // stops at b, index 1, giving 2.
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
            // At least ten parts must remain, or attrs[9] throws ArrayIndexOutOfBoundsException. A
            // non-numeric capacity, ordinal or rank makes Integer.valueOf throw
            // NumberFormatException. Either way, rows added from earlier records stay in the list.
            String[] attrs = (String[]) trimmed.toArray ( new String[0] );

            String modelId = D4.g_2.q(attrs[0], "'", "", false, 4, null);
            String modelName = D4.g_2.q(attrs[2], "'", "", false, 4, null);
            String description = D4.g_2.q(attrs[3], "'", "", false, 4, null);
            String yearbegin = D4.g_2.q(attrs[4], "'", "", false, 4, null);
            String yearend = D4.g_2.q(attrs[5], "'", "", false, 4, null);
            int capacity = Integer.valueOf(D4.g_2.q( attrs[7], "'", "", false, 4, null)).intValue();
            int ordinal = Integer.valueOf(D4.g_2.q( attrs[8], "'", "", false, 4, null)).intValue();
            int rank = Integer.valueOf(D4.g_2.q( attrs[9], "'", "", false, 4, null) ).intValue();
            this.add(new ModelEntry(modelId, modelName, description, yearbegin, yearend, capacity, ordinal, rank));
        }

    }

    public final boolean containsModel(ModelEntry element) {
        return super.contains(element);
    }

    public final int indexOfModel(ModelEntry element) {
        return super.indexOf(element);
    }

    public final int lastIndexOfModel(ModelEntry element) {
        return super.lastIndexOf(element);
    }

    public final int getCount() {
        return super.size();
    }

    @Override
    public boolean remove(@Nullable Object element) {
        return element instanceof ModelEntry ? this.removeModel((ModelEntry) element) : false;
    }

    public final boolean removeModel(ModelEntry element) {
        return super.remove(element);
    }

    /**
     * getCount reads super.size, so this override does not recurse.
     */
    @Override
    public int size() {
        return this.getCount();
    }
}
