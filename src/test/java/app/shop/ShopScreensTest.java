package app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.lorbetor.rallemex.Screen;
import de.lorbetor.rallemex.gui.activities.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.ObdAdapterStandIn;
import standin.StandardBike;

/** The shop as the drawer opens it, against the billing stand-in: connected, with prices, nothing bought until a test reports it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopScreensTest {

    @Test
    public void overviewShowsTheLiteLicenseAndLeadsToTheEditionsWithTheirPrices() {
        Screen.start(null);
        Screen.walk("Open navigation", "Shop");
        List<String> overview = Screen.texts();
        assertTrue(overview.toString(), overview.contains("Licenses for BMW"));
        assertTrue(overview.toString(), overview.contains("Your edition: Lite"));

        Screen.walk("Editions");
        assertTrue(Screen.texts().toString(), Screen.texts().stream().anyMatch(t -> t.contains("The Lite edition is free.")));

        Screen.walk("Show editions");
        List<String> editions = Screen.texts();
        assertTrue(editions.toString(), editions.contains("Editions for BMW"));
        assertTrue(editions.toString(), editions.contains("Buy for 9,99 €"));
    }

    @Test
    public void cancelledPurchaseLeavesLite() {
        MainActivity launcher = Screen.start(null);
        Screen.walk("Open navigation", "Shop", "Show editions", "Buy for 9,99 €", "Back");

        assertTrue(Screen.texts().toString(), Screen.texts().contains("Your edition: Lite"));
        Screen.back();
        assertEquals("RalleMex Lite", launcher.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void purchaseRaisesTheEditionTheTitleAndOpensAGatedJob() throws Exception {
        try (ObdAdapterStandIn adapter = ObdAdapterStandIn.start(StandardBike.create())) {
            MainActivity launcher = Screen.start(adapter);
            Screen.walk("Open navigation", "Shop");
            Screen.buy("rallemex.basic");
            Screen.walk("Back", "Open navigation", "Shop");
            assertTrue(Screen.texts().toString(), Screen.texts().contains("Your edition: Basic"));

            Screen.back();
            assertEquals("RalleMex Basic", launcher.getSupportActionBar().getTitle().toString());
            Screen.openUnit("K50", "R 1200 GS, 2013 - 2018", "Engine control");
            Screen.walk("Clear fault memory");
            String toast = ShadowToast.getTextOfLatestToast();
            assertTrue(toast, toast == null || !toast.startsWith("Not available"));
        }
    }
}
