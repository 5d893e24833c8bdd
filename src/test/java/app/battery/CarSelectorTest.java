package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import de.lorbetor.rallemex.R;
import de.lorbetor.rallemex.Screen;
import de.lorbetor.rallemex.gui.activities.MainActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import standin.Bike;
import standin.ObdAdapterStandIn;
import standin.StandardBike;

/** The bike selector: my bike, its picture, the disclaimer and a unit the bike lacks. */
@RunWith(RobolectricTestRunner.class)
public class CarSelectorTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(int id) {
        return context().getString(id);
    }

    @Test
    public void myBikeButtonJumpsToTheStarredModel() {
        Screen.start(null);
        Screen.walk(text(R.string.noCarTitle));
        assertTrue(Screen.texts().toString(), Screen.texts().contains(text(R.string.noCarMessage)));

        Screen.walk("OK", "K50", text(R.string.save_my_bike), "back", text(R.string.noCarTitle));
        assertTrue(Screen.texts().toString(), Screen.texts().contains("Engine control"));
    }

    @Test
    public void pictureIsChosenThroughThePickerAndCleared() throws Exception {
        MainActivity launcher = Screen.start(null);
        File picture = File.createTempFile("bike", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "png", picture);
        Screen.walk(text(R.string.photoSourceTitle), text(R.string.photoSourceCamera));
        ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
        shadowOf(launcher).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Screen.settle(300, 3000);
        assertEquals(new File(context().getFilesDir(), "pictures/" + picture.getName()).getPath(),
                PreferenceManager.getDefaultSharedPreferences(context()).getString("splashimg", null));

        Screen.walk(text(R.string.photoSourceTitle), text(R.string.photoSourceGallery));
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(context()).getString("splashimg", null));
    }

    @Test
    public void declinedDisclaimerKeepsTheUnitClosed() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            Screen.start(adapter);
            Screen.walk("K50", "R 1200 GS, 2013 - 2018", "Engine control", "Engine control", "Decline");
            assertTrue(Screen.texts().toString(), Screen.texts().contains(text(R.string.disclaimer_declined)));
            assertTrue(Screen.texts().toString(), !Screen.texts().contains("Read fault memory"));
        }
    }

    @Test
    public void unitTheBikeLacksFailsToLoad() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(new Bike())) {
            Screen.start(adapter);
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Engine control");
            assertTrue(Screen.texts().toString(), Screen.texts().contains("The control unit could not be loaded."));
        }
    }
}
