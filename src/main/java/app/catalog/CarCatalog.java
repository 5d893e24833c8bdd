/*
 * Holds one catalog list: a CarType, a ListType and an ordered EntryList of CarEntry rows. The
 * no-argument constructor sets CAR_SERIES, LIST and an empty list. The two-argument constructor
 * runs it first and then overwrites both types. Rows are appended through three add methods that
 * differ only in how the title is given: as text, as text resolved at once from a key through
 * TranslationManager, or as a bare key. CarEntry and EntryList are inner classes, so each instance
 * belongs to an enclosing CarCatalog.
 */
package app.catalog;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import lists.ListType;
import app.translation.TranslationManager;
import kotlin.jvm.internal.Intrinsics;

public final class CarCatalog {
    private CarCatalog.CarType carType;
    private ListType listType;
    private CarCatalog.EntryList entries;

    public final void addTitledEntry(@NotNull String id, @NotNull String title, int second) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.entries.add(new CarCatalog.CarEntry(id, title, second));
    }

    /**
     * The key is resolved in the LNG_GENERAL group at add time, so the stored title is fixed at
     * that moment. The entry's titleKey stays at its default 0.
     */
    public final void addConvertedEntry(@NotNull String id, int titleKey, int second) {
        Intrinsics.checkNotNullParameter(id, "id");
        String convertedText = TranslationManager.getTextForGroup(titleKey, TranslationManager.TextGroup.LNG_GENERAL);
        this.entries.add(new CarCatalog.CarEntry(id, convertedText, second));
    }

    /**
     * Stores the key unresolved; for such rows getTitle returns "" and the text lives only in
     * getTitleKey.
     */
    public final void addEntry(@NotNull String id, int titleKey, int second) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.entries.add(new CarCatalog.CarEntry(id, titleKey, second));
    }

    @NotNull
    public final CarCatalog.CarType getCarType() {
        return this.carType;
    }

    @NotNull
    public final ListType getListType() {
        return this.listType;
    }

    @NotNull
    public final CarCatalog.EntryList getEntries() {
        return this.entries;
    }

    public CarCatalog() {
        this.carType = CarCatalog.CarType.CAR_SERIES;
        this.listType = ListType.LIST;
        this.entries = new CarCatalog.EntryList();
    }

    public CarCatalog(@NotNull CarCatalog.CarType type, @NotNull ListType listType) {
        // this() must come first, so entries is created before the arguments are checked and the
        // default types are overwritten.
        this();
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(listType, "listType");
        this.carType = type;
        this.listType = listType;
    }

    /**
     * Lookups and removal by Object return false or -1 for anything that is not a CarEntry, null
     * included, instead of searching. CarEntry does not override equals, so matches are by
     * identity: a different object with the same id and title is not found.
     */
    public final class EntryList extends ArrayList<CarCatalog.CarEntry> {
        @Override
        public boolean contains(@Nullable Object element) {
            return element instanceof CarCatalog.CarEntry ? this.containsEntry((CarCatalog.CarEntry) element) : false;
        }

        @Override
        public int indexOf(@Nullable Object element) {
            return element instanceof CarCatalog.CarEntry ? this.indexOfEntry((CarCatalog.CarEntry) element) : -1;
        }

        @Override
        public int lastIndexOf(@Nullable Object element) {
            return element instanceof CarCatalog.CarEntry ? this.lastIndexOfEntry((CarCatalog.CarEntry) element) : -1;
        }

        public boolean containsEntry(CarCatalog.CarEntry element) {
            return super.contains(element);
        }

        public int indexOfEntry(CarCatalog.CarEntry element) {
            return super.indexOf(element);
        }

        public int lastIndexOfEntry(CarCatalog.CarEntry element) {
            return super.lastIndexOf(element);
        }

        /**
         * Only remove(Object) is filtered; the inherited remove(int) still removes by index.
         */
        @Override
        public boolean remove(@Nullable Object element) {
            return element instanceof CarCatalog.CarEntry ? this.removeEntry((CarCatalog.CarEntry) element) : false;
        }

        public boolean removeEntry(CarCatalog.CarEntry element) {
            return super.remove(element);
        }

        /**
         * getCount reads super.size, so this override does not recurse.
         */
        @Override
        public int size() {
            return this.getCount();
        }

        public int getCount() {
            return super.size();
        }
    }

    public final class CarEntry {
        private String title;
        private String id;
        private int titleKey;
        private int second;

        /**
         * This form sets title to ""; the other constructor leaves titleKey at 0, so each entry
         * carries one of the two.
         */
        public CarEntry(@NotNull String id, int titleKey, int second) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.title = "";
            this.id = id;
            this.titleKey = titleKey;
            this.second = second;
        }

        public CarEntry(@NotNull String id, @NotNull String title, int second) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(title, "title");
            this.id = id;
            this.title = title;
            this.second = second;
        }

        @NotNull
        public final String getTitle() {
            return this.title;
        }

        public final int getSecond() {
            return this.second;
        }

        @NotNull
        public final String getId() {
            return this.id;
        }

        public final int getTitleKey() {
            return this.titleKey;
        }
    }

    public static enum CarType {
        CAR_SERIES,
        CAR_MODEL,
        CAR_CU,
        CAR_JOB;

        private static final o4.a_2 ENTRIES = o4.b_2.a ( values () );
    }
}
