package work.spec;

import androidx.work.impl.model.WorkSpec;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a WorkSpecId from the id and generation of the given WorkSpec.
 */
public abstract class WorkSpecPairKt {
    /**
     * The id pairs the spec's id with its generation at call time.
     */
    public static final WorkSpecId toWorkSpecId(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "<this>");
        return new WorkSpecId(workSpec.id, workSpec.getGeneration());
    }
}
