/*
 * Reader in group 98 whose constructor sets no name. It has the single address 1020928 and reads
 * through readUdsAlt. createUnit gives a ConnectedRideModule for that address and null otherwise.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.ConnectedRideModule;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class ConfigUnit98Uds extends CuProtocolReader {
    public ConfigUnit98Uds() {
        setGroup(98);
        setAddresses(new int[]{1020928});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 1020928) {
            return null;
        }
        return new ConnectedRideModule(getConfig());
    }
}
