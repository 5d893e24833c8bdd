/*
 * Lists the details of the adapter described by the starting Intent's extras. onCreate attaches a
 * C3.DetailListAdapter to the list view, then adds one row per field in a fixed order: seven text
 * fields, then three boolean compatibility flags shown as localized labels. Each row gets a label
 * string id, a value and a view type, with 0 for plain text rows.
 */
package de.lorbetor.libwgsoftdiag.gui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;

public final class CheckAdapterActivity extends Activity {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The not-null check throws if getString returns null, so callers always get a non-null label.
     */
    private final String getCompatibilityLabel(boolean isCompatible) {
        String string = getString(isCompatible ? StringIds.labelCompatible : StringIds.labelNotCompatible);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * View type for the compatibility rows: 1 when compatible, 2 when not; the plain detail rows
     * use 0.
     */
    private final int getViewType(boolean isCompatible) {
        return isCompatible ? 1 : 2;
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityCheckAdapter);
        C3.DetailListAdapter detailListAdapter = new C3.DetailListAdapter(this);
        ((AbsListView) findViewById(ViewIds.adapterInfoList)).setAdapter(detailListAdapter);
        Intent intent = getIntent();
        // Name, address and chip id go in as read, so a missing extra becomes a null value rather
        // than the not-available text.
        detailListAdapter.addItem(StringIds.adapterName, intent.getStringExtra("adapter_name"), 0);
        detailListAdapter.addItem(StringIds.adapterAddress, intent.getStringExtra("adapter_address"), 0);
        detailListAdapter.addItem(StringIds.adapterChipId, intent.getStringExtra("adapter_chip_id"), 0);
        String versionHw = intent.getStringExtra("adapter_version_hw");
        // This extra must be present: a null fails the check and throws, aborting onCreate after
        // the earlier rows were already added. An empty string shows the not-available text
        // instead; otherwise the extra is read a second time for the value.
        Intrinsics.checkNotNull(versionHw);
        detailListAdapter.addItem(StringIds.adapterVersionHw, versionHw.length() == 0 ? getString(StringIds.valueNotAvailable) : intent.getStringExtra("adapter_version_hw"), 0);
        String versionFw = intent.getStringExtra("adapter_version_fw");
        Intrinsics.checkNotNull(versionFw);
        detailListAdapter.addItem(StringIds.adapterVersionFw, versionFw.length() == 0 ? getString(StringIds.valueNotAvailable) : intent.getStringExtra("adapter_version_fw"), 0);
        String manufacturer = intent.getStringExtra("adapter_manufacturer");
        Intrinsics.checkNotNull(manufacturer);
        detailListAdapter.addItem(StringIds.adapterManufacturer, manufacturer.length() == 0 ? getString(StringIds.valueNotAvailable) : intent.getStringExtra("adapter_manufacturer"), 0);
        String serialNumber = intent.getStringExtra("adapter_sn");
        Intrinsics.checkNotNull(serialNumber);
        detailListAdapter.addItem(StringIds.adapterSerialNumber, serialNumber.length() == 0 ? getString(StringIds.valueNotAvailable) : intent.getStringExtra("adapter_sn"), 0);
        // A missing flag reads as false, giving the not-compatible label and view type 2.
        detailListAdapter.addItem(StringIds.compatibleBmwBikeKwp, getCompatibilityLabel(intent.getBooleanExtra("adapter_compatible_bmw_bike_kwp", false)), getViewType(intent.getBooleanExtra("adapter_compatible_bmw_bike_kwp", false)));
        detailListAdapter.addItem(StringIds.compatibleBmwBikeUds, getCompatibilityLabel(intent.getBooleanExtra("adapter_compatible_bmw_bike_uds", false)), getViewType(intent.getBooleanExtra("adapter_compatible_bmw_bike_uds", false)));
        detailListAdapter.addItem(StringIds.compatibleLongMessages, getCompatibilityLabel(intent.getBooleanExtra("adapter_compatible_long_msg", false)), getViewType(intent.getBooleanExtra("adapter_compatible_long_msg", false)));
    }
}
