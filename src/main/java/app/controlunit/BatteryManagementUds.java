/*
 * Reader "batterie-speicher-management-uds" in group 7 that reads through readUdsAlt, and its
 * constructor sets no address list. createUnit returns MemoryManagementEcu for 1019136,
 * BatteryStorageMaster for 1023232, and null for any other address.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.BatteryStorageMaster;
import app.bms.MemoryManagementEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class BatteryManagementUds extends CuProtocolReader {
    public BatteryManagementUds() {
        setName("batterie-speicher-management-uds");
        setGroup(7);
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address == 1019136) {
            return new MemoryManagementEcu(getConfig());
        }
        if (address != 1023232) {
            return null;
        }
        return new BatteryStorageMaster(getConfig());
    }
}
