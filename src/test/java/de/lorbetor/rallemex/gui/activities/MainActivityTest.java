package de.lorbetor.rallemex.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battery.CarSelectorFragment;
import de.lorbetor.rallemex.Screen;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTitleDrawerAndSelector() {
        MainActivity activity = Screen.start(null);

        assertEquals("RalleMex Lite", activity.getSupportActionBar().getTitle().toString());
        Screen.walk("Open navigation");
        List<String> texts = Screen.texts();
        for (String row : new String[]{"Settings", "Test adapter", "Send log by e-mail", "Rate the app", "About", "Shop"}) {
            assertTrue(row + " in " + texts, texts.contains(row));
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(
                de.lorbetor.rallemex.R.id.fragment_container) instanceof CarSelectorFragment);
    }
}
