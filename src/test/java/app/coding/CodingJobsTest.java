package app.coding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import de.lorbetor.rallemex.R;
import de.lorbetor.rallemex.Screen;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.KLineUnit;
import standin.ObdAdapterStandIn;
import standin.StandardBike;
import standin.UdsCodingUnit;

/**
 * The coding jobs of a UDS unit (the K50 instrument cluster) and a KWP unit (the K25 anti-theft
 * alarm) on the stand-in bike: the coding is read and backed up, a changed choice is written and
 * read back, and a backup chosen from the file list brings the old value back. The file list
 * offers only the unit's own backups, not those of another unit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class CodingJobsTest {

    @Test
    public void codingIsReadWrittenAndRestoredFromTheUnitsOwnBackups() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            UdsCodingUnit cluster = (UdsCodingUnit) adapter.getBike().getUnit(standin.Bike.Link.UDS, 0x60);
            KLineUnit alarm = (KLineUnit) adapter.getBike().getUnit(standin.Bike.Link.KWP, 0x41);
            Activity launcher = Screen.start(adapter);
            buyUltimate();
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Instrument cluster");
            Screen.walk("Coding");
            assertTrue(Screen.texts().toString(), Screen.texts().containsAll(Arrays.asList("Distance unit", "km", "Celsius", "10000 km")));

            choose("km", 1);
            Screen.walk("Save", "OK");
            waitForJobList();
            assertEquals(0x01, cluster.getDids().get(0x3000)[0]);
            Screen.walk("Coding");
            assertTrue(Screen.texts().toString(), Screen.texts().contains("miles"));

            assertEquals(2, loadBackup(launcher));
            pickBackup(0);
            assertTrue(Screen.texts().toString(), Screen.texts().contains("Backup loaded") && Screen.texts().contains("km"));
            Screen.walk("OK", "Save", "OK");
            waitForJobList();
            assertArrayEquals(new byte[]{0x00, 0x0A, 0x00}, cluster.getDids().get(0x3000));

            launcher = Screen.start(adapter);
            buyUltimate();
            Screen.openUnit("K25", "R 1200 GS, 2004 - 2012", "Anti-theft alarm");
            Screen.walk("Coding");
            assertTrue(Screen.texts().toString(), Screen.texts().containsAll(Arrays.asList("Siren", "On", "Medium", "30 s")));

            choose("On", 0);
            Screen.walk("Save");
            waitForJobList();
            assertArrayEquals(new byte[]{0x02, 0x1E}, alarm.getCommonIds().get(0x3000));
            Screen.walk("Coding");
            assertTrue(Screen.texts().toString(), Screen.texts().contains("Off"));

            // the cluster's two backups lie beside the alarm's two; the list offers the alarm's only
            assertEquals(2, loadBackup(launcher));
            pickBackup(0);
            assertTrue(Screen.texts().toString(), Screen.texts().contains("Backup loaded") && Screen.texts().contains("On"));
            Screen.walk("OK", "Save");
            waitForJobList();
            assertArrayEquals(new byte[]{0x03, 0x1E}, alarm.getCommonIds().get(0x3000));
        }
    }

    private static void buyUltimate() {
        Screen.buy("rallemex.ultimate");
        Screen.settle(300, 3000);
    }

    /** Picks a choice in the spinner of the row that shows the given choice. */
    private static void choose(String shown, int choice) {
        for (View root : Screen.windows()) {
            Spinner spinner = findSpinner(root, shown);
            if (spinner != null) {
                spinner.setSelection(choice);
                Screen.settle(300, 3000);
                return;
            }
        }
        throw new AssertionError("no choice " + shown + " in " + Screen.texts());
    }

    private static Spinner findSpinner(View view, String shown) {
        if (view instanceof Spinner && String.valueOf(((Spinner) view).getSelectedItem()).equals(shown)) {
            return (Spinner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner found = findSpinner(((ViewGroup) view).getChildAt(i), shown);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The write ends by leaving the coding screen for the job list. */
    private static void waitForJobList() {
        for (int i = 0; i < 40 && !(Screen.texts().contains("Coding") && !Screen.texts().contains("Save")); i++) {
            Screen.settle(500, 2000);
        }
        assertTrue(Screen.texts().toString(), !Screen.texts().contains("Save"));
    }

    /** Opens the file list from the coding screen's menu; the count of backups it offers. */
    private static int loadBackup(Activity launcher) {
        shadowOf(launcher).clickMenuItem(R.id.menuLoadBackup);
        Screen.settle(500, 5000);
        return fileList().getCount();
    }

    private static ListView fileList() {
        List<View> windows = Screen.windows();
        ListView list = windows.get(windows.size() - 1).findViewById(R.id.lvFiles);
        assertTrue("file list not shown", list != null);
        return list;
    }

    private static void pickBackup(int position) {
        ListView list = fileList();
        list.performItemClick(list.getChildAt(position), position, position);
        Screen.settle(500, 5000);
    }
}
