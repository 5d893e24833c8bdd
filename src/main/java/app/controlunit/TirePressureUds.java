/*
 * Reader "reifendruckkontrolle-uds" in group 32 with the single address 1016064, read through
 * readUdsAlt. createUnit builds a TirePressureEcu from the shared config for that address and
 * returns null for any other value.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.TirePressureEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class TirePressureUds extends CuProtocolReader {
    public TirePressureUds() {
        setName("reifendruckkontrolle-uds");
        setGroup(32);
        setAddresses(new int[]{1016064});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 1016064) {
            return null;
        }
        return new TirePressureEcu(getConfig());
    }
}
