/*
 * Reader "aktivscheinwerfer-uds" in group 34 with one address, using readUdsAlt to read the unit.
 * createUnit returns an ActiveHeadlightEcu only for 1016320 and null for any other value.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.ActiveHeadlightEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class ActiveHeadlightUds extends CuProtocolReader {
    public ActiveHeadlightUds() {
        setName("aktivscheinwerfer-uds");
        setGroup(34);
        setAddresses(new int[]{1016320});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 1016320) {
            return null;
        }
        return new ActiveHeadlightEcu(getConfig());
    }
}
