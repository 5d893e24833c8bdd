/*
 * Reader "motorsteuerung-kwp-ma24" in group 18 with the single address 0. It reads through readKwa
 * with no fallback, and createUnit ignores its argument, returning a Motronic24Protocol from the
 * shared config for any address.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.Motronic24Protocol;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class MotorControlKwpMa24 extends CuProtocolReader {
    public MotorControlKwpMa24() {
        setName("motorsteuerung-kwp-ma24");
        setGroup(18);
        setAddresses(new int[]{0});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readKwa(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        return new Motronic24Protocol(getConfig());
    }
}
