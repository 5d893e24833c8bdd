/*
 * Sets up a protocol-114 control unit on the given adapter. Its filtering discards all input,
 * while its frame list offers one fixed entry.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.ConfigItem;
import java.util.ArrayList;

public final class BodyController extends BmwControlUnit {
    public BodyController(CustomInterface customInterface) {
        super();
        setAdapter(customInterface);
        setProtocol(114);
        setIdentifier("cuX_BCO");
        setFirmwareVersion("Body Controller");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        // Mode and data are ignored, and the result is always a new empty list.
        return new ArrayList();
    }

    @Override
    public ArrayList getFrameList() {
        // A new one-element list is built on every call, so edits a caller makes never reach later
        // calls.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ConfigItem(0, 0, StringIds.stringLowerG1, 0, 0));
        return arrayList;
    }
}
