/*
 * Adds two timed tests to the base control unit. getFaultCodeList and getFaultFragment line up by
 * index. The three run methods each switch to the extended diagnostic session and send a 22-byte
 * command through the adapter. Each passes only when the first byte of the first reply equals 113,
 * and otherwise carries a translated failure message. They differ in what they send first and in
 * the pauses around the sends.
 */
package app.bms;

import androidx.fragment.app.Fragment;
import app.base.BmwControlUnit;
import app.bits.CommandBytes;
import app.diag.ui.TimedTestFragment;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.EcuResponse;
import app.model.MenuItem2;
import app.model.TestResult;
import app.translation.TranslationManager;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ABS (ABS Bosch 9M)
 */
public final class AbsBosch9mEcu extends BmwControlUnit {

    public AbsBosch9mEcu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x29);
        setIdentifier("cuX_ABS9M");
        setFirmwareVersion("ABS Bosch 9M");
    }

    /**
     * The order matters: getFaultFragment resolves positions 0 and 1 of this list.
     */
    @NotNull
    @Override
    public ArrayList getFaultCodeList() {
        ArrayList list = new ArrayList();
        list.add(new MenuItem2(StringIds.stringLowerH));
        list.add(new MenuItem2(StringIds.stringLowerI));
        return list;
    }

    /**
     * Index 0 or 1 opens a TimedTestFragment built with that same index; any other index returns
     * null.
     */
    @Override
    @Nullable
    public Fragment getFaultFragment(int index) {
        if (index == 0) return TimedTestFragment.newInstance(0);
        if (index != 1) return null;
        return TimedTestFragment.newInstance(1);
    }

    @NotNull
    @Override
    protected ArrayList filterList(int memberId, @NotNull ArrayList responses) {
        return new ArrayList<>();
    }

    /**
     * Sends the command twice. The first send is unchanged and its reply is ignored. After 150 ms,
     * byte 5 is set to 100 and byte 7 is chosen by mode: 0 gives 50, 1 gives 58, and any other
     * mode keeps 34. Only the second reply decides the result.
     */
    public final TestResult runRoutineWithDelay(int mode) throws InterruptedException {
        byte[] cmd = CommandBytes.of(49, 1, 176, 5, 255, 255, 0, 34, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Starts failed with an empty message, which is what the caller gets if the session switch
        // fails.
        TestResult result = new TestResult(false, "");
        if (switchDiagnosticSession(BmwControlUnit.DiagSession.ECUEXTDIAG)) {
            getAdapter().sendCommand(cmd, 1000);
            Thread.sleep(150L);
            cmd[5] = 100;
            if (mode != 0) {
                if (mode == 1) cmd[7] = 58;
            } else {
                cmd[7] = 50;
            }
            ArrayList responses = getAdapter().sendCommand(cmd, 1000);
            if (!responses.isEmpty() && ((EcuResponse) responses.get(0)).getData()[0] == 113) {
                result.setPassed(true);
            } else {
                result.setPassed(false);
                result.setMessage(TranslationManager.getString(StringIds.stringLowerF4));
            }
        }
        // This pause runs whether or not the session switch worked.
        Thread.sleep(150L);
        return result;
    }

    /**
     * Sets the active flag from isReadable, then switches session without checking that flag.
     * Sends the command once with its bytes as built. The 500 ms pause follows every attempt. Any
     * throwable, including the InterruptedException from sleep, leaves through rethrow unwrapped.
     */
    public final TestResult runRoutineQuick(int mode) {
        try {
            setActive(isReadable());
            byte[] cmd = CommandBytes.of(49, 1, 176, 5, 255, 255, 0, 34, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            TestResult result = new TestResult(false, "");
            if (switchDiagnosticSession(BmwControlUnit.DiagSession.ECUEXTDIAG)) {
                ArrayList responses = getAdapter().sendCommand(cmd, 1000);
                if (!responses.isEmpty() && ((EcuResponse) responses.get(0)).getData()[0] == 113) {
                    result.setPassed(true);
                } else {
                    result.setPassed(false);
                    result.setMessage(TranslationManager.getString(StringIds.stringLowerF4));
                }
            }
            Thread.sleep(500L);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sends twice with no pause. The first request has bytes 4 and 5 at zero and byte 7 from mode:
     * 0 gives 50, 1 gives 58, and any other mode keeps 50; its reply is ignored. Byte 7 is then
     * set to 34, and that reply's first byte must equal 113.
     */
    public final TestResult runResetRoutine(int mode) {
        byte[] cmd = CommandBytes.of(49, 1, 176, 5, 0, 0, 0, 50, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        TestResult result = new TestResult(false, "");
        if (switchDiagnosticSession(BmwControlUnit.DiagSession.ECUEXTDIAG)) {
            if (mode != 0) {
                if (mode == 1) cmd[7] = 58;
            } else {
                cmd[7] = 50;
            }
            getAdapter().sendCommand(cmd, 1000);
            cmd[7] = 34;
            ArrayList responses = getAdapter().sendCommand(cmd, 1000);
            if (!responses.isEmpty() && ((EcuResponse) responses.get(0)).getData()[0] == 113) {
                result.setPassed(true);
            } else {
                result.setPassed(false);
                result.setMessage(TranslationManager.getString(StringIds.stringLowerF4));
            }
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
