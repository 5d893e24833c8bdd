/*
 * Reader "batterie-speicher1-uds" in group 27 with the single address 1019920, read through
 * readUdsAlt. createUnit builds a BatteryStorageModule1 from the shared config for that address
 * and returns null for every other value.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.BatteryStorageModule1;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class BatteryStorage1Uds extends CuProtocolReader {
    public BatteryStorage1Uds() {
        setName("batterie-speicher1-uds");
        setGroup(27);
        setAddresses(new int[]{1019920});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 1019920) {
            return null;
        }
        return new BatteryStorageModule1(getConfig());
    }
}
