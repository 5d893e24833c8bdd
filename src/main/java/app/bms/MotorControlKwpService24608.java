package app.bms;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import actuators.ComposeFragment;
import app.base.BikeControlUnit;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import app.model.MenuItem2;
import app.rallemex.StringIds;
import kotlin.jvm.internal.Intrinsics;

/**
 * KWP engine control unit with identification code 24608: identification, fault memory and, as
 * its service function, the throttle synchronisation.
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
        list.add(FunctionCategory.CF_SERVICE_FUNCTIONS);
        return list;
    }

    /** The service functions: the throttle synchronisation. */
    @Override
    public ArrayList<MenuItem2> getFaultCodeList() {
        ArrayList<MenuItem2> list = new ArrayList<>();
        list.add(new MenuItem2(StringIds.engineSyncTitle));
        return list;
    }

    /** Index 0 opens the throttle synchronisation screen; any other index gives null. */
    @Override
    public Fragment getFaultFragment(int index) {
        if (index == 0) {
            return ComposeFragment.Companion.create(BmsKp2ComposableSingletons.INSTANCE.getLambda1());
        }
        return null;
    }
}
