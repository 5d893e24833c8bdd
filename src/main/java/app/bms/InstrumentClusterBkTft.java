/*
 * Describes the BK TFT instrument cluster on protocol 96, set up like the other clusters except
 * for identifier and display name. filterList discards its input and returns a new empty list.
 */
package app.bms;

import java.util.ArrayList;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentClusterBkTft extends BmwControlUnit {

    public InstrumentClusterBkTft(CustomInterface adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        setProtocol(96);
        setIdentifier("cuX_KOMB_A");
        setFirmwareVersion("Instrumentenkombi BK TFT 10.5");
    }

    @Override
    protected ArrayList<String> filterList(int group, ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new ArrayList<>();
    }
}
