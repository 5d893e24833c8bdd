/*
 * Reader "sideview-uds" in group 44 that reads through readUdsAlt, and its constructor sets no
 * address list. createUnit returns SideviewAssistant for 1019984, ShortRangeRadar for 1020096, and
 * null for any other address.
 */
package app.controlunit;

import app.base.CuProtocolReader;
import app.bms.ShortRangeRadar;
import app.bms.SideviewAssistant;
import app.elm327.CustomInterface;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

public final class SideViewUds extends CuProtocolReader {
    public SideViewUds() {
        setName("sideview-uds");
        setGroup(44);
    }

    @Override
    public Cu createControlUnit(CustomInterface adapter) {
        return readUdsAlt(adapter, getEcuAddress());
    }

    @Override
    public Cu createUnit(int address) {
        if (address == 1019984) {
            return new SideviewAssistant(getConfig());
        }
        if (address != 1020096) {
            return null;
        }
        return new ShortRangeRadar(getConfig());
    }
}
