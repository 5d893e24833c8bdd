package actuators;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.lorbetor.rallemex.Screen;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.Bike;
import standin.ClusterUnit;
import standin.UdsCodingUnit;
import standin.ObdAdapterStandIn;
import standin.StandardBike;

/** The instrument cluster's service reset: its header and the three kinds of reset. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class ServiceResetTest {


    @Test
    public void headerShowsTheClusterAndEachResetIsReadBack() throws Exception {
        Bike bike = StandardBike.create();
        ClusterUnit cluster = (ClusterUnit) ((UdsCodingUnit) bike.getUnit(Bike.Link.UDS, 0x60)).getUnit();
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(bike)) {
            Screen.start(adapter);
            Screen.buy("rallemex.professional");
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Instrument cluster");
            Screen.walk("Service reset");
            List<String> texts = Screen.texts();
            assertTrue(texts.toString(), texts.contains("4200 km") && texts.contains("15.04.2027") && texts.contains("23456"));

            mileage("7500");
            Screen.walk("Reset by mileage");
            assertTrue(Screen.texts().toString(), Screen.texts().contains("7500 km"));

            Calendar date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_MONTH, 365);
            Screen.walk("Reset by date");
            String next = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN).format(date.getTime());
            assertTrue(Screen.texts().toString(), Screen.texts().contains(next));

            Screen.walk("Reset by date (vehicle)");
            Calendar today = Calendar.getInstance();
            byte[] clock = cluster.getDids().get(ClusterUnit.CLOCK);
            assertArrayEquals(new byte[]{(byte) today.get(Calendar.DAY_OF_MONTH), (byte) (today.get(Calendar.MONTH) + 1),
                    (byte) (today.get(Calendar.YEAR) >> 8), (byte) today.get(Calendar.YEAR)},
                    new byte[]{clock[3], clock[4], clock[5], clock[6]});

            // A mileage that is no number is taken as the 10000 km the field starts with.
            mileage("12a");
            Screen.walk("Reset by mileage");
            assertTrue(Screen.texts().toString(), Screen.texts().contains("10000 km"));
        }
    }

    private static void mileage(String text) {
        for (View root : Screen.windows()) {
            EditText field = find(root);
            if (field != null) {
                field.setText(text);
            }
        }
    }

    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
