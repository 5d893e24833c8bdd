/*
 * Reader "diebstahlwarnanlage-uds" in group 65 that reads through readUdsAlt. createUnit returns
 * TheftWarningUnit for 1017600, TheftWarningNineUnit for 1017616, and null for any other address,
 * each unit built from the shared config.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.TheftWarningNineUnit;
import app.bms.TheftWarningUnit;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class TheftAlarmUds extends CuProtocolReader {
    public TheftAlarmUds() {
        setName("diebstahlwarnanlage-uds");
        setGroup(65);
        setAddresses(new int[]{1017600, 1017616});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address == 1017600) {
            return new TheftWarningUnit(getConfig());
        }
        if (address != 1017616) {
            return null;
        }
        return new TheftWarningNineUnit(getConfig());
    }
}
