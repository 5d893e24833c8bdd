/*
 * Reader "motorsteuerung-kwp" in group 18 for twelve addresses: the five small values 1 to 5 and
 * seven values from 24576 to 24688. It reads over KWP first and falls back to readUds, and
 * createUnit maps the addresses onto nine distinct Cu types built from the shared config.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.BmsEcuModule;
import app.bms.ControlUnitGroupA;
import app.bms.ControlUnitGroupB;
import app.bms.EngineControlBmseR13;
import app.bms.HellaBmsCompact2;
import app.bms.HellaBmsEcu;
import app.bms.KeihinKmsK16;
import app.bms.MotorControlKwpService24608;
import app.bms.MotorControlKwpService24624;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class MotorControlKwp extends CuProtocolReader {
    public MotorControlKwp() {
        setName("motorsteuerung-kwp");
        setGroup(18);
        setAddresses(new int[]{1, 2, 3, 4, 5, 24576, 24592, 24608, 24624, 24656, 24672, 24688});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        // readUds is called with the same ECU address only when readKwp returns null.
        Cu readKwp = readKwp(adapter, getEcuAddress());
        return readKwp == null ? readUds(adapter, getEcuAddress()) : readKwp;
    }

    @Override
    public Cu createUnit(int address) {
        // Addresses 1, 2, 3 and 4 skip the whole block and share the final HellaBmsEcu return. 5
        // is the only small address with a type of its own, HellaBmsCompact2.
        if (address != 1 && address != 2 && address != 3 && address != 4) {
            if (address == 5) {
                return new HellaBmsCompact2(getConfig());
            }
            // The remaining checks are exact matches. For example, 24656 fails the tests for
            // 24576, 24592, 24608 and 24624 and returns KeihinKmsK16, while an unlisted value such
            // as 24640 reaches the null.
            if (address == 24576) {
                return new ControlUnitGroupA(getConfig());
            }
            if (address == 24592) {
                return new ControlUnitGroupB(getConfig());
            }
            if (address == 24608) {
                return new MotorControlKwpService24608(getConfig());
            }
            if (address == 24624) {
                return new MotorControlKwpService24624(getConfig());
            }
            if (address == 24656) {
                return new KeihinKmsK16(getConfig());
            }
            if (address == 24672) {
                return new BmsEcuModule(getConfig());
            }
            if (address != 24688) {
                return null;
            }
            return new EngineControlBmseR13(getConfig());
        }
        return new HellaBmsEcu(getConfig());
    }
}
