/*
 * Represents one instrument cluster control unit: the constructor binds the given adapter and sets
 * a fixed protocol byte, identifier and descriptive label, and list filtering yields nothing.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

/**
 * This class is an extension of BmwControlUnit.
 */
public final class InstrumentClusterK17 extends BmwControlUnit {

    /**
     * Constructor for the class InstrumentClusterK17
     */
    public InstrumentClusterK17(CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x60);
        setIdentifier("cuX_KOMB17");
        setFirmwareVersion("Instrumentenkombi K17");
    }

    @Override
    protected ArrayList filterList(int category, ArrayList data) {
        // Ignores both the category and the input data, so each call returns a new empty list.
        ArrayList filteredList = new ArrayList();
        return filteredList;
    }
}
