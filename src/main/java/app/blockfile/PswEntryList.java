/*
 * An ArrayList of PswEntry whose Object-typed contains, indexOf, lastIndexOf and remove answer
 * false or -1 for other types. PswEntry arguments are routed through typed methods to the
 * ArrayList versions.
 */
package app.blockfile;

import java.util.ArrayList;

public final class PswEntryList extends ArrayList<PswEntry> {
    @Override
    public final boolean contains(Object obj) {
        return obj instanceof PswEntry ? this.containsEntry((PswEntry)obj) : false;
    }

    public boolean containsEntry(PswEntry element) {
        return super.contains(element);
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof PswEntry ? this.indexOfEntry((PswEntry)obj) : -1;
    }

    public int indexOfEntry(PswEntry element) {
        return super.indexOf((Object)element);
    }

    /**
     * Uses super.size() because size() is overridden to call this method; calling size() here
     * would recurse without end.
     */
    public int getSize() {
        return super.size();
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof PswEntry ? this.lastIndexOfEntry((PswEntry)obj) : -1;
    }

    public int lastIndexOfEntry(PswEntry element) {
        return super.lastIndexOf((Object)element);
    }

    @Override
    public final boolean remove(Object obj) {
        return obj instanceof PswEntry ? this.removeEntry((PswEntry)obj) : false;
    }

    /**
     * super bypasses the overridden remove(Object), which would otherwise call back into this
     * method.
     */
    public boolean removeEntry(PswEntry element) {
        return super.remove((Object)element);
    }

    @Override
    public final int size() {
        return this.getSize();
    }
}
