package de.lorbetor.libwgsoftdiag.bluetooth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import de.lorbetor.listitem.SeparatedListViewAdapter;

import res.common.CommonIds;
import res.common.CommonStrings;
import res.common.diag.Colors;
import res.common.diag.Ids;
import res.common.diag.Layouts;
import res.common.diag.Strings;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * Diese Aktivität bietet eine Liste der Geräte an, die mit dem Bluetooth-Advapter funktionieren.<br>
 * Sie basiert auf den paired Device die bereits bekannt sind.
 * </p>
 */
@SuppressWarnings("WeakerAccess")
public class BluetoothDeviceListActivity extends AppCompatActivity
{

    // Extra tag names for the result intent.
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    /**
     * Callers read the chosen device's address and name from the result intent under these two
     * keys.
     */
    public static String EXTRA_DEVICE_NAME = "device_name";

    /**
     * Filled only in populateDeviceList, which runs after EnableAdapterTask finishes.
     */
    private SeparatedListViewAdapter listAdapter;

    // Hält eine Referenz um der grundlegende Bluetooth-Adapter mit dem Gerät
    private BluetoothAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Starting with RESULT_CANCELED means leaving without a selection (back or the toolbar
        // arrow) reports a cancel to the caller.
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_bluetooth_devices_list);

        // Setzt die Toolbar als ActionBar.
        final Toolbar toolbar = findViewById(CommonIds.toolbar);
        setSupportActionBar(toolbar);

        // Holt sich die ActionBar
        final ActionBar ab = getSupportActionBar();

        // Wen ActionBar vorhanden ist.
        if (ab != null)
        {
            ab.d(true);
            ab.e(true);
            ab.c(CommonStrings.opt_bt_device_text);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        // Setzt zu Beginn ein Result mit Misserfolg (no success = RESULT_CANCELED)
        setResult(Activity.RESULT_CANCELED);

        // Erzeugt den Adapter für die Liste
        listAdapter = new SeparatedListViewAdapter(this, true);

        // Setzt den Adapter des Listviews
        final ListView pairedListView = findViewById(Ids.paired_devices);
        pairedListView.setAdapter(listAdapter);
        pairedListView.setOnItemClickListener(itemClickListener);

        // The list is empty until this task finishes; populateDeviceList runs from onPostExecute.
        new EnableAdapterTask(this).execute();
    }

    /**
     * Alle Enabel Arbeiten erledigt diese Klasse.
     */
    private static class EnableAdapterTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Written, read and cleared in onPreExecute, which runs on the UI thread. Reading it
         * from doInBackground would give null.
         */
        final ThreadLocal<BluetoothDeviceListActivity> activityHolder =
                new ThreadLocal<>();
        ProgressDialog pd;
        /**
         * A weak reference does not keep the activity alive while the task is running.
         */
        private WeakReference<BluetoothDeviceListActivity> activityRef;

        EnableAdapterTask(BluetoothDeviceListActivity activity)
        {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute()
        {
            // Instantiate a ProgressDialog and display a progress message,
            // letting the user know the threading program is running.
            activityHolder.set(activityRef.get());
            pd = new ProgressDialog(activityHolder.get());
            // The user can close the dialog while the task keeps running; onPostExecute still
            // calls dismiss.
            pd.setCancelable(true);
            pd.setMessage(activityHolder.get().getText(Strings.bb_str_gen_Please_wait));
            pd.show();
            activityHolder.remove();

        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            // Holt das Default-Profil
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // ALs erstes Prüfe, ob das Blutooth-Verfügbar ist
            if (adapter != null)
            {
                // Only an adapter that is fully off is switched on. A turning-on or turning-off
                // state skips the wait.
                if (adapter.getState() == BluetoothAdapter.STATE_OFF)
                {
                    // Bluetooth adapter isn't enabled
                    adapter.enable();

                    // Wartet nun darauf, dass es eiegschaltet ist
                    int counter = 0;
                    // counter counts polls, not milliseconds. With 10 ms sleeps and a limit of
                    // 9000 polls, the wait lasts up to about 9000 × 10 ms = 90 s.
                    long waitTime = 10;
                    long maxTime = 9000;

                    while ((adapter.getState() != BluetoothAdapter.STATE_ON) && (counter < maxTime))
                    {
                        try
                        {
                            Thread.sleep(waitTime);
                        } catch (InterruptedException e)
                        {
                            // An interrupt does not end the wait; the poll still counts toward the
                            // limit.
                            e.printStackTrace();
                        }
                        counter++;
                    }
                }
                // Bricht eine laufende Gerätesuche ab
                if (adapter.isDiscovering())
                {
                    adapter.cancelDiscovery();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            // Holt die Liste der Geräte und fügt die Einträge in das listview ein
            BluetoothDeviceListActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed())
            {
                return;
            }
            activity.populateDeviceList();
            pd.dismiss();
        }

    }

    /**
     * Fügt alle gekoppelten Bluetooth-Geräte zur Liste hinzu.
     */
    private void populateDeviceList()
    {
        // Holt sich den Default-Bluetooth-Adapter
        adapter = BluetoothAdapter.getDefaultAdapter();

        // Wenn ein default Adapter existiert.
        if (adapter != null)
        {
            // Holt alle gekoppelten Bluetooth-Geräten.
            Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
            // The separator is added first so it sits above the device rows or the "none" row.
            listAdapter.addSeparatorItem(Strings.title_paired_devices);

            // Für Gekoppelte Geräte.
            if (pairedDevices.size() > 0)
            {
                for (BluetoothDevice device : pairedDevices)
                {
                    // The title holds the name and the description holds the address; onItemClick
                    // reads them back in that order. The color -1 never matches the red marker, so
                    // device rows stay selectable.
                    listAdapter.addItem(device.getName(), device.getAddress(), SeparatedListViewAdapter.ListIcon.icoBluetooth, -1);
                }
            }
            // Gibt es kein Gekoppeltes Geräte.
            else
            {
                String noDevices = getResources().getText(Strings.none_paired).toString();
                // The red background marks this row as not selectable; onItemClick ignores any row
                // with this color.
                listAdapter.addItem(noDevices, "", SeparatedListViewAdapter.ListIcon.icoNotOk, Colors.colorIconBgRed);
            }
        }
        // ALs wenn kein Blutooth-Adapter vorhanden ist.
        else
        {
            // Same red marker as above, so tapping this message row does nothing.
            listAdapter.addItem("The Bluetooth is on this Phone/Tablet not available or not activated.", "", SeparatedListViewAdapter.ListIcon.icoNotOk, Colors.colorIconBgRed);
        }
    }

    /**
     * Der hier onItemClick-Listener wird für jedes Gerät in der Liste aufgerufen.<br>
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3)
        {

            SeparatedListViewAdapter.SeparatedListItem item = (SeparatedListViewAdapter.SeparatedListItem) av.getItemAtPosition(arg2);
            // Wen ein Mangel gab wird nicht zugeordnet
            if (item.color == Colors.colorIconBgRed)
            {
                return;
            }
            String address = item.description;
            String name = item.title;

            // Erzeugt ein Intent um die Adresse unf dem (Name) zurück zu senden an die Activität die die Aufgerufen hat
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
            intent.putExtra(EXTRA_DEVICE_NAME, name);

            setResult(Activity.RESULT_OK, intent);

            // Schliesst diese Activität
            finish();
        }
    };

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The field stays null until populateDeviceList has run, so an early destroy cancels
        // nothing.
        if (adapter != null)
        {
            adapter.cancelDiscovery();
        }

    }

}
