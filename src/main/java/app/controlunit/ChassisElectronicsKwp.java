/*
 * Reader "zentrale-fahrgestellelektronik-kwp" in group 114 for three addresses. It reads over KWP
 * first and falls back to readUds when KWP returns null, then maps each address to one chassis
 * electronics Cu subclass.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.ChassisElectronicsEcu;
import app.bms.ChassisElectronicsHigh;
import app.bms.ChassisElectronicsKwpService27136;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class ChassisElectronicsKwp extends CuProtocolReader {
    public ChassisElectronicsKwp() {
        setName("zentrale-fahrgestellelektronik-kwp");
        setGroup(114);
        setAddresses(new int[]{25088, 25344, 27136});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        Cu readKwp = readKwp(adapter, getEcuAddress());
        return readKwp == null ? readUds(adapter, getEcuAddress()) : readKwp;
    }

    @Override
    public Cu createUnit(int address) {
        // 25088 skips the inner block and reaches the ChassisElectronicsEcu return. Inside the
        // block, 25344 gives ChassisElectronicsHigh, 27136 gives
        // ChassisElectronicsKwpService27136, and every other address gives null.
        if (address != 25088) {
            if (address == 25344) {
                return new ChassisElectronicsHigh(getConfig());
            }
            if (address != 27136) {
                return null;
            }
            return new ChassisElectronicsKwpService27136(getConfig());
        }
        return new ChassisElectronicsEcu(getConfig());
    }
}
