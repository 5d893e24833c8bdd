/*
 * Declares a control unit with adapter, protocol, identifier and firmware text set at
 * construction, and a list filter that yields nothing.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

public final class BatteryStorageMaster extends BmwControlUnit {

    public BatteryStorageMaster(CustomInterface adapter) {
        super();

        setAdapter(adapter);
        setProtocol(7);
        setIdentifier("");
        setFirmwareVersion("Batterie Speicher Kontrolle Master");
    }

    @Override
    protected ArrayList filterList(int key, ArrayList unfiltered) {
        // A new empty list is returned whatever the key or the unfiltered input, so callers never
        // get any of the input's entries back.
        ArrayList result = new ArrayList();

        return result;
    }
}
