/*
 * Registers a control unit under protocol 0x14 with the given adapter (rejected if null), an empty
 * identifier and a fixed description, while filterList ignores its input and returns a new empty
 * list for every mode.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryStorageSlave3Ecu extends BmwControlUnit {
    public BatteryStorageSlave3Ecu(CustomInterface adapter) {
        super();
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        setProtocol(0x14);
        setIdentifier("");
        setFirmwareVersion("Batterie Speicher Kontrolle Slave 3");
    }

    @Override
    protected ArrayList filterList(int mode, ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new ArrayList();
    }

}
