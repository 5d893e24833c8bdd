/*
 * Reader "batterie-speicher3-uds" in group 20 with the single address 1019952, read through
 * readUdsAlt. createUnit builds a BatteryStorageSlave3Ecu from the shared config for that address
 * and returns null for every other value.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.BatteryStorageSlave3Ecu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class BatteryStorage3Uds extends CuProtocolReader {
    public BatteryStorage3Uds() {
        setName("batterie-speicher3-uds");
        setGroup(20);
        setAddresses(new int[]{1019952});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 1019952) {
            return null;
        }
        return new BatteryStorageSlave3Ecu(getConfig());
    }
}
