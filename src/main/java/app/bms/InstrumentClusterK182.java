/*
 * Represents the K18 instrument cluster control unit: the constructor wires in the adapter and
 * fixes the protocol byte, identifier and label, while filtering discards all input.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

/**
 * This class is an extension of BmwControlUnit.
 */
public final class InstrumentClusterK182 extends BmwControlUnit {

    /**
     * Constructor for the class InstrumentClusterK182
     */
    public InstrumentClusterK182(CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x60);
        setIdentifier("cuX_KOMB18");
        setFirmwareVersion("Instrumentenkombi K18 MIU");
    }

    @Override
    protected ArrayList filterList(int category, ArrayList data) {
        // Category and data are not read, so callers always get a fresh empty list.
        ArrayList filteredList = new ArrayList();
        return filteredList;
    }
}
