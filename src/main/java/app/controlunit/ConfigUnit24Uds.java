/*
 * Reader in group 24 whose constructor sets no name. It has the single address 1020416 and reads
 * through readUdsAlt. createUnit gives a TransmissionControlUnit for that address and null
 * otherwise.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.TransmissionControlUnit;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class ConfigUnit24Uds extends CuProtocolReader {
    public ConfigUnit24Uds() {
        setGroup(24);
        setAddresses(new int[]{1020416});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address != 1020416) {
            return null;
        }
        return new TransmissionControlUnit(getConfig());
    }
}
