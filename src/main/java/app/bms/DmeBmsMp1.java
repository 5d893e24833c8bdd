/*
 * Sets up a protocol-18 control unit on the given adapter. Its filtering discards all input, while
 * its frame list offers one fixed entry.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.ConfigItem;
import java.util.ArrayList;

public final class DmeBmsMp1 extends BmwControlUnit {
    public DmeBmsMp1(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(18);
        setIdentifier("cuX_BMSMP1");
        setFirmwareVersion("DME Bosch ME17.2.4 BMS-MP1");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Mode and data are ignored, and the result is always a new empty list.
        return new ArrayList();
    }

    @Override
    public ArrayList getFrameList() {
        // The one-element list is rebuilt on every call, so changes a caller makes are not seen by
        // later calls.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ConfigItem(0, 0, StringIds.stringLowerG1, 0, 0));
        return arrayList;
    }
}
