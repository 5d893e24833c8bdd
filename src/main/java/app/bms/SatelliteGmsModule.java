/*
 * Defines a control unit that binds an adapter and the protocol value 0x0e at construction; its
 * filterList override returns an empty list whatever group or data it receives.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

public final class SatelliteGmsModule extends BmwControlUnit {

    public SatelliteGmsModule(CustomInterface ad) {
        super();
        setAdapter(ad);
        setProtocol(0x0e);
        setIdentifier("");
        setFirmwareVersion("Grudmodul Satelit GMS FSA");
    }

    @Override
    protected ArrayList filterList(int group, ArrayList data) {
        ArrayList result = new ArrayList();

        return result;
    }
}
