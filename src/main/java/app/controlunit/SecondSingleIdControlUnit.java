/*
 * Describes a control unit at address 0x1F that knows one identifier, o_driveshaft.
 * createControlUnit reads it through readUdsAlt at that address, and createUnitForId builds a
 * DriveshaftMeasurementEcu for that identifier only.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.DriveshaftMeasurementEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class SecondSingleIdControlUnit extends CuProtocolReader {
    public SecondSingleIdControlUnit() {
        super();
        setAddress(0x1F);
        setIdentifiers(new int[] {o_driveshaft});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getAddress());
    }

    @Override
    public Cu createUnitForId(int identification) {
        if(identification == o_driveshaft)
            return new DriveshaftMeasurementEcu(getSettings());
        // Any other identifier gives null.
        return null;
    }

    private static final int o_driveshaft = 0xF8B55;
}
