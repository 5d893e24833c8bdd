package app.bms;

import java.util.ArrayList;

import app.base.BikeControlUnit;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import kotlin.jvm.internal.Intrinsics;

/**
 * KWP engine control unit with identification code 24608: identification and fault memory.
 */
public class MotorControlKwpService24608 extends BikeControlUnit {

    public MotorControlKwpService24608(CustomInterface adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        setProtocol(18);
        setFirmwareVersion("Engine control unit");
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
