/*
 * Reader "funktionssatelit-uds" in group 14 that reads through readUdsAlt. createUnit maps 1015808
 * to SatelliteGmsModule and 1015824 to FunctionSatelliteMetro, each built from the shared config,
 * and returns null for every other address.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.FunctionSatelliteMetro;
import app.bms.SatelliteGmsModule;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class FunctionSatelliteUds extends CuProtocolReader {
    public FunctionSatelliteUds() {
        setName("funktionssatelit-uds");
        setGroup(14);
        setAddresses(new int[]{1015808, 1015824});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address == 1015808) {
            return new SatelliteGmsModule(getConfig());
        }
        if (address != 1015824) {
            return null;
        }
        return new FunctionSatelliteMetro(getConfig());
    }
}
