/*
 * Describes the combined charger control unit. The constructor rejects a null adapter, then fixes
 * protocol 21, the identifier and the display name, and filterList ignores both arguments and
 * always returns a new empty list.
 */
package app.bms;

import java.util.ArrayList;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import kotlin.jvm.internal.Intrinsics;

public final class ChargerUnitEcu extends BmwControlUnit {

    public ChargerUnitEcu(CustomInterface adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        setProtocol(21);
        setIdentifier("cuX_MCCU");
        setFirmwareVersion("Combined Charger Unit");
    }

    @Override
    protected ArrayList<String> filterList(int group, ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new ArrayList<>();
    }
}
