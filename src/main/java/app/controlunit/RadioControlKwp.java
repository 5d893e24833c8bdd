/*
 * Reader "radiobedienteil-kwp" in group 115 for address 26112. It tries readKwp and falls back to
 * readUds when that returns null. createUnit builds a RadioRemote for 26112 and returns null for
 * any other address.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.RadioRemote;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class RadioControlKwp extends CuProtocolReader {
    public RadioControlKwp() {
        setName("radiobedienteil-kwp");
        setGroup(115);
        setAddresses(new int[]{26112});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        Cu readKwp = readKwp(adapter, getEcuAddress());
        return readKwp == null ? readUds(adapter, getEcuAddress()) : readKwp;
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 26112) {
            return null;
        }
        return new RadioRemote(getConfig());
    }
}
