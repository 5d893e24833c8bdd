/*
 * Record of one module row: numeric id, group, control module type, slot, position, version and a
 * display name. The display name starts as the group string and is the only field that can change
 * later. The six-argument constructor stores the fields and rejects a null group or type. The
 * masked constructor substitutes defaults first, and the no-argument constructor goes through it.
 */
package app.catalog;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleEntry {
    private final int moduleId;
    private final String moduleGroup;
    private final String controlModuleType;
    private final int slot;
    private final int position;
    private final int version;
    private String displayName;

    public ModuleEntry(
            int moduleId, @NotNull String modulegroup, @NotNull String controlmoduletype, int slot, int position, int version) {

        super();
        Intrinsics.checkNotNullParameter(modulegroup, "modulegroup");
        Intrinsics.checkNotNullParameter(controlmoduletype, "controlmoduletype");
        this.moduleId = moduleId;
        this.moduleGroup = modulegroup;
        this.controlModuleType = controlmoduletype;
        this.slot = slot;
        this.position = position;
        this.version = version;
        this.displayName = modulegroup;

    }

    @NotNull
    public final String getDisplayName() {
        return this.displayName;
    }

    public final int getVersion() {
        return this.version;
    }

    @NotNull
    public final String getModuleGroup() {
        return this.moduleGroup;
    }

    public final void setDisplayName(@NotNull String displayName) {
        Intrinsics.checkNotNullParameter(displayName, "<set-?>");
        this.displayName = displayName;
    }

    /** An empty entry, every field at its default. */
    public ModuleEntry() {
        // 63 sets all six mask bits, so every int is 0 and both strings are "". displayName is
        // therefore "" too.
        this(0, null, null, 0, 0, 0, 63, null);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ModuleEntry(int moduleId, String moduleGroup, String controlModuleType, int slot, int position, int version,
                       int mask, v4.g_2 marker) {
        // Bit 1 is moduleId, 2 moduleGroup, 4 controlModuleType, 8 slot, 16 position and 32
        // version. With mask 2 only the group becomes "", and displayName follows it.
        this( ( mask & 1 ) != 0 ? 0 : moduleId,
              ( mask & 2 ) != 0 ? "" : moduleGroup,
              ( mask & 4 ) != 0 ? "" : controlModuleType,
              ( mask & 8 ) != 0 ? 0 : slot,
              ( mask & 16 ) != 0 ? 0 : position,
              ( mask & 32 ) != 0 ? 0 : version );
    }
}
