package de.lorbetor.rallemex;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import de.lorbetor.listitem.ListViewAdapterTwoLinesEasy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/**
 * Diese Aktivität bietet eine Liste der Geräte an, die mit dem Bluetooth-Advapter funktionieren.<br>
 * Sie basiert auf den paired Device die bereits bekannt sind.
 * </p>
 */

public class BluetoothDeviceListActivity extends AppCompatActivity {

    private BluetoothAdapter adapter;

    // Extra tag names for the result intent.
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    /**
     * Same keys as the library activity, so callers can read results from either one the same way.
     */
    public static String EXTRA_DEVICE_NAME = "device_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Will return the default result code
        setResult(Activity.RESULT_CANCELED);

        // Starts empty; the items are added through listAdapter below.
        ArrayList<ListViewAdapterTwoLinesEasy.SeparatedListItem> separatedListItemArray = new ArrayList<>();

        // Erzeugt den Adapter für die Liste
        final ListViewAdapterTwoLinesEasy listAdapter = new ListViewAdapterTwoLinesEasy(this,separatedListItemArray, true, false);

        // Setzt den Adapter des Listviews
        ListView pairedListView = findViewById(R.id.paired_devices);

        LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup)inflater.inflate(R.layout.lv_header_blanc, pairedListView, false);
        ViewGroup footer = (ViewGroup)inflater.inflate(R.layout.lv_header_blanc, pairedListView, false);

        // Header and footer are added before setAdapter, which older Android versions require.
        // Passing false keeps them from being selected.
        pairedListView.addHeaderView(header, null, false);
        pairedListView.addFooterView(footer, null, false);

        pairedListView.setAdapter(listAdapter);
        pairedListView.setOnItemClickListener(itemClickListener);

        // Holt sich den Default-Bluetooth-Adapter
        adapter = BluetoothAdapter.getDefaultAdapter();

        // Alle Gekoppelten Geräte (keine, wenn kein Bluetooth-Adapter vorhanden ist)
        Set<BluetoothDevice> pairedDevices = adapter != null
                ? adapter.getBondedDevices()
                : Collections.<BluetoothDevice>emptySet();

        // Für gekoppelte Geräte.
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                // The color -1 never equals the red resource id, so device rows stay selectable.
                // The address goes in the second field, which onItemClick reads as Description1.
                listAdapter.addItem(device.getName(), device.getAddress(), "", ListViewAdapterTwoLinesEasy.ListIcon.icoBluetooth,-1);
            }
        }
        // Es gibt kein Bluetooth-Gerät.
        else {
            String noDevices = getResources().getText(R.string.none_paired).toString();
            // This marker must match the check in onItemClick, or the "none" row would return an
            // empty address.
            listAdapter.addItem(noDevices, "", "",ListViewAdapterTwoLinesEasy.ListIcon.icoNotOk,R.color.colorIconBgRed);
        }
    }

    /**
     * Der hier onItemClick-Listener wird für jedes Gerät in der Liste aufgerufen.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {

            // The position counts the header row. Only av.getItemAtPosition maps it correctly;
            // indexing separatedListItemArray would be off by one.
            ListViewAdapterTwoLinesEasy.SeparatedListItem item = (ListViewAdapterTwoLinesEasy.SeparatedListItem)av.getItemAtPosition(arg2);
            // Wen ein Mangel gab wird nicht zugeordnet
            if (item.color == R.color.colorIconBgRed) {
                return;
            }
            String address= item.Description1;
            String name = item.title;

            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
            intent.putExtra(EXTRA_DEVICE_NAME, name);

            setResult(Activity.RESULT_OK, intent);

            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is null when the device has no Bluetooth.
        if (adapter != null)
            adapter.cancelDiscovery();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar arrow acts like back, so the RESULT_CANCELED set in onCreate stays.
        onBackPressed();
        return true;
    }
}
