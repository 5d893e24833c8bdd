/*
 * Defines a control unit on protocol 96 with a fixed label and no live-data decoding: filterList
 * ignores both arguments and returns a new empty list.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

public final class InstrumentClusterK462 extends BmwControlUnit {
    public InstrumentClusterK462(CustomInterface iface) {
        this.setAdapter(iface);
        this.setProtocol(96);
        this.setIdentifier("");
        this.setFirmwareVersion("Instrumentenkombi K46");
    }

    @Override
    protected ArrayList filterList(int i, ArrayList arrayList) {
        return new ArrayList<>();
    }
}
