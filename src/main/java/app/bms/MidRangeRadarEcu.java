package app.bms;

import java.util.ArrayList;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import kotlin.jvm.internal.Intrinsics;

public final class MidRangeRadarEcu extends BmwControlUnit {

    /**
     * A null adapter fails before setup. Protocol 33 is the address its reader finds it at.
     */
    public MidRangeRadarEcu(CustomInterface adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        setProtocol(33);
        setIdentifier("cuX_MRR");
        setFirmwareVersion("Mid Range Radar");
    }

    /**
     * Ignores group and data and returns a new empty list.
     */
    @Override
    protected ArrayList<String> filterList(int group, ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new ArrayList<>();
    }
}
