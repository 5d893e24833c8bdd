/*
 * Reader "batterie-speicher2-uds" in group 28 that reads through readUdsAlt, and its constructor
 * sets no address list. createUnit returns a BatteryStorageSlave2Module only for 1020768 and null
 * otherwise.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.BatteryStorageSlave2Module;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class BatteryStorage2Uds extends CuProtocolReader {
    public BatteryStorage2Uds() {
        setName("batterie-speicher2-uds");
        setGroup(28);
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 1020768) {
            return null;
        }
        return new BatteryStorageSlave2Module(getConfig());
    }
}
