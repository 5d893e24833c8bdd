/*
 * Describes the driveshaft measurement unit on protocol 31. A null adapter fails before any setter
 * runs, and filterList always gives a new empty list, whatever group or data it receives.
 */
package app.bms;

import java.util.ArrayList;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import kotlin.jvm.internal.Intrinsics;

public final class DriveshaftMeasurementEcu extends BmwControlUnit {

    public DriveshaftMeasurementEcu(CustomInterface adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        setProtocol(31);
        setIdentifier("cuX_MESS");
        setFirmwareVersion("Gelenkwellenmesssystem");
    }

    @Override
    protected ArrayList<String> filterList(int group, ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new ArrayList<>();
    }
}
