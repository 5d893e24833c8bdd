/*
 * Sets up a control unit on the given adapter with protocol 98, an identifier built by appending
 * the class's simple name to a literal, and a fixed firmware label; filterList returns a new empty
 * list.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

public final class ConnectedRideModule extends BmwControlUnit {
    public ConnectedRideModule(CustomInterface customInterface) {
        super();
        this.setAdapter(customInterface);
        this.setProtocol(98);
        this.setIdentifier("" + ConnectedRideModule.class.getSimpleName());
        this.setFirmwareVersion("ConnectedRide Unit");
    }

    @Override
    protected ArrayList filterList(int function, ArrayList data) {
        return new ArrayList();
    }
}
