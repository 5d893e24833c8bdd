/*
 * Sets up a control unit on protocol 18 whose list filter always returns an empty list.
 */
package app.bms;

import java.util.ArrayList;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

public final class EmeEcu extends BmwControlUnit {

    public EmeEcu(CustomInterface adapter) {
        setAdapter(adapter);
        setProtocol(18);
        // The identifier is built from the class's simple name, giving "cuEmeEcu", so renaming the
        // class changes it.
        setIdentifier("cu" + EmeEcu.class.getSimpleName());
        setFirmwareVersion("EME");
    }

    @Override
    protected ArrayList filterList(int groupId, ArrayList list) {
        return new ArrayList();
    }
}
