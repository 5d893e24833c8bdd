package actuators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import de.lorbetor.rallemex.Screen;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.Bike;
import standin.EngineKLineUnit;
import standin.ObdAdapterStandIn;
import standin.StandardBike;

/** The engine units' live data: polling, stopping, the choice of values, the K-line engine's values. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class LiveDataTest {


    private static void openLiveData() {
        Screen.buy("rallemex.basic");
        Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Engine control");
        Screen.walk("Live data");
    }

    private static String valueOf(String label) {
        List<String> texts = Screen.texts();
        return texts.get(texts.indexOf(label) + 1);
    }

    @Test
    public void startedValuesChangeAndStopHaltsThem() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            Screen.start(adapter);
            openLiveData();
            assertTrue(Screen.texts().contains("Battery voltage"));
            assertFalse(Screen.texts().contains("Throttle valve angle"));

            Screen.walk("Start");
            String first = valueOf("Engine speed");
            Screen.settle(1500, 1500);
            String later = valueOf("Engine speed");
            assertTrue(later, later.endsWith(" 1/min"));
            assertNotEquals(first, later);
            assertTrue(valueOf("Battery voltage"), valueOf("Battery voltage").matches("1[34][.,]\\d V"));

            Screen.walk("Stop");
            String stopped = valueOf("Engine speed");
            Screen.settle(1500, 1500);
            assertEquals(stopped, valueOf("Engine speed"));
        }
    }

    @Test
    public void chosenValuesMakeTheListAndNoneLeavesItEmpty() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            Screen.start(adapter);
            openLiveData();
            select("Throttle valve angle", "Engine speed");
            List<String> texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("Throttle valve angle"));
            assertFalse(texts.toString(), texts.contains("Engine speed"));

            // Nothing chosen: the list stays empty and start only waits until stop.
            select("Coolant temperature", "Battery voltage", "Throttle valve angle");
            Screen.walk("Start");
            assertFalse(Screen.texts().contains("Coolant temperature"));
            Screen.walk("Stop");
            assertTrue(Screen.texts().contains("Select"));
        }
    }

    @Test
    public void kLineEngineShowsItsSpeedAndCoolantTemperature() throws Exception {
        Bike bike = StandardBike.create();
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            Screen.buy("rallemex.basic");
            Screen.openUnit("K25", "R 1200 GS, 2004 - 2012", "Engine control");
            Screen.walk("Live data", "Start");
            assertTrue(valueOf("Engine speed"), valueOf("Engine speed").matches("0[.,]00 rpm"));
            assertTrue(valueOf("Coolant temperature"), valueOf("Coolant temperature").matches("20[.,]25 °C"));

            ((EngineKLineUnit) bike.getUnit(Bike.Link.KWP, 0x12)).setRunning(1150, 85);
            Screen.settle(1500, 1500);
            assertTrue(valueOf("Engine speed"), valueOf("Engine speed").matches("1(100|150|200)[.,]00 rpm"));
            assertTrue(valueOf("Coolant temperature"), valueOf("Coolant temperature").matches("84[.,]75 °C"));
        }
    }

    /** Toggles the values on the selection screen and goes back to the list. */
    private static void select(String... labels) {
        Screen.walk("Select");
        for (View root : Screen.windows()) {
            ExpandableListView list = find(root, ExpandableListView.class);
            if (list != null) {
                list.expandGroup(0);
            }
        }
        Screen.settle(300, 3000);
        Screen.walk(labels);
        Screen.back();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
