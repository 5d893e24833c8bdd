/*
 * Lists the paired Bluetooth devices and tags each with a compatibility state, found by matching
 * its name against three resource arrays of adapter descriptions. onCreate builds the lookup
 * table, the legend icons and the list first, and only then starts BluetoothEnableTask. In the
 * background the task switches Bluetooth on if it is off, waits for it and stops any discovery.
 * Back on the main thread it calls populateDeviceList. Picking a fully or partially compatible
 * entry returns its address and name under EXTRA_ADDRESS and EXTRA_NAME with RESULT_OK. Every
 * other way out leaves the RESULT_CANCELED that onCreate set.
 */
package de.lorbetor.preferences

import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import de.lorbetor.preferences.BluetoothListViewAdapter.CompatibilityState
import java.lang.ref.WeakReference

class BluetoothDeviceListActivity : AppCompatActivity() {

    /**
     * This stays null until populateDeviceList runs, so onDestroy does nothing here if the
     * activity closes before the task finishes.
     */
    private var adapter: BluetoothAdapter? = null
    private var listAdapter: BluetoothListViewAdapter? = null
    /**
     * Entries are held in load order: fully compatible, then partially, then not compatible.
     * findCompatibility returns the first match, so that order decides ties.
     */
    private val supportedAdapters = ArrayList<SupportedAdapter>()

    private data class SupportedAdapter(val description: String, val state: CompatibilityState)

    /**
     * setActivity must be called before execute(). onPreExecute reads the lateinit activityRef,
     * and reading it unset would throw.
     */
    private class BluetoothEnableTask : AsyncTask<Void, Void, Void>() {

        private lateinit var activityRef: WeakReference<BluetoothDeviceListActivity>
        private lateinit var progressDialog: ProgressDialog

        // This runs off the main thread. If there is no adapter, nothing happens.
        override fun doInBackground(vararg voids: Void): Void? {
            val bluetoothAdapter =
                BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.state == BluetoothAdapter.STATE_OFF) {
                    bluetoothAdapter.enable()
                    // The loop makes at most 9000 checks with a 10 ms sleep each, so it waits up
                    // to about 90 seconds. It stops early once the state reads STATE_ON. An
                    // interruption is only printed and the polling carries on.
                    for (i in 0..8999) {
                        if (bluetoothAdapter.state != BluetoothAdapter.STATE_ON) {
                            try {
                                Thread.sleep(10)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        } else {
                            break
                        }
                    }
                }
                if (bluetoothAdapter.isDiscovering) {
                    bluetoothAdapter.cancelDiscovery()
                }
            }

            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            // The weak reference lets a destroyed activity be collected. In that case the list is
            // skipped, and the dialog, whose window went with the activity, is left alone.
            val parent: BluetoothDeviceListActivity? = activityRef.get()
            if (parent == null || parent.isDestroyed) return
            parent.populateDeviceList()
            progressDialog.dismiss()
        }

        fun setActivity(activity: WeakReference<BluetoothDeviceListActivity>) {
            activityRef = activity
        }

        // This runs on the main thread before doInBackground. The dialog is cancelable, so the
        // user can dismiss it while waiting.
        override fun onPreExecute() {
            progressDialog = ProgressDialog(activityRef.get())
            progressDialog.setCancelable(true)
            progressDialog.setMessage(activityRef.get()?.getText(R.string.bb_str_gen_Please_wait))
            progressDialog.show()
        }
    }

    /**
     * The match is a case-insensitive substring test of the device name against each description.
     * For example, the description "abc" matches the name "My ABC 2". A name that matches no entry
     * gets UNKNOWN.
     */
    private fun findCompatibility(s: String): CompatibilityState {
        supportedAdapters.forEach {
            if (s.contains(it.description, true)) {
                return it.state
            }
        }

        return CompatibilityState.UNKNOWN
    }

    /**
     * There are three outcomes: one row per bonded device; a "none paired" row when the set is
     * empty or null; or a fixed message row when there is no default adapter. Both placeholder
     * rows are UNKNOWN, so the click listener ignores them.
     */
    private fun populateDeviceList() {

        adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter != null) {
            var devices: Set<BluetoothDevice>? = null

            if (adapter != null) {
                devices = adapter?.bondedDevices
            }
            if (devices != null && devices.size > 0) {
                devices.forEach {
                    // A device whose name is null is matched as an empty string.
                    listAdapter?.addItem(it.name, it.address, findCompatibility(it.name ?: ""))
                }
            } else {
                val noDevices: String = resources.getText(R.string.none_paired).toString()
                listAdapter?.addItem(noDevices, "", CompatibilityState.UNKNOWN)
            }
        } else {
            listAdapter?.addItem(
                "The Bluetooth is on this Phone/Tablet not available or not activated.",
                "",
                CompatibilityState.UNKNOWN
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bluetooth_devices_list)

        // Setup ActionBar
        val toolbar: Toolbar = findViewById(lib.diag.R.id.toolbar)
        setSupportActionBar(toolbar)
        val ab: ActionBar? = supportActionBar
        if (ab != null) {
            ab.d(true)
            ab.e(true)
            ab.c(lib.diag.R.string.opt_bt_device_text)
        }

        // The navigation arrow goes through onBackPressed, so the result stays RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@BluetoothDeviceListActivity.onBackPressed()
            }
        })


        // Each of the four legend icons gets its own oval ShapeDrawable, filled with the colour of
        // one compatibility state.
        var iv: ImageView? = findViewById(R.id.icoStatusGreen)
        iv?.setImageResource(R.drawable.ic_obd_connector)
        val drawableGreen = ShapeDrawable()
        drawableGreen.shape = OvalShape()
        drawableGreen.paint.color = resources.getColor(R.color.colorIconBgGreen)
        iv?.background = drawableGreen

        iv = findViewById(R.id.icoStatusYellow)
        iv?.setImageResource(R.drawable.ic_obd_connector)
        val drawableYellow = ShapeDrawable()
        drawableYellow.shape = OvalShape()
        drawableYellow.paint.color = resources.getColor(R.color.colorIconBgYellow)
        iv?.background = drawableYellow

        iv = findViewById(R.id.icoStatusRed)
        iv?.setImageResource(R.drawable.ic_obd_connector)
        val drawableRed = ShapeDrawable()
        drawableRed.shape = OvalShape()
        drawableRed.paint.color = resources.getColor(R.color.colorIconBgRed)
        iv?.background = drawableRed

        iv = findViewById(R.id.icoStatusGray)
        iv?.setImageResource(R.drawable.ic_help_white_48dp)
        val drawableGray = ShapeDrawable()
        drawableGray.shape = OvalShape()
        drawableGray.paint.color = resources.getColor(R.color.colorIconBgGray)
        iv?.background = drawableGray

        // Set result CANCELED in case the user backs out
        setResult(RESULT_CANCELED)

        // These arrays are loaded in full-partial-not order, which sets the match precedence in
        // supportedAdapters.
        val arr1 = resources.getStringArray(R.array.array_bt_adapter_fully_compatible)
        val arr2 =
            resources.getStringArray(R.array.array_bt_adapter_partially_compatible)
        val arr3 =
            resources.getStringArray(R.array.array_bt_adapter_not_compatible)

        for (s in arr1) {
            supportedAdapters.add(SupportedAdapter(s, CompatibilityState.FULL_COMPATIBLE))
        }
        for (s in arr2) {
            supportedAdapters.add(SupportedAdapter(s, CompatibilityState.PARTIALLY_COMPATIBLE))
        }
        for (s in arr3) {
            supportedAdapters.add(SupportedAdapter(s, CompatibilityState.NOT_COMPATIBLE))
        }

        // The list adapter must exist before the task starts, because populateDeviceList adds rows
        // through listAdapter.
        listAdapter = BluetoothListViewAdapter(this, true)


        // Find and set up the ListView for paired devices
        val pairedListView: ListView = findViewById(R.id.paired_devices)
        pairedListView.adapter = listAdapter
        // itemClickListener is a property initializer. It is set while the object is constructed,
        // so it is already non-null when onCreate runs.
        pairedListView.onItemClickListener = itemClickListener

        val bluetoothEnableTask = BluetoothEnableTask()
        bluetoothEnableTask.setActivity(WeakReference(this))
        // The task starts last, once the lookup table and the list adapter are ready.
        bluetoothEnableTask.execute()
    }

    override fun onDestroy() {
        super.onDestroy()

        adapter?.cancelDiscovery()
    }

    /**
     * Only FULL_COMPATIBLE and PARTIALLY_COMPATIBLE rows return a result. A tap on an UNKNOWN or
     * NOT_COMPATIBLE row, which includes the placeholder rows, does nothing and the screen stays
     * open.
     */
    private val itemClickListener = object : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            val bluetoothListViewItem =
                parent.getItemAtPosition(position) as BluetoothListViewAdapter.SeparatedListItem

            if (!listOf(
                    CompatibilityState.FULL_COMPATIBLE,
                    CompatibilityState.PARTIALLY_COMPATIBLE
                ).contains(bluetoothListViewItem.state)
            ) {
                return
            }
            val address = bluetoothListViewItem.address
            val name = bluetoothListViewItem.name

            val intent = Intent()
            intent.putExtra(EXTRA_ADDRESS, address)
            intent.putExtra(EXTRA_NAME, name)

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Callers use these keys to read the chosen device from the result intent.
     */
    companion object {
        var EXTRA_ADDRESS = "device_address"
        var EXTRA_NAME = "device_name"
    }
}
