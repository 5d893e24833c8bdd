package work.spec;

import androidx.work.impl.model.WorkGenerationalId;

/** Stand-in for androidx.work.impl.model.WorkGenerationalId under its renamed name, holding the real id: a WorkSpec id with its generation. */
public final class WorkSpecId {
    public final WorkGenerationalId id;

    public WorkSpecId(String workSpecId, int generation) {
        this.id = new WorkGenerationalId(workSpecId, generation);
    }
}
