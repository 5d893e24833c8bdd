package app.bms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.rallemex.VersionManager;
import de.lorbetor.rallemex.Screen;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.Bike;
import standin.EngineKLineUnit;
import standin.IntegralAbsUnit;
import standin.ObdAdapterStandIn;
import standin.StandardBike;
import standin.SuspensionUnit;

/**
 * The Compose service functions run from the app's start on the stand-in bike in the Ultimate
 * edition: each procedure from its first screen to its result, its cancel, and a mistake it
 * catches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServiceFunctionRunsTest {
    private static final String K50 = "R 1200 GS, 2013 - 2018";

    /** The edition stays in a static for the rest of the run: the next test starts in Lite again. */
    @After
    public void backToLite() {
        VersionManager.setVersionFromSku("rallemex.lite");
    }

    /**
     * One bike and adapter for all procedures: the app keeps the adapter's settings it read
     * first for the rest of the run.
     */
    @Test
    public void eachProcedureRunsFromTheStartOnTheStandInBike() throws Exception {
        Bike bike = StandardBike.create();
        // The throttle synchronisation belongs to the KWP engine of code 24608, not to the
        // BMS-K Compact 2 the standard K25 has.
        bike.addUnit(Bike.Link.KWP, 0x12, new EngineKLineUnit(24608, bike));
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            pressureTestPassesWithFiveStableReadingsAndRefusesAnUnknownVin(adapter, (IntegralAbsUnit) bike.getUnit(Bike.Link.FTE, 0x28));
            suspensionCalibrationRunsToItsEndAndItsCancelStopsTheKeepAlive(adapter, (SuspensionUnit) bike.getUnit(Bike.Link.UDS, 0x39));
            sensorCalibrationLearnsTheSensorsAndRefusesOneOutOfRange((SuspensionUnit) bike.getUnit(Bike.Link.UDS, 0x39));
            throttleSyncRunsOnceTheEngineIsWarmAndItsCancelCanBeTakenBack(adapter, bike);
        }
    }

    private static void suspensionCalibrationRunsToItsEndAndItsCancelStopsTheKeepAlive(ObdAdapterStandIn adapter, SuspensionUnit saf) throws Exception {
        startAt(adapter, "K50", K50, "Semi-active suspension");
        Screen.walk("Service functions", "Suspension calibration");
        // The time left reads in minutes and seconds also where the zone is half an hour off.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            Screen.walk("Confirm", "Start");
            assertTrue(Screen.texts().toString(), Screen.texts().stream().anyMatch(text -> text.matches("0[0-5]:[0-5]\\d")));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertTrue(saf.isCalibrating());
        waitFor("The suspension was calibrated.");
        assertFalse(saf.isCalibrating());

        // Cancelled while it runs, it leaves for the list and sends no more keep-alives.
        Screen.walk("Finish");
        Screen.walk("Suspension calibration");
        Screen.walk("Confirm", "Start", "Cancel");
        Screen.walk("Yes, cancel");
        assertTrue(Screen.texts().contains("Ride-height sensor calibration"));
        Screen.settle(SuspensionUnit.CALIBRATION_STEPS * 1500L, SuspensionUnit.CALIBRATION_STEPS * 1500L);
        assertTrue(saf.isCalibrating());
    }

    private static void sensorCalibrationLearnsTheSensorsAndRefusesOneOutOfRange(SuspensionUnit saf) throws Exception {
        // From the service functions the suspension calibration left.
        Screen.walk("Ride-height sensor calibration");
        Screen.walk("Confirm", "Start");
        waitFor("The ride-height sensors were calibrated.");
        assertEquals(1750, saf.getLearnedFront());

        // The K50's front sensor must read 1399 to 2099.
        saf.setRideHeight(2300, 1500);
        Screen.walk("Finish");
        Screen.walk("Ride-height sensor calibration");
        Screen.walk("Confirm", "Start");
        waitFor("The front sensor value is out of range.");
        assertEquals(1750, saf.getLearnedFront());
    }

    private static void throttleSyncRunsOnceTheEngineIsWarmAndItsCancelCanBeTakenBack(ObdAdapterStandIn adapter, Bike bike) throws Exception {
        EngineKLineUnit engine = (EngineKLineUnit) bike.getUnit(Bike.Link.KWP, 0x12);
        startAt(adapter, "K25", "R 1200 GS, 2004 - 2012", "Engine control");
        Screen.walk("Service functions", "Throttle synchronisation");
        Screen.walk("Confirm");
        waitFor("Let the engine idle until the coolant reaches 80 °C.");
        // one reading left unanswered while the engine warms up ends on the error screen, though
        // the readings after it are answered
        boolean[] silent = {false};
        bike.addUnit(Bike.Link.KWP, 0x12, (link, request) -> {
            if (!silent[0] && request.length == 3 && request[0] == 0x22 && request[1] == 0x10) {
                silent[0] = true;
                return null;
            }
            return engine.answer(link, request);
        });
        waitFor("Function failed");
        Screen.settle(3000, 5000);
        assertTrue(Screen.texts().toString(), Screen.texts().contains("Function failed"));
        bike.addUnit(Bike.Link.KWP, 0x12, engine);
        Screen.walk("Abort", "Throttle synchronisation", "Confirm");
        waitFor("Let the engine idle until the coolant reaches 80 °C.");
        Screen.walk("Cancel", "No, go back");
        waitFor("Let the engine idle until the coolant reaches 80 °C.");
        engine.setRunning(1150, 85);
        waitFor("1150");
        waitFor("Finish");
        Screen.walk("Finish");
        waitFor("Function finished");
    }

    private static void pressureTestPassesWithFiveStableReadingsAndRefusesAnUnknownVin(ObdAdapterStandIn adapter, IntegralAbsUnit abs) throws Exception {
        startAt(adapter, "R22", "R 1150 GS, 1999 - 2004", "Integral ABS");
        Screen.walk("Service functions", "Brake pressure test");
        Screen.walk("Confirm");
        // stored trouble codes stop the test until the fault memory is empty
        waitFor("Trouble codes are stored in the ABS. Clear the fault memory first.");
        abs.getFaults().clear();
        Screen.walk("Abort", "Brake pressure test", "Confirm");
        waitFor("Release both brakes. The pressure sensors are checked at rest.");
        Screen.walk("Confirm");
        waitFor("Enter the VIN or the four-digit model code.");
        assertTrue(Screen.typeCompose("WB10999AB1ZK12345"));
        Screen.walk("Confirm");
        assertEquals("The vehicle is not supported.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.typeCompose("0545"));
        Screen.walk("Confirm", "Front circuit");
        abs.setFrontPressure(80, 30);
        waitFor("Front circuit: test passed.");
        // turning the device recreates the screen's fragment
        Screen.recreate();
    }

    private static void startAt(ObdAdapterStandIn adapter, String series, String model, String unit) {
        Screen.start(adapter);
        Screen.buy("rallemex.ultimate");
        Screen.settle(200, 2000);
        assertTrue(VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE));
        Screen.openUnit(series, model, unit);
    }

    /** Lets the app work until text shows, for up to 30 s. */
    private static void waitFor(String text) {
        for (int i = 0; i < 60 && !Screen.texts().contains(text); i++) {
            Screen.settle(100, 500);
        }
        assertTrue(text + " not in " + Screen.texts(), Screen.texts().contains(text));
    }
}
