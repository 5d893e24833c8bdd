/*
 * Sets up a control unit on the given adapter with protocol 16, an identifier and a fixed label in
 * the firmware-version field; its list filter returns a new empty list for any input.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

public final class CentralComputingModule extends BmwControlUnit {
    public CentralComputingModule(CustomInterface customInterface) {
        super();
        this.setAdapter(customInterface);
        this.setProtocol(16);
        this.setIdentifier("");
        this.setFirmwareVersion("Central Computing Platform");
    }

    @Override
    protected ArrayList filterList(int function, ArrayList data) {
        return new ArrayList();
    }
}
