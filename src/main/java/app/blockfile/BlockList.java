/*
 * An ArrayList of Block whose Object-typed lookups and removals first check the argument's type.
 * Arguments that are not Blocks give false or -1 without reaching ArrayList, and Block arguments
 * go to the typed method with the same purpose.
 */
package app.blockfile;

import java.util.ArrayList;

public final class BlockList extends ArrayList<Block> {
    public boolean containsBlock(Block element) {
        return super.contains(element);
    }

    public int indexOfBlock(Block element) {
        return super.indexOf(element);
    }

    /**
     * Must call super.size(), because size() is overridden to call this method and calling size()
     * here would recurse without end.
     */
    public int getSize() {
        return super.size();
    }

    public int lastIndexOfBlock(Block element) {
        return super.lastIndexOf(element);
    }

    public boolean removeBlock(Block element) {
        return super.remove(element);
    }

    @Override public final boolean contains(Object obj) {
        return obj instanceof Block ? containsBlock((Block)obj) : false;
    }

    @Override public final int indexOf(Object obj) {
        return obj instanceof Block ? indexOfBlock((Block)obj) : -1;
    }

    @Override public final int lastIndexOf(Object obj) {
        return obj instanceof Block ? lastIndexOfBlock((Block)obj) : -1;
    }

    @Override public final boolean remove(Object obj) {
        return obj instanceof Block ? removeBlock((Block)obj) : false;
    }

    @Override
    public final int size() {
        return getSize();
    }
}
