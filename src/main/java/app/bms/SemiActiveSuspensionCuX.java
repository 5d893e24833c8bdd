/*
 * Describes the semi-active suspension unit on protocol 57, builds five fixed byte arrays once per
 * instance for callers to fetch, and offers two fault pages. getFaultCodeList and getFaultFragment
 * line up by index: entry 0 opens SafCalibrationScreen and entry 1 opens SensorCalibrationScreen,
 * both through SafComposableSingletons.
 */
package app.bms;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import actuators.ComposeFragment;
import app.base.BmwControlUnit;
import app.bits.Bytes;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.MenuItem2;
import kotlin.jvm.internal.Intrinsics;

public final class SemiActiveSuspensionCuX extends BmwControlUnit {

    /**
     * Start and stop arrays come in pairs. Each short form is five bytes ending in 0, each long
     * form is four bytes, and start differs from stop only in the fourth byte (140 against 123).
     */
    private byte[] routineStartShort;

    private byte[] routineStartLong;

    private byte[] routineStopShort;

    private byte[] routineStopLong;

    private byte[] ioControlRequest;

    public SemiActiveSuspensionCuX(CustomInterface adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        setProtocol(57);
        setIdentifier("cuX_SAF");
        setFirmwareVersion("Semiaktives Fahrwerk");
        this.routineStartShort = Bytes.of(49, 1, 176, 140, 0);
        this.routineStartLong = Bytes.of(49, 3, 176, 140);
        this.routineStopShort = Bytes.of(49, 1, 176, 123, 0);
        this.routineStopLong = Bytes.of(49, 3, 176, 123);
        this.ioControlRequest = Bytes.of(34, 225, 80);
    }

    /**
     * Getters return the stored arrays themselves, so writing into one changes what every later
     * caller of that getter receives.
     */
    public final byte[] getIoControlRequest() {
        return this.ioControlRequest;
    }

    public final byte[] getRoutineStartLong() {
        return this.routineStartLong;
    }

    public final byte[] getRoutineStopLong() {
        return this.routineStopLong;
    }

    public final byte[] getRoutineStartShort() {
        return this.routineStartShort;
    }

    public final byte[] getRoutineStopShort() {
        return this.routineStopShort;
    }

    @Override
    public ArrayList<MenuItem2> getFaultCodeList() {
        ArrayList<MenuItem2> list = new ArrayList<>();
        list.add(new MenuItem2(StringIds.stringLowerA));
        list.add(new MenuItem2(StringIds.stringLowerD));
        return list;
    }

    @Override
    public Fragment getFaultFragment(int index) {
        // Indices follow the getFaultCodeList order, stringLowerA first and stringLowerD second;
        // any other index yields null.
        switch (index) {
            case 0:
                return ComposeFragment.Companion.create(SafComposableSingletons.INSTANCE.getLambda1());
            case 1:
                return ComposeFragment.Companion.create(SafComposableSingletons.INSTANCE.getLambda2());
            default:
                return null;
        }
    }

    @Override
    protected ArrayList<String> filterList(int group, ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new ArrayList<>();
    }
}
