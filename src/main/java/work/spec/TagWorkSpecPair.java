/*
 * Holds a tag string with a work spec id string. The constructor throws on null for either through
 * the Kotlin null check, and both fields are final, so a pair never changes after creation.
 */
package work.spec;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pair of a tag and a WorkSpec id.
 */
public final class TagWorkSpecPair {
    private final String tag;
    private final String workSpecId;

    public TagWorkSpecPair(String tag, String workSpecId) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.tag = tag;
        this.workSpecId = workSpecId;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getWorkSpecId() {
        return this.workSpecId;
    }
}
