/*
 * Reader "telematic-plattform-module" in group 97 that reads through readUdsAlt. It maps three
 * addresses onto three telematic Cu types built from the shared config.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.TelematicPlatformModule4G;
import app.bms.TelematicPlatformModuleEcu;
import app.bms.TelematicPlatformWave;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class TelematicPlatformModule extends CuProtocolReader {
    public TelematicPlatformModule() {
        setName("telematic-plattform-module");
        setGroup(97);
        setAddresses(new int[]{1020048, 1020053, 1020160});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        // The tests are exact matches in list order. For example, 1020053 fails the first test and
        // returns TelematicPlatformModule4G, 1020160 gives TelematicPlatformWave, and an unlisted
        // value reaches null.
        if (address == 1020048) {
            return new TelematicPlatformModuleEcu(getConfig());
        }
        if (address == 1020053) {
            return new TelematicPlatformModule4G(getConfig());
        }
        if (address != 1020160) {
            return null;
        }
        return new TelematicPlatformWave(getConfig());
    }
}
