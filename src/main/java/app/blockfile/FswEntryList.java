/*
 * An ArrayList of FswEntry whose Object-typed contains, indexOf, lastIndexOf and remove return
 * false or -1 for arguments of other types. FswEntry arguments go to the matching typed method,
 * which calls the ArrayList version.
 */
package app.blockfile;

import java.util.ArrayList;

public final class FswEntryList extends ArrayList<FswEntry> {
    public boolean containsEntry(FswEntry element) {
        return super.contains(element);
    }

    public int indexOfEntry(FswEntry element) {
        return super.indexOf(element);
    }

    /**
     * Calls super.size() because size() is overridden to return this method's result; calling
     * size() here would recurse forever.
     */
    public int getSize() {
        return super.size();
    }

    public int lastIndexOfEntry(FswEntry element) {
        return super.lastIndexOf(element);
    }

    public boolean removeEntry(FswEntry element) {
        return super.remove(element);
    }

    @Override
    public final boolean contains(Object obj) {
        return obj instanceof FswEntry ? this.containsEntry((FswEntry)obj) : false;
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof FswEntry ? this.indexOfEntry((FswEntry)obj) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof FswEntry ? this.lastIndexOfEntry((FswEntry)obj) : -1;
    }

    @Override
    public final boolean remove(Object obj) {
        return obj instanceof FswEntry ? this.removeEntry((FswEntry)obj) : false;
    }

    @Override
    public final int size() {
        return this.getSize();
    }
}
