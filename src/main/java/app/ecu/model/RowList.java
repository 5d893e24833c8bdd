/*
 * Holds DataRows in insertion order and finds them either by text key or by numeric id. Both
 * lookups return the first match, or null when there is none.
 */
package app.ecu.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public class RowList {
    private ArrayList extras = new ArrayList<>();
    private ArrayList items = new ArrayList<>();
    
    public final void addItem(DataRow item) {
        Intrinsics.checkNotNullParameter(item, "item");
        
        this.items.add(item);
    }
    
    public final DataRow findRow(String paramId) {
        Intrinsics.checkNotNullParameter(paramId, "paramId");
        
        for (Object element : this.items) {
            DataRow it = (DataRow) element;
            if (Intrinsics.areEqual(it.getKey(), paramId)) {
                return it;
            }
        }
        return null;
    }
    
    public final DataRow getRow(int paramId) {
        for (DataRow it : (ArrayList<DataRow>) this.items) {
            if (it.getId() == paramId) {
                return it;
            }
        }
        return null;
    }
    
    /**
     * Selects rows by isEditable and returns them in a new list, in their original order.
     */
    public final ArrayList getEnabledItems() {
        ArrayList list = new ArrayList();
        for (DataRow it : (ArrayList<DataRow>) this.items)
            if (it.isEditable())
                list.add(it);
        
        return list;
    }
    
    public final int getTitle(int i) {
        return 0;
    }
    
    public final int getUnit(int i) {
        return 0;
    }
    
    /**
     * True only while no row has been added.
     */
    public final boolean isStale() {
        return this.items.isEmpty();
    }
    /**
     * Returns the backing list itself, so changes made through it also affect findRow and getRow.
     */
    public final ArrayList getRows() {
        return this.items;
    }
}
