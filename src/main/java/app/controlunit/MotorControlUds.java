/*
 * Reader "motorsteuerung-uds" in group 18 that reads through readUdsAlt only. createUnit maps
 * fourteen addresses one-to-one onto fourteen distinct engine Cu types, each built from the shared
 * config.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.BmsOEcu;
import app.bms.BmsTvsEcu;
import app.bms.BmsXEcu;
import app.bms.BmsZEcu;
import app.bms.DmeAeEcu;
import app.bms.DmeBmsAe1;
import app.bms.DmeBmsE2;
import app.bms.DmeBmsE2B;
import app.bms.DmeBmsMp1;
import app.bms.DmeBmsMs1Ecu;
import app.bms.DriveElectronicsUnit;
import app.bms.DriveElectronicsZUnit;
import app.bms.EmeEcu;
import app.bms.MotorBmsnEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class MotorControlUds extends CuProtocolReader {
    public MotorControlUds() {
        setName("motorsteuerung-uds");
        setGroup(18);
        // Thirteen of these addresses lie on steps of 16 from 1018624 to 1018816, and 1018645 is
        // the only value off that step. The array order differs from the switch order, which has
        // no effect inside createUnit.
        setAddresses(new int[]{1018624, 1018752, 1018640, 1018645, 1018656, 1018672, 1018688, 1018704, 1018768, 1018784, 1018800, 1018720, 1018736, 1018816});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        // Every case returns directly, so no case falls through to the next one. An address
        // outside the fourteen cases, such as 1018646, reaches default and yields null.
        switch (address) {
            case 1018624:
                return new BmsXEcu(getConfig());
            case 1018640:
                return new DmeBmsMp1(getConfig());
            case 1018645:
                return new DmeBmsMs1Ecu(getConfig());
            case 1018656:
                return new DmeBmsE2(getConfig());
            case 1018672:
                return new DmeBmsE2B(getConfig());
            case 1018688:
                return new BmsTvsEcu(getConfig());
            case 1018704:
                return new BmsOEcu(getConfig());
            case 1018720:
                return new MotorBmsnEcu(getConfig());
            case 1018736:
                return new BmsZEcu(getConfig());
            case 1018752:
                return new DmeBmsAe1(getConfig());
            case 1018768:
                return new EmeEcu(getConfig());
            case 1018784:
                return new DmeAeEcu(getConfig());
            case 1018800:
                return new DriveElectronicsUnit(getConfig());
            case 1018816:
                return new DriveElectronicsZUnit(getConfig());
            default:
                return null;
        }
    }
}
