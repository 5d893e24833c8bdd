/*
 * Sets up a control unit on the adapter with protocol 18 and identifier cuX_BMSX. filterList
 * always returns a new empty list, and getFrameList offers a single frame, id 0, titled by
 * bmsXFrameTitle.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.ConfigItem;
import java.util.ArrayList;

public final class BmsXEcu extends BmwControlUnit {
    public BmsXEcu(CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(18);
        setIdentifier("cuX_BMSX");
        setFirmwareVersion("DME Bosch ME17.2 BMS-X");
    }

    @Override
    protected ArrayList filterList(int i, ArrayList rawData) {
        return new ArrayList();
    }

    @Override
    public ArrayList getFrameList() {
        ArrayList setupList = new ArrayList();
        setupList.add(new ConfigItem(0, 0, StringIds.bmsXFrameTitle, 0,0));
        return setupList;
    }
}
