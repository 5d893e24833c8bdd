/*
 * Describes the B2 instrument cluster. It shares protocol 96 with the other cluster classes, and
 * its constructor differs from theirs only in identifier and display name. filterList always
 * returns an empty list.
 */
package app.bms;

import java.util.ArrayList;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentClusterB2 extends BmwControlUnit {

    public InstrumentClusterB2(CustomInterface adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        setProtocol(96);
        setIdentifier("cuX_KOMBB2");
        setFirmwareVersion("Instrumentenkombi B 2");
    }

    @Override
    protected ArrayList<String> filterList(int group, ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new ArrayList<>();
    }
}
