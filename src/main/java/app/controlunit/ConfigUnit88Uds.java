/*
 * Reader in group 88 whose constructor sets no name. It has the single address 985109 and reads
 * through readUdsAlt. createUnit gives an ImuSensorBox4 for that address and null for anything
 * else.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.ImuSensorBox4;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class ConfigUnit88Uds extends CuProtocolReader {
    public ConfigUnit88Uds() {
        setGroup(88);
        setAddresses(new int[]{985109});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 985109) {
            return null;
        }
        return new ImuSensorBox4(getConfig());
    }
}
