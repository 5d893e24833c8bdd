/*
 * Record of one model row: id, name, description, begin and end year strings, capacity, ordinal
 * and rank. Only name and description can change after construction. The eight-argument
 * constructor stores the fields and rejects nulls. The masked constructor substitutes defaults and
 * forwards to it, and the no-argument constructor goes through the masked one.
 */
package app.catalog;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ModelEntry {
    @NotNull
    private final String modelId;
    @NotNull
    private String name;
    @NotNull
    private String description;
    @NotNull
    private final String yearBegin;
    @NotNull
    private final String yearEnd;
    private final int capacity;
    private final int ordinal;
    private final int rank;

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    public final int getRank() {
        return this.rank;
    }

    @NotNull
    public final String getModelId() {
        return this.modelId;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final int getOrdinal() {
        return this.ordinal;
    }

    public final void setDescription(@NotNull String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    /** An empty entry, every field at its default. */
    public ModelEntry() {
        // 255 sets all eight mask bits, so every string becomes "" and every int becomes 0; the
        // nulls passed here never reach the null checks.
        this(null, null, null, null, null, 0, 0, 0, 255, null);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ModelEntry(
            String id, String name, String description, String yearbegin, String yearend, int capacity,
            int ordinal, int rank, int mask, v4.g_2 marker
    ) {
        // Bit 1 is id, 2 name, 4 description, 8 yearbegin, 16 yearend, 32 capacity, 64 ordinal and
        // 128 rank. For example, mask 6 keeps id but sets name and description to "". A null left
        // under a clear bit still fails the null check in the next constructor.
        this( ( mask & 1 ) != 0 ? "" : id,
              ( mask & 2 ) != 0 ? "" : name,
              ( mask & 4 ) != 0 ? "" : description,
              ( mask & 8 ) != 0 ? "" : yearbegin,
              ( mask & 16 ) != 0 ? "" : yearend,
              ( mask & 32 ) != 0 ? 0 : capacity,
              ( mask & 64 ) != 0 ? 0 : ordinal,
              ( mask & 128 ) != 0 ? 0 : rank );
    }

    public ModelEntry(
            @NotNull String id, @NotNull String name, @NotNull String description,
            @NotNull String yearbegin, @NotNull String yearend, int capacity, int ordinal, int rank) {
        super();

        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(yearbegin, "yearbegin");
        Intrinsics.checkNotNullParameter(yearend, "yearend");
        this.modelId = id;
        this.name = name;
        this.description = description;
        this.yearBegin = yearbegin;
        this.yearEnd = yearend;
        this.capacity = capacity;
        this.ordinal = ordinal;
        this.rank = rank;

    }
}
