/*
 * Describes a cluster with the display name Instrumenten Cluster on protocol 96, shared with every
 * other cluster class. Its filterList ignores group and data and always returns an empty list.
 */
package app.bms;

import java.util.ArrayList;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentClusterMic extends BmwControlUnit {

    public InstrumentClusterMic(CustomInterface adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        setProtocol(96);
        setIdentifier("cuX_MIC");
        setFirmwareVersion("Instrumenten Cluster");
    }

    @Override
    protected ArrayList<String> filterList(int group, ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new ArrayList<>();
    }
}
