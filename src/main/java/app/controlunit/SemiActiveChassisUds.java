/*
 * Reader "semiaktives-fahrwerk-uds", also in group 57, with the single address 1017088, read only
 * through readUdsAlt. createUnit builds a SemiActiveSuspensionCuX for that address and returns
 * null for any other value.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.SemiActiveSuspensionCuX;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class SemiActiveChassisUds extends CuProtocolReader {
    public SemiActiveChassisUds() {
        setName("semiaktives-fahrwerk-uds");
        setGroup(57);
        setAddresses(new int[]{1017088});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 1017088) {
            return null;
        }
        return new SemiActiveSuspensionCuX(getConfig());
    }
}
