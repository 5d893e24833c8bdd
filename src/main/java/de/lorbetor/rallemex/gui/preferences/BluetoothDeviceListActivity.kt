package de.lorbetor.rallemex.gui.preferences

import R3.ArrayResources
import res.ColorResources
import R3.DrawableResources
import R3.LayoutIds
import R3.StringIds
import R3.ViewIds
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.resources.MessageIds
import java.lang.ref.WeakReference

/**
 * Lists the bonded Bluetooth devices with their adapter compatibility and returns the chosen
 * device's address and name as the result.
 */
class BluetoothDeviceListActivity : AppCompatActivity() {

    companion object {
        @JvmField
        var EXTRA_DEVICE_ADDRESS = "device_address"
        @JvmField
        var EXTRA_DEVICE_NAME = "device_name"
    }

    /**
     * Needed data for handling Bluetooth connections.
     */
    private var mBtAdapter: BluetoothAdapter? = null
    /**
     * This is a list of supported devices.
     */
    private var adapterCompatibilityArray: ArrayList<SupportedAdapter> = ArrayList()

    /**
     * Array Adapter.
     */
    private var mPairedDevicesArrayAdapter: BluetoothListViewAdapter? = null

    /**
     * This Method ist the construction method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.deviceListLayout)
        //
        // We have the layout set. Now get some of the displayed elements.
        //
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)!!
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setTitle(MessageIds.deviceListTitle)

        toolbar.setNavigationOnClickListener {
            onNavigationClick(this@BluetoothDeviceListActivity,it)
        }

        val iconFull = findViewById(ViewIds.iconFull) as ImageView?
        iconFull?.setImageResource(DrawableResources.bluetoothIcon)
        // Each icon gets its own oval drawable, coloured for its compatibility level, behind the
        // Bluetooth glyph.
        val d4: ShapeDrawable = ShapeDrawable()
        d4.shape = OvalShape()
        d4.paint.color = resources.getColor(ColorResources.colorFull)
        iconFull?.background = d4

        val iconPartial = findViewById(ViewIds.iconPartial) as ImageView?
        iconPartial?.setImageResource(DrawableResources.bluetoothIcon)
        val d3: ShapeDrawable = ShapeDrawable()
        d3.shape = OvalShape()
        d3.paint.color = resources.getColor(ColorResources.colorPartial)
        iconPartial?.background = d3

        val iconNot = findViewById(ViewIds.iconNotCompatible) as ImageView?
        iconNot?.setImageResource(DrawableResources.bluetoothIcon)
        val d2: ShapeDrawable = ShapeDrawable()
        d2.shape = OvalShape()
        d2.paint.color = resources.getColor(ColorResources.colorNot)
        iconNot?.background = d2

        val iconUnknown = findViewById(ViewIds.iconUnknown) as ImageView?
        iconUnknown?.setImageResource(DrawableResources.bluetoothIconOff)
        val d1: ShapeDrawable = ShapeDrawable()
        d1.shape = OvalShape()
        d1.paint.color = resources.getColor(ColorResources.colorUnknown)
        iconUnknown?.background = d1

        /**
         * Set the result, to be returned if the user wants to go back with his back button.
         */
        setResult(Activity.RESULT_CANCELED)
        //
        // Get a list off all compatible Bluetooth adapter.
        //
        val emptyList = resources.getStringArray(ArrayResources.fullCompatibleAdapters) as Array<String>
        // emptyList holds the fully compatible names read from fullCompatibleAdapters.
        val partialList = resources.getStringArray(ArrayResources.partiallyCompatibleAdapters) as Array<String>
        val notCompatList = resources.getStringArray(ArrayResources.notCompatibleAdapters) as Array<String>
        // Insertion order matters. The lookup returns the first match, so a name found in several
        // lists counts as FULL before PARTIAL before NOT.
        for (adapter in emptyList) {
            adapterCompatibilityArray.add(SupportedAdapter(adapter,BluetoothListViewAdapter.AdapterCompatibility.FULL_COMPATIBLE))
        }
        for (adapter in partialList) {
            adapterCompatibilityArray.add(SupportedAdapter(adapter,BluetoothListViewAdapter.AdapterCompatibility.PARTIALLY_COMPATIBLE))
        }
        for (adapter in notCompatList) {
            adapterCompatibilityArray.add(SupportedAdapter(adapter,BluetoothListViewAdapter.AdapterCompatibility.NOT_COMPATIBLE))
        }
        /**
         * Now create the array adapter for the list view.
         */
        mPairedDevicesArrayAdapter = BluetoothListViewAdapter(this,true);
        /**
         * Initialize the list of paired devices
         */
        val pairedListView: ListView = findViewById(ViewIds.deviceList)!!
        pairedListView.adapter = mPairedDevicesArrayAdapter
        pairedListView.onItemClickListener = mDeviceClickListener

        /**
         * The task is a static nested class, independent from the presence of the containing Activity.
         * It only gets a WeakReference to this Activity, so it does not keep the Activity from
         * being garbage collected.
         */
        var backgroundActivateTask: BackgroundActivateBluetooth? = null
        // The list stays empty until onPostExecute. That runs after Bluetooth is on or the wait
        // has run out.
        backgroundActivateTask = BackgroundActivateBluetooth()
        backgroundActivateTask.setActivity(WeakReference(this))
        backgroundActivateTask.execute()
    }

    private data class SupportedAdapter(var description: String, var state: BluetoothListViewAdapter.AdapterCompatibility)

    /**
     * Compares whole names, ignoring case, by a linear scan. A name found in no list is UNKNOWN.
     */
    private fun checkDeviceCompatibility(adapter: String): BluetoothListViewAdapter.AdapterCompatibility {
        for (supportedAdapter in adapterCompatibilityArray) {
            if (adapter.equals(other = supportedAdapter.description,ignoreCase = true)) {
                return supportedAdapter.state
            }
        }
        return BluetoothListViewAdapter.AdapterCompatibility.UNKNOWN
    }

    /**
     * Reads the list of paired devices from the system and inserts all paired devices into the list.
     * -- In case no paired devices are available, a corresponding message string is inserted into the list view.
     * -- In case Bluetooth is not available, a corresponding message string is inserted into the list view.
     */
    private fun fillBtList() {
        /**
         * First check, if Bluetooth is available on the device.
         */
        mBtAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBtAdapter != null) {
            val pairedDevices = mBtAdapter?.getBondedDevices()
            // A null or empty bonded set gives one message row instead of devices.
            if (pairedDevices != null && pairedDevices.size > 0) {
                // add all paired devices to the array adapter
                for (device in pairedDevices) {
                    val name = device.name
                    // Devices without a name are left out, since the name is the key for the
                    // compatibility lookup.
                    if (name != null) {
                        mPairedDevicesArrayAdapter?.addItem(name, device.address, this.checkDeviceCompatibility(name))
                    }
                }
            } else {
                val noDevices = resources.getText(StringIds.noDevicesMessage).toString()
                if (mPairedDevicesArrayAdapter != null) {
                    // This row has an empty address, so clicking it chooses no device.
                    mPairedDevicesArrayAdapter?.addItem(noDevices,"",BluetoothListViewAdapter.AdapterCompatibility.UNKNOWN)
                }
            }
        } else {
            if (mPairedDevicesArrayAdapter != null) {
                mPairedDevicesArrayAdapter?.addItem("The Bluetooth is on this Phone/Tablet not available or not activated.","",BluetoothListViewAdapter.AdapterCompatibility.UNKNOWN)
            }
        }
    }
    /**
     * This subclass of AsyncTask enables to switch Bluetooth on without blocking the user interface.
     * Which might happen during the call of {@link BluetoothAdapter#enable()}.
     */
    private class BackgroundActivateBluetooth : AsyncTask<Void?, Void?, Void?>() {
        /**
         * Reference to the activity, which has created this one.
         */
        private lateinit var activity : WeakReference<BluetoothDeviceListActivity>
        private lateinit var mDialog : ProgressDialog

        fun setActivity(activity : WeakReference<BluetoothDeviceListActivity>) {
            this.activity = activity
        }
        /**
         * After the Asynctask has finished its steps, the device list is filled and the message box is closed.
         */
        override fun onPostExecute(void: Void?) {
            // If the activity is gone the list is not filled, but the dialog is still dismissed.
            val localActivity = activity.get()
            localActivity?.fillBtList()
            mDialog.dismiss()
        }

        override fun onPreExecute() {
            val localActivity = activity.get()
            // Runs on the UI thread before doInBackground, so the dialog is already showing during
            // the wait.
            mDialog = ProgressDialog(localActivity)
            mDialog.setCancelable(true)
            mDialog.setMessage(this.activity.get()?.getText(StringIds.searchingMessage))
            mDialog.show()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                // Only STATE_OFF triggers enable(). Any other state, such as turning on, returns
                // without waiting.
                if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    bluetoothAdapter.enable()

                    var i = 0
                    // Polls every 10 ms for at most 9000 rounds, so about 90 s (9000 × 10 ms).
                    // After that it returns even if the state never became STATE_ON.
                    while (i < 9000) {
                        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                            break
                        }
                        try {
                            Thread.sleep(10)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                        i++
                    }
                }
            }
            return null
        }
    }

    private val mDeviceClickListener = AdapterView.OnItemClickListener {
        parent: AdapterView<*>, view: View, position: Int, id: Long -> onDeviceItemClick(this,parent, view, position, id)
    }

    /**
     * The on-click listener for all devices in the ListViews
     */
    private fun onDeviceItemClick(activity: BluetoothDeviceListActivity, av: AdapterView<*>?, v: View, position: Int, id: Long) {
        // Get the device MAC address and name from the selected item
        val info = av?.getItemAtPosition(position) as BluetoothListViewAdapter.SeparatedListItem
        val address = info.description
        val name = info.title
        if (address.isEmpty()) return // a message row, not a device
        // Create the result Intent and include the MAC address
        val intent = Intent()
        intent.putExtra(EXTRA_DEVICE_ADDRESS, address)
        intent.putExtra(EXTRA_DEVICE_NAME, name)
        // Set result and finish this Activity
        activity.setResult(Activity.RESULT_OK, intent)
        // finish() hands the RESULT_OK intent to the caller.
        activity.finish()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun onNavigationClick(activity: BluetoothDeviceListActivity, view: View) {
        // The toolbar arrow acts like back, so the result stays RESULT_CANCELED.
        activity.onBackPressed()
    }


}
