package de.lorbetor.libwgsoftdiag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import de.lorbetor.libwgsoftdiag.dialogs.DisclaimerActivity;
import de.lorbetor.libwgsoftdiag.gui.CheckAdapterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.lorbetor.rallemex.R;

/** The disclaimer and the adapter check screen that the launcher starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterScreensTest {

    private int disclaimerResult(int button) {
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        disclaimer.findViewById(button).performClick();
        return shadowOf(disclaimer).getResultCode();
    }

    @Test
    public void disclaimerAcceptsOrDeclines() {
        assertEquals(Activity.RESULT_OK, disclaimerResult(R.id.acceptButton));
        assertEquals(Activity.RESULT_CANCELED, disclaimerResult(R.id.declineButton));
    }

    @Test
    public void adapterCheckListsTheAdapterWithEmptyValuesAsNotAvailable() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckAdapterActivity.class)
                .putExtra("adapter_name", "OBDLink MX+").putExtra("adapter_address", "00:11:22:33:44:55")
                .putExtra("adapter_chip_id", "STN2255").putExtra("adapter_version_hw", "")
                .putExtra("adapter_version_fw", "5.6.19").putExtra("adapter_manufacturer", "OBD Solutions")
                .putExtra("adapter_sn", "").putExtra("adapter_compatible_bmw_bike_kwp", true);
        CheckAdapterActivity check = Robolectric.buildActivity(CheckAdapterActivity.class, intent).setup().get();
        ListView rows = check.findViewById(R.id.adapterInfoList);
        shadowOf(rows).populateItems();

        assertEquals(10, rows.getCount());
        assertEquals("OBDLink MX+", value(rows, 0).getText().toString());
        assertEquals("n/a", value(rows, 3).getText().toString());
        assertEquals("compatible", value(rows, 7).getText().toString());
        assertEquals(check.getColor(R.color.compatibilityFull), value(rows, 7).getCurrentTextColor());
        assertEquals("not compatible", value(rows, 8).getText().toString());
        assertEquals(check.getColor(R.color.compatibilityNone), value(rows, 8).getCurrentTextColor());
    }

    private static TextView value(ListView rows, int position) {
        return rows.getChildAt(position).findViewById(R.id.detailValue);
    }
}
