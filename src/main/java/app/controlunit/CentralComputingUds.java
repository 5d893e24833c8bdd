/*
 * Reader "central-computing-platform-uds" in group 16 with the single address 1020064, read
 * through readUdsAlt. createUnit builds a CentralComputingModule from the shared config for that
 * address and returns null for any other value.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.CentralComputingModule;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class CentralComputingUds extends CuProtocolReader {
    public CentralComputingUds() {
        setName("central-computing-platform-uds");
        setGroup(16);
        setAddresses(new int[]{1020064});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 1020064) {
            return null;
        }
        return new CentralComputingModule(getConfig());
    }
}
