/*
 * Describes the Keihin KMS unit for K16 on protocol 18, the same protocol as EngineControlBmseR13.
 * getInitialCommands returns a new list on every call with identification, fault read and fault
 * clear, in that order.
 */
package app.bms;

import java.util.ArrayList;

import app.base.BikeControlUnit;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import kotlin.jvm.internal.Intrinsics;

public final class KeihinKmsK16 extends BikeControlUnit {

    public KeihinKmsK16(CustomInterface adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        setProtocol(18);
        setIdentifier("MRKMSK16");
        setFirmwareVersion("Keihin KMS für K16");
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
