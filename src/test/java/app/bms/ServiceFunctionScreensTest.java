package app.bms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import actuators.BikeServiceFunctionsFragment;
import android.app.Application;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.bleed.BleedTestViewModel;
import app.catalog.CarSelector;
import app.diagnostics.calibration.DiagnosticsViewModel;
import app.elm327.Elm327Chip;
import app.model.EcuResponse;
import app.screen.ScreenType;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import de.lorbetor.rallemex.R;
import de.lorbetor.rallemex.Screen;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The units' service functions open their Compose screens from the service-function list, and
 * the rules of those screens and their view models that hold before the bike answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
public class ServiceFunctionScreensTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // The list loads on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.fragment_container);
        host.setContentView(container);
    }

    @Test
    public void eachServiceFunctionOpensItsScreen() {
        Elm327Chip adapter = new Elm327Chip();
        assertEquals("Suspension calibration", open(new SemiActiveSuspensionCuX(adapter), "Suspension calibration").get(0));
        assertEquals("Ride-height sensor calibration", open(new SemiActiveSuspensionCuX(adapter), "Ride-height sensor calibration").get(0));
        assertEquals("Brake pressure test", open(new IntegralAbsFteEcu(adapter), "Brake pressure test").get(0));
        assertEquals("Throttle synchronisation",
                open(new MotorControlKwpService24608(adapter), "Throttle synchronisation").get(0));
    }

    @Test
    public void suspensionCalibrationIsLeftAtTheCancelScreensFirstConfirm() {
        open(new SemiActiveSuspensionCuX(new Elm327Chip()), "Suspension calibration");
        Screen.walk("Cancel");
        assertTrue(Screen.texts().contains("Cancel the suspension calibration?"));
        Screen.walk("Yes, cancel");
        assertTrue(shown() instanceof BikeServiceFunctionsFragment);
    }

    @Test
    public void suspensionCalibrationDoesNotStartInTheLiteEdition() {
        open(new SemiActiveSuspensionCuX(new Elm327Chip()), "Suspension calibration");
        Screen.walk("Confirm");
        Screen.walk("Start");
        assertEquals("This function needs the Ultimate version.", ShadowToast.getTextOfLatestToast());
        // The five-minute countdown has not begun.
        assertTrue(Screen.texts().contains("00:00"));
    }

    @Test
    public void engineSyncShowsTheRpmAndCoolantTemperatureTheUnitSends() {
        DiagnosticsViewModel vm = new DiagnosticsViewModel();
        byte[] reply = new byte[31];
        reply[0] = 0x62;
        reply[10] = 0x04;
        reply[11] = (byte) 0xB0;
        reply[18] = (byte) 152;
        vm.onResponse(new ArrayList<>(List.of(new EcuResponse(EcuResponse.ErrorType.ERROR_OK, reply))));
        assertEquals("1200", vm.getRpmTextFlow().getValue());
        assertEquals(66, (int) vm.getTemperatureFlow().getValue());
        assertFalse(vm.getRunningFlow().getValue());
    }

    @Test
    public void pressureTestCountsFiveStableReadingsInARow() {
        CarSelector.Companion.getInstance().setCu(new IntegralAbsFteEcu(new Elm327Chip()));
        BleedTestViewModel vm = new BleedTestViewModel();
        assertFalse(vm.applyVin("WB10999AB1ZK12345"));
        assertTrue(vm.applyVin("WB10545AB1ZK12345"));
        vm.setCircuit(vm.getFrontKey());
        // Front circuit of 0545: main pressure 75 to 85 bar, wheel 20 to 40 bar.
        for (int i = 0; i < 3; i++) {
            reading(vm, 80, 30);
        }
        reading(vm, 60, 30);
        for (int i = 0; i < 4; i++) {
            reading(vm, 80, 30);
        }
        assertEquals(ScreenType.SCREEN_DESCRIPTION, vm.getScreenFlow().getValue().getType());
        reading(vm, 80, 30);
        assertEquals(ScreenType.SCREEN_RESULT, vm.getScreenFlow().getValue().getType());
        // Main and wheel pressure of each of the five readings of the run that ended it.
        assertEquals(10, vm.buildResult().getItems().size());
        assertTrue(vm.buildResult().isValid());
    }

    /** One reply of the unit: the front wheel word at bytes 7-8, the front main word at 11-12. */
    private static void reading(BleedTestViewModel vm, double main, double wheel) {
        byte[] data = new byte[15];
        int wheelWord = (int) Math.round(wheel * 57.28691);
        int mainWord = (int) Math.round(main * 57.28691);
        data[7] = (byte) (wheelWord >> 8);
        data[8] = (byte) wheelWord;
        data[11] = (byte) (mainWord >> 8);
        data[12] = (byte) mainWord;
        vm.onResponse(new ArrayList<>(List.of(new EcuResponse(EcuResponse.ErrorType.ERROR_OK, data))));
    }

    /** Selects the unit, lists its service functions as the app does, taps one and returns the texts shown. */
    private List<String> open(Cu unit, String function) {
        CarSelector.Companion.getInstance().setCu(unit);
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, BikeServiceFunctionsFragment.newInstance()).commitNow();
        ShadowLooper.idleMainLooper();
        assertTrue(Screen.tap(function));
        ShadowLooper.idleMainLooper();
        return Screen.texts();
    }

    private Fragment shown() {
        return host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
