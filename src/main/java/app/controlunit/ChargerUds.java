/*
 * Reader "ladegeraet-uds" in group 21 that reads through readUdsAlt. It maps four addresses, 16
 * apart from 1019392 to 1019440, onto four charger Cu types built from the shared config.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.ChargerUnitEcu;
import app.bms.OnBoardCharger2Ecu;
import app.bms.OnBoardChargerEcu;
import app.bms.OnBoardChargerLowVoltageEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class ChargerUds extends CuProtocolReader {
    public ChargerUds() {
        setName("ladegeraet-uds");
        setGroup(21);
        setAddresses(new int[]{1019392, 1019408, 1019424, 1019440});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        // Each address is an exact match tested in list order. For example, 1019424 fails the
        // first two tests and returns OnBoardCharger2Ecu, and any value outside the four listed
        // falls through to null.
        if (address == 1019392) {
            return new OnBoardChargerEcu(getConfig());
        }
        if (address == 1019408) {
            return new OnBoardChargerLowVoltageEcu(getConfig());
        }
        if (address == 1019424) {
            return new OnBoardCharger2Ecu(getConfig());
        }
        if (address != 1019440) {
            return null;
        }
        return new ChargerUnitEcu(getConfig());
    }
}
