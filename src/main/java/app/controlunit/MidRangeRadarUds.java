/*
 * Reader "mid-range-radar-uds" in group 33 that reads through readUdsAlt. createUnit returns
 * MidRangeRadarEcu for 1020080, MidRangeRadar2Ecu for 1020085, and null for any other address.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.MidRangeRadar2Ecu;
import app.bms.MidRangeRadarEcu;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class MidRangeRadarUds extends CuProtocolReader {
    public MidRangeRadarUds() {
        setName("mid-range-radar-uds");
        setGroup(33);
        setAddresses(new int[]{1020080, 1020085});
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address == 1020080) {
            return new MidRangeRadarEcu(getConfig());
        }
        if (address != 1020085) {
            return null;
        }
        return new MidRangeRadar2Ecu(getConfig());
    }
}
