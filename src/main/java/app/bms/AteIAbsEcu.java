/*
 * Adds two timed tests and one frame entry to the base control unit. checkStatus and resetAndCheck
 * each switch to the extended diagnostic session and send two commands through the adapter. A test
 * passes only when the first byte of the deciding reply equals 111; otherwise it fails with a
 * translated message. checkStatusDefault forwards to checkStatus.
 */
package app.bms;

import androidx.fragment.app.Fragment;
import app.base.BmwControlUnit;
import app.bits.CommandBytes;
import app.diag.ui.TimedTestFragment;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.ConfigItem;
import app.model.EcuResponse;
import app.model.MenuItem2;
import app.model.TestResult;
import app.translation.TranslationManager;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ABS (ATE I-ABS control unit)
 */
public final class AteIAbsEcu extends BmwControlUnit {

    public AteIAbsEcu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x29);
        setIdentifier("cuX_ABS");
        setFirmwareVersion("ATE I-ABS Steuergerät");
    }

    @NotNull
    @Override
    public ArrayList getFaultCodeList() {
        ArrayList list = new ArrayList();
        list.add(new MenuItem2(StringIds.stringLowerH));
        list.add(new MenuItem2(StringIds.stringLowerI));
        return list;
    }

    /**
     * Index 0 or 1 maps to a TimedTestFragment with that index; other indices return null.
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
     * Forwards unchanged to checkStatus, so both give the same result for every mode.
     */
    @NotNull
    public final TestResult checkStatusDefault(int mode) {
        return checkStatus(mode);
    }

    /**
     * Sets the active flag from isReadable and requires it before the session switch. The second
     * command, which carries 100 in bytes 6 to 8, is sent only after the first reply starts with
     * 111. An empty or different first reply leaves the result failed with an empty message. A
     * failing second reply adds the translated text.
     */
    @NotNull
    public final TestResult checkStatus(int mode) {
        TestResult result = new TestResult(false, "");
        setActive(isReadable());
        if (isActive() && switchDiagnosticSession(BmwControlUnit.DiagSession.ECUEXTDIAG)) {
            byte[] cmd79_03_01 = CommandBytes.of(47, 224, 218, 3, 1);
            ArrayList resp = getAdapter().sendCommand(cmd79_03_01, 1000);
            if (!resp.isEmpty() && ((EcuResponse) resp.get(0)).getData()[0] == 111) {
                byte[] cmd79_03_s = CommandBytes.of(47, 224, 219, 3, 0, 0, 100, 100,
                    100, 0, 252);
                ArrayList resp2 = getAdapter().sendCommand(cmd79_03_s, 1000);
                if (!resp2.isEmpty() && ((EcuResponse) resp2.get(0)).getData()[0] == 111) {
                    result.setPassed(true);
                } else {
                    result.setPassed(false);
                    result.setMessage(TranslationManager.getString(StringIds.stringLowerF4));
                }
            }
        }
        return result;
    }

    /**
     * Sends the command with zeros in bytes 4 to 9 first and ignores its reply; the following
     * five-byte command decides the result. Unlike checkStatus, it does not consult isReadable.
     */
    @NotNull
    public final TestResult resetAndCheck(int mode) {
        TestResult result = new TestResult(false, "");
        if (switchDiagnosticSession(BmwControlUnit.DiagSession.ECUEXTDIAG)) {
            byte[] cmd79_03_s = CommandBytes.of(47, 224, 219, 3, 0, 0, 0, 0,
                0, 0, 252);
            getAdapter().sendCommand(cmd79_03_s, 1000);
            byte[] cmd79_03_00 = CommandBytes.of(47, 224, 218, 3, 0);
            ArrayList resp = getAdapter().sendCommand(cmd79_03_00, 1000);
            if (!resp.isEmpty() && ((EcuResponse) resp.get(0)).getData()[0] == 111) {
                result.setPassed(true);
            } else {
                result.setPassed(false);
                result.setMessage(TranslationManager.getString(StringIds.stringLowerF4));
            }
        }
        return result;
    }

    /**
     * Returns a single ConfigItem built from zeros and one string id.
     */
    @NotNull
    @Override
    public ArrayList getFrameList() {
        ArrayList list = new ArrayList();
        list.add(new ConfigItem(0, 0, StringIds.stringLowerG1, 0, 0));
        return list;
    }
}
