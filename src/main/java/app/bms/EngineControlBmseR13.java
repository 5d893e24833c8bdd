/*
 * Describes the BMSE R13 engine control unit on protocol 18, after rejecting a null adapter.
 * getInitialCommands builds a new list on every call with identification, fault reading and fault
 * clearing, so a caller changing it does not affect later calls.
 */
package app.bms;

import java.util.ArrayList;

import app.base.BikeControlUnit;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import kotlin.jvm.internal.Intrinsics;

public final class EngineControlBmseR13 extends BikeControlUnit {

    public EngineControlBmseR13(CustomInterface adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        setProtocol(18);
        setIdentifier("MRBMSE13");
        setFirmwareVersion("Motorsteuergerät BMSE R13");
    }

    @Override
    public ArrayList<FunctionCategory> getInitialCommands() {
        ArrayList<FunctionCategory> list = new ArrayList<>();
        list.add(FunctionCategory.CF_IDENTIFICATION);
        list.add(FunctionCategory.CF_DTCREAD);
        list.add(FunctionCategory.CF_DTCCLEAR);
        return list;
    }
}
