/*
 * Reader "federbeinverstellung-uds" in group 56 with the single address 1016832, read through
 * readUdsAlt. createUnit builds a SpringStrutAdjustUnit from the shared config for that address
 * and returns null for every other value.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.SpringStrutAdjustUnit;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class StrutAdjustmentUds extends CuProtocolReader {
    public StrutAdjustmentUds() {
        setName("federbeinverstellung-uds");
        setGroup(56);
        setAddresses(new int[]{1016832});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 1016832) {
            return null;
        }
        return new SpringStrutAdjustUnit(getConfig());
    }
}
