/*
 * Reader "dwa-rdk-kwp" in group 65 for three addresses, 8 apart from 25856 to 25872. It tries
 * readKwp first and falls back to readUds with the same address when that returns null.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.TheftWarningK25Unit;
import app.bms.TirePressureEcu2;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class DwaRdkKwp extends CuProtocolReader {
    public DwaRdkKwp() {
        setName("dwa-rdk-kwp");
        setGroup(65);
        setAddresses(new int[]{25856, 25864, 25872});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        Cu readKwp = readKwp(adapter, getEcuAddress());
        return readKwp == null ? readUds(adapter, getEcuAddress()) : readKwp;
    }

    @Override
    public Cu createUnit(int address) {
        // 25856 takes the outer path and 25864 matches inside it, and both produce a
        // TheftWarningK25Unit, so two addresses share one unit type. 25872 gives TirePressureEcu2,
        // and any other address gives null.
        if (address != 25856) {
            if (address == 25864) {
                return new TheftWarningK25Unit(getConfig());
            }
            if (address != 25872) {
                return null;
            }
            return new TirePressureEcu2(getConfig());
        }
        return new TheftWarningK25Unit(getConfig());
    }
}
