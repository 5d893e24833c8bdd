/*
 * Hosts the car-selection screens, the navigation drawer and the lifecycle of the diagnostic
 * adapter connection. onCreate gets the MainViewModel, registers a status listener on its scanner
 * and shows the first selector fragment. Choosing a CAR_CU option needs a live connection and an
 * accepted disclaimer; selectEcu then reports loading and readiness, and a ready result pushes the
 * next catalog fragment. Connection statuses from the scanner are handled on the UI thread and
 * become progress-dialog text, snackbars or error dialogs. The shared state is mainViewModel,
 * progressDialog, alertDialog, adapterCheckRequested and dialogCancelled, so mainViewModel must be
 * assigned before any other setup step runs.
 */
package de.lorbetor.rallemex.gui.activities

import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.battery.CarSelectorFragment
import cat.ereza.customactivityoncrash.config.CaocConfig
import app.catalog.CarCatalog
import app.catalog.CarSelector
import com.google.android.material.snackbar.Snackbar
import config.DefaultSelectorListener
import app.rallemex.VersionManager
import de.lorbetor.general.AboutActivity
import app.elm327.ConnectionFlags
import app.elm327.CustomInterface as DiagInterface
import app.elm327.ConnectionStatus as MessageType
import app.elm327.Elm327Chip as VciELM327
import de.lorbetor.libwgsoftdiag.dialogs.DisclaimerActivity
import de.lorbetor.libwgsoftdiag.gui.CheckAdapterActivity
import de.lorbetor.rallemex.App
import de.lorbetor.rallemex.R
import de.lorbetor.rallemex.gui.fragments.NavigationDrawerFragment
import de.lorbetor.rallemex.gui.preferences.SettingsRootFragment
import helpers.DialogHelper
import app.shop.ThemedComposeFragment
import logging.FileLogger
import permissions.dispatcher.PermissionRequest
import app.model.Protocol
import app.settings.AppSettings
import app.ui.BluetoothPermissions
import app.ui.MainViewModel
import java.util.Locale

/**
 * Selector fragments report their picks here through CarOptionListener, and back-stack changes
 * switch the toolbar's navigation button between toggling the drawer and going back.
 */
class MainActivity : AppCompatActivity(), CarSelectorFragment.CarOptionListener, FragmentManager.OnBackStackChangedListener {

    /**
     * Created lazily by showProgressDialog and reused afterwards. It stays null until the first
     * connection attempt, so the status callbacks' ?. calls do nothing before then.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Only ever set to true, by onProgressCancel; ConnectionTimeoutThread reads it to stop waiting
     * early.
     */
    private var dialogCancelled: Boolean = false

    /**
     * Set by drawer item 1. On the next STATUS_ADAPTER_CONNECTED the adapter check screen opens
     * instead of the snackbar, and startAdapterCheckActivity clears the flag so later connects
     * show the snackbar again.
     */
    private var adapterCheckRequested = false
    private var toolbar: Toolbar? = null
    /**
     * Time of the last back press on the root selector, in milliseconds. It starts at 0, so the
     * first press always shows the hint.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Loading dialog from createCancelDialog; other classes can read it, but only this class
     * replaces it.
     */
    var alertDialog: AlertDialog? = null
        private set
    /**
     * Assigned as the first step after super.onCreate. Every use of scanner or carSelectorHolder
     * has to come after that assignment, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mainViewModel: MainViewModel

    /**
     * Registered as a property initializer because the activity result API must be registered
     * before the activity reaches STARTED. connectDevice returns right after launching it, so once
     * Bluetooth is enabled the user has to start the connection again.
     */
    private val bluetoothEnableLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::consumeResult)

    /**
     * Only RESULT_OK stores acceptance. Any other result shows a red snackbar and leaves the flag
     * unset, so the next CAR_CU selection launches the disclaimer again.
     */
    private val disclaimerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                AppSettings.setDisclaimerAccepted(true)
            } else showSnackbar(R.string.disclaimer_declined, Color.RED, Color.WHITE)
        }

    private fun consumeResult(result: ActivityResult) {
        // the result code is read but not evaluated
        result.resultCode
    }

    /**
     * Shows the rationale dialog; the request goes ahead or is cancelled only through that
     * dialog's buttons.
     */
    fun requestPermission(request: PermissionRequest) {
        showRationaleDialog(R.string.permission_rationale, request)
    }

    /**
     * Attached in showProgressDialog, so cancelling the progress dialog sets dialogCancelled.
     */
    private val cancelListener = DialogInterface.OnCancelListener { onProgressCancel() }

    private fun showRationaleDialog(
        messageResId: Int,
        request: PermissionRequest
    ) {
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so it
        // only goes away through proceed or cancel.
        AlertDialog.Builder(this)
            .setPositiveButton(R.string.rationale_positive) { _: DialogInterface?, _: Int ->
                request.proceed()
            }
            .setNegativeButton(R.string.rationale_negative) { dialog: DialogInterface?, which: Int ->
                request.cancel()
            }
            .setCancelable(false)
            .setMessage(messageResId)
            .show()
    }

    private fun showSnackbar(messageId: Int, backgroundColor: Int, textColor: Int) {
        // The snackbar is anchored to the snackbarParent layout, so it appears over whichever
        // fragment is shown.
        val snackBarParent = findViewById<RelativeLayout>(R.id.snackbarParent)
        val snackbar = Snackbar.make(snackBarParent, messageId, Snackbar.LENGTH_SHORT)
        val view = snackbar.view
        // Colors the snackbar background and the library's own text view found by its material id.
        // The cast assumes that view is a TextView.
        view.setBackgroundColor(backgroundColor)
        (view.findViewById<View?>(com.google.android.material.R.id.snackbar_text) as TextView)
            .setTextColor(textColor)
        snackbar.show()
    }

    /**
     * Returns true at once when acceptance is stored. Otherwise it launches the disclaimer and
     * returns false so the caller stops; acceptance only counts on a later call.
     */
    private fun checkDisclaimerAccepted(): Boolean {
        if (AppSettings.isDisclaimerAccepted()) return true
        val intent = Intent(this, DisclaimerActivity::class.java)
        disclaimerLauncher.launch(intent)
        return false
    }

    /**
     * Runs before onCreate. A non-empty currentKey wraps the base context in one with that
     * language, and an empty key leaves the system locale untouched.
     */
    override fun attachBaseContext(newBase: Context) {
        val app: App.Companion = App.Companion
        val selectedLang = app.currentKey

        if (selectedLang.isNotEmpty()) {
            val context = createLocalizedContext(newBase , selectedLang)

            super.attachBaseContext(ContextWrapper(context))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * For example "de" becomes Locale("de"). That locale is also set as the JVM default, so
     * Locale-sensitive formatting elsewhere in the process follows it, and the layout direction
     * follows the locale so right-to-left languages mirror the UI.
     */
    private fun createLocalizedContext(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val configuration: Configuration = context.resources.configuration

        configuration.setLocale(locale)

        configuration.setLayoutDirection(locale)

        return context.createConfigurationContext(configuration)
    }

    /**
     * Passes each legacy result on to every fragment attached to the support fragment manager, so
     * fragments that started requests through the activity still get their results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragmentList = supportFragmentManager.fragments
        for (f in fragmentList) {
            f.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only CAR_CU is handled here. Without a connection this starts connecting and returns, and
     * without an accepted disclaimer it launches the disclaimer and returns, so in both cases the
     * user has to select the option again.
     */
    override fun onCarOptionSelected(job: CarCatalog.CarType, id: String) {
        when (job) {
            CarCatalog.CarType.CAR_CU -> {
                if (!isConnected()) {
                    ensureConnected()
                    return
                }
                if (!checkDisclaimerAccepted()) return
                // The adapter and the state listener are replaced on each selection, so only
                // callbacks from the latest selection drive the dialog and the navigation.
                mainViewModel.carSelectorHolder.adapter = mainViewModel.scanner
                mainViewModel.carSelectorHolder.stateListener = object : CarSelector.StateListener {
                    override fun onLoading(isLoading: Boolean) {
                        // Each loading=true call builds a fresh AlertDialog and overwrites
                        // alertDialog; loading=false cancels whichever dialog was built last.
                        if (isLoading) {
                            createCancelDialog()
                            alertDialog?.show()
                        } else {
                            alertDialog?.cancel()
                        }
                    }

                    override fun onReady(ready: Boolean) {
                        if (ready) {
                            // selectNext may return null, and then no fragment is pushed.
                            val catalog = mainViewModel.carSelectorHolder.selectNext(this@MainActivity, job, id)
                            catalog?.let { showFragment(it) }
                        } else {
                            showSnackbar(R.string.car_load_failed, Color.RED, Color.WHITE)
                        }
                    }
                }
                // Starts loading, which is why the listener has to be set beforehand.
                mainViewModel.carSelectorHolder.selectEcu(id)
            }

            else -> {}
        }
    }

    private fun observeEvents() {
        // Any license change re-titles the toolbar; the title comes from VersionManager, not from
        // the live-data value.
        mainViewModel.licenseLiveData.observe(this) { updateActionBarTitle() }
    }

    /**
     * The string listener and the adapter must be set before onCreate builds the first selector.
     * The scanner's status listener is the only path by which connection progress reaches the UI
     * here.
     */
    private fun setupViewModelCallbacks() {
        mainViewModel.carSelectorHolder.stringListener = DefaultSelectorListener()
        mainViewModel.carSelectorHolder.adapter = mainViewModel.scanner
        mainViewModel.scanner.setStatusListener(object : DiagInterface.StatusListener {
            override fun onError(message: String) {
                // Only updates the dialog text; the dialog stays open.
                progressDialog?.setMessage(message)
            }

            override fun onStatusChanged(messageType: MessageType, message: String) {
                // The scanner may report from a worker thread, so all dialog and view work is
                // posted to the UI thread.
                runOnUiThread {
                    when (messageType) {
                        MessageType.STATUS_ADAPTER_PRESENT -> {
                            progressDialog?.setMessage("${resources.getText(R.string.adapter_present)} $message")
                        }

                        MessageType.STATUS_ADAPTER_CONNECTED -> {
                            progressDialog?.setMessage("${resources.getText(R.string.status_connecting)} $message")
                            // A requested adapter check opens the check screen; exceptions from
                            // building its extras are printed and swallowed.
                            if (adapterCheckRequested) {
                                try {
                                    startAdapterCheckActivity()
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } else {
                                showSnackbar(R.string.adapter_connected, Color.GREEN, Color.BLACK)
                            }
                            progressDialog?.dismiss()
                        }

                        MessageType.STATUS_OBD_CONNECTED -> {
                            progressDialog?.setMessage(resources.getText(R.string.status_connecting))
                            // The dialog is dismissed before initAdapter runs. The cast requires
                            // the scanner to be an Elm327Chip, otherwise a ClassCastException is
                            // thrown.
                            progressDialog?.dismiss()
                            (mainViewModel.scanner as VciELM327).initAdapter()
                        }

                        // A disconnect only closes the dialog, with no message.
                        MessageType.STATUS_DISCONNECTED -> progressDialog?.dismiss()

                        // This and the error cases below dismiss the dialog first. The WithText
                        // variants add the scanner's message after the fixed text.
                        MessageType.STATUS_OBD_NOT_CONNECTED -> {
                            progressDialog?.dismiss()
                            DialogHelper.showMessageWithText(
                                this@MainActivity,
                                R.string.dialog_title,
                                R.string.communication_error,
                                message
                            )
                        }

                        MessageType.ERROR_NO_BT_ONBOARD -> {
                            progressDialog?.dismiss()
                            DialogHelper.showMessage(
                                this@MainActivity,
                                R.string.dialog_title,
                                R.string.no_bt_onboard
                            )
                        }

                        MessageType.ERROR_BT_ADAPTER_NOT_FOUND -> {
                            progressDialog?.dismiss()
                            DialogHelper.showMessageWithText(
                                this@MainActivity,
                                R.string.dialog_title,
                                R.string.bt_adapter_not_found,
                                message
                            )
                        }

                        // Both try-connection states (re)show the dialog. Each showProgressDialog
                        // call starts another timeout thread, then the waiting title is replaced
                        // by the target named in the message.
                        MessageType.STATUS_WIFI_ADAPTER_TRY_CONNECTION -> {
                            showProgressDialog()
                            progressDialog?.setMessage("${resources.getText(R.string.waiting_title)}: $message")
                        }

                        MessageType.STATUS_BT_ADAPTER_TRY_CONNECTION -> {
                            showProgressDialog()
                            progressDialog?.setMessage("${resources.getText(R.string.waiting_title)}: $message")
                        }

                        MessageType.ERROR_BT_ADAPTER_NOT_SELECTED -> {
                            progressDialog?.dismiss()
                            DialogHelper.showMessage(
                                this@MainActivity,
                                R.string.dialog_title,
                                R.string.no_bt_adapter_selected
                            )
                        }

                        MessageType.ERROR_BT_ADAPTER_BUSY -> {
                            progressDialog?.dismiss()
                            DialogHelper.showMessage(
                                this@MainActivity,
                                R.string.dialog_title,
                                R.string.bt_adapter_busy
                            )
                        }

                        MessageType.ERROR_WIFI_ADAPTER_IP_NOT_FOUND -> {
                            progressDialog?.dismiss()
                            DialogHelper.showMessageWithText(
                                this@MainActivity,
                                R.string.dialog_title,
                                R.string.wifi_ip_not_found,
                                message
                            )
                        }

                        MessageType.ERROR_COMMUNICATION_ERROR -> {
                            progressDialog?.dismiss()
                            DialogHelper.showMessageWithText(
                                this@MainActivity,
                                R.string.dialog_title,
                                R.string.communication_error,
                                message
                            )
                        }

                        MessageType.ERROR_CONNECTION_ABORTED -> {
                            progressDialog?.dismiss()
                            DialogHelper.showMessage(
                                this@MainActivity,
                                R.string.dialog_title,
                                R.string.connection_aborted
                            )
                        }

                        // Free text from the scanner also reopens the dialog and shows the text as
                        // its message. Statuses not listed below are ignored.
                        MessageType.MSG_TEXT -> {
                            showProgressDialog()
                            progressDialog?.setMessage(message)
                        }

                        else -> {}
                    }
                }
            }
        })
    }

    /**
     * If the layout has no navigation_drawer fragment, both setUp and the item listener are
     * skipped and the drawer stays inert.
     */
    private fun setupNavigationDrawer() {
        val drawerFragment = supportFragmentManager.findFragmentById(R.id.navigation_drawer) as NavigationDrawerFragment?
        if (drawerFragment != null) {
            drawerFragment.setUp(R.id.navigation_drawer, findViewById<View>(R.id.drawer_layout) as DrawerLayout)
        }
        if (drawerFragment != null) {
            drawerFragment.setDrawerListener(object : NavigationDrawerFragment.OnDrawerItemSelectedListener {
                override fun onDrawerItemSelected(id: Int) {
                    when (id) {
                        // Closes the drawer if it is open, then pushes the compose home fragment
                        // onto the back stack.
                        100 -> {
                            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
                            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                                drawerLayout.closeDrawers()
                            }
                            showHomeFragment()
                        }

                        0 -> showSettingsFragment()
                        // When already connected, this disconnects and reconnects so that a fresh
                        // STATUS_ADAPTER_CONNECTED arrives while the flag is set and opens the
                        // check screen; otherwise it just connects.
                        1 -> {
                            adapterCheckRequested = true
                            if (isConnected()) {
                                disconnectAdapter(true)
                                connectDevice()
                            } else {
                                ensureConnected()
                            }
                        }

                        2 -> {
                            // Sends the log files with a footer marking that the user asked for
                            // the upload.
                            FileLogger.sendLogsWithFooter(this@MainActivity, "Send log by user")
                        }

                        3 -> {
                            // Opens the app's store page in whatever app handles ACTION_VIEW for
                            // that URI.
                            val browserIntent =
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.lorbetor.rallemex"))
                            startActivity(browserIntent)
                        }

                        4 -> {
                            startActivity(Intent(this@MainActivity, AboutActivity::class.java))
                        }
                    }
                }
            })
        }
    }

    /**
     * Installs the crash handler with ErrorActivity and a drawable; onCreate calls this before the
     * layout is inflated.
     */
    private fun setupCrashReporter() {
        CaocConfig.Builder.create()
            .errorDrawable(R.drawable.car)
            .errorActivity(ErrorActivity::class.java)
            .apply()
    }

    /**
     * Back handling in priority order: close an open drawer; on the root selector, pop a level or
     * use the double-press exit; on any other fragment, do the default pop and retitle at the
     * root.
     */
    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers()
            return // Drawer geschlossen → kein Fragment-Verhalten
        }

        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (currentFragment is CarSelectorFragment) {
            // Nested catalog levels are back-stack entries, so back pops one level.
            if (supportFragmentManager.backStackEntryCount != 0) {
                super.onBackPressed()
            } else {
                // Example: a press at 10000 ms shows the hint and stores 10000. A second press at
                // 11500 gives 1500, which is at most 2000, so the activity finishes. A second
                // press at 12500 gives 2500, so the hint shows again and the stored time becomes
                // 12500.
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastBackPressTime > 2000) {
                    showSnackbar(R.string.pressBackAgain, Color.DKGRAY, Color.WHITE)
                    lastBackPressTime = currentTime
                } else {
                    finish()
                }
            }
        } else {
            super.onBackPressed()
            if (supportFragmentManager.backStackEntryCount == 0) {
                updateActionBarTitle()
            }
        }
    }

    /**
     * The flag is cleared first, so even if building the intent throws, a later connect will not
     * reopen this screen.
     */
    private fun startAdapterCheckActivity() {
        adapterCheckRequested = false
        val intent = Intent(this, CheckAdapterActivity::class.java)

        val btAddr = AppSettings.getBtAdapterAddress()
        val btName = AppSettings.getBtAdapterName()

        val wifiAddr = AppSettings.getWifiAdapterIp()
        // A non-numeric stored port makes toInt throw NumberFormatException, which the status
        // listener's try block catches.
        val wifiPort = AppSettings.getWifiAdapterPort()?.toInt()

        val interfaceType = AppSettings.getCommType()

        // For any other comm type the name and address extras are left out.
        if (interfaceType == "COMM_BT") {
            intent.putExtra("adapter_name", btName)
            intent.putExtra("adapter_address", btAddr)
        } else if (interfaceType == "COMM_WIFI") {
            intent.putExtra("adapter_name", "-")
            intent.putExtra("adapter_address", "IP: $wifiAddr, Port: $wifiPort")
        }

        // Chip, serial, firmware and protocol details come from the live connection, so this must
        // run after the adapter has reported it is connected.
        val adapterInfo = mainViewModel.scanner.adapterInfo

        intent.putExtra("adapter_chip_id", adapterInfo.deviceName)
        intent.putExtra("adapter_manufacturer", adapterInfo.description)
        intent.putExtra("adapter_sn", adapterInfo.serialNumber)
        intent.putExtra("adapter_version_fw", adapterInfo.firmwareVersion)
        intent.putExtra("adapter_version_hw", adapterInfo.protocolInfo)

        // Protocol and long-message support are queried from the scanner when the check opens, not
        // read from settings.
        intent.putExtra("adapter_compatible_bmw_bike_kwp", mainViewModel.scanner.supportsProtocol(Protocol.BMW_BIKE_KWP))
        intent.putExtra("adapter_compatible_bmw_bike_uds", mainViewModel.scanner.supportsProtocol(Protocol.BMW_BIKE_UDS))

        intent.putExtra("adapter_compatible_long_msg", mainViewModel.scanner.isDeviceSupported("F_SENDLONGMSG"))
        startActivity(intent)
    }

    /**
     * With back-stack entries the toolbar button goes back and the drawer indicator is hidden; at
     * the root it toggles the drawer.
     */
    override fun onBackStackChanged() {
        val hasBackStack: Boolean = supportFragmentManager.backStackEntryCount > 0
        val drawerFragment = supportFragmentManager.findFragmentById(R.id.navigation_drawer) as NavigationDrawerFragment?
        drawerFragment?.setDrawerIndicatorEnabled(!hasBackStack)
        if (hasBackStack) {
            toolbar?.setNavigationOnClickListener {
                onNavigationBack()
            }
        } else {
            toolbar?.setNavigationOnClickListener { view: View? ->
                onNavigationToggle(drawerFragment)
            }
        }
        // The container view is hidden whenever a ThemedComposeFragment is on top of
        // fragment_container.
        setFragmentContainerVisible(supportFragmentManager.findFragmentById(R.id.fragment_container) !is ThemedComposeFragment)
    }

    /**
     * The view model comes first because the callbacks and the first selector depend on it.
     * setContentView has to run before the toolbar and the drawer are looked up, and the callbacks
     * are set before showFragment so the selector gets the scanner as its adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        setupCrashReporter()
        FileLogger.writeRuntime("MainActivity", "++ ON CREATE ++")

        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        setupNavigationDrawer()

        supportFragmentManager.addOnBackStackChangedListener(this)

        setupViewModelCallbacks()
        // showFragment decides from the catalog type whether this first screen goes onto the back
        // stack.
        showFragment(mainViewModel.carSelectorHolder.buildSelector())
        observeEvents()
    }

    /**
     * Inflates nothing and returns true.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        FileLogger.writeRuntime("MainActivity", "--- ON DESTROY ---")
        disconnectAdapter(true)
        FileLogger.closeStreams()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The help item is consumed with no action.
            R.id.menu_help -> return true
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards permission results to BluetoothPermissions, which connectDevice uses on API 31
        // and newer.
        BluetoothPermissions.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // The title is rebuilt on every resume so it follows the current version label.
        updateActionBarTitle()
    }

    /**
     * Builds a new dialog without showing it; the loading callback shows it. The Cancel button's
     * handler is empty, so tapping it only closes the dialog.
     */
    fun createCancelDialog() {
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.progress_dialog_content, null)

        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView) // Benutzerdefiniertes View zuweisen
        builder.setNegativeButton("Cancel") { dialog, which -> }
        alertDialog = builder.create()
    }

    /**
     * Show ERROR case
     */
    fun showErrorMessage() {
        showSnackbar(R.string.errorMessage, Color.RED, Color.WHITE)
    }

    /**
     * Wraps startDisconnect so a failure during teardown or reconnect is printed instead of
     * propagated.
     */
    private fun disconnectAdapter(isShutdown: Boolean) {
        try {
            mainViewModel.scanner.startDisconnect(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Pushed onto the back stack, so back returns to the previous fragment.
     */
    private fun showSettingsFragment() {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, SettingsRootFragment())
        supportFragmentManager.addOnBackStackChangedListener(this)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * The toolbar back arrow runs the same onBackPressed logic and then retitles at the root.
     */
    private fun onNavigationBack() {
        onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            updateActionBarTitle()
        }
    }

    private fun onNavigationToggle(drawerFragment: NavigationDrawerFragment?) {
        if (drawerFragment != null) {
            if (drawerFragment.isDrawerOpen) {
                drawerFragment.closeDrawer()
            } else {
                drawerFragment.openDrawer()
            }
        }
    }

    /**
     * Example: an app title "App" and a version label "Pro" give "App Pro".
     */
    private fun updateActionBarTitle() {
        val actionBar = supportActionBar
        actionBar?.title = "${getString(R.string.app_title)} ${VersionManager.getVersionLabel()}"
    }

    /**
     * The container view is hidden before the transaction commits, because the compose fragment is
     * shown without it.
     */
    private fun showHomeFragment() {
        setFragmentContainerVisible(false)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, ThemedComposeFragment.createFragment())
        supportFragmentManager.addOnBackStackChangedListener(this)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * CAR_SERIES catalogs replace the container without a back-stack entry, so they act as a root
     * level with the double-press exit. Every other type is pushed so back returns to the previous
     * level.
     */
    private fun showFragment(catalog: CarCatalog) {
        val fragment: Fragment = CarSelectorFragment.newInstance(catalog)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        if (catalog.carType != CarCatalog.CarType.CAR_SERIES) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /**
     * One ProgressDialog is reused. Each call reattaches the listeners, resets the text, shows the
     * dialog and re-enables Cancel, which onConnectCancel disables.
     */
    fun showProgressDialog() {
        val messageId = R.string.waiting_title
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }

        val dialog =  progressDialog

        if (dialog != null ) {
            dialog.setOnCancelListener(cancelListener)
            dialog.setCancelable(false)
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { _, _ -> onConnectCancel(dialog) }
            dialog.setMessage(resources.getText(messageId))
            dialog.max = 100
            dialog.show()
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true)
            // 60 * 1000 ms gives ConnectionTimeoutThread 60000 / 50 = 1200 sleeps of 50 ms.
            val timeoutThread = ConnectionTimeoutThread(60 * 1000)
            timeoutThread.start()
        }
    }

    /**
     * Asks the scanner to disconnect, printing any failure, then disables Cancel so repeated taps
     * do not send repeated disconnects.
     */
    private fun onConnectCancel(dialog: ProgressDialog) {
        try {
            mainViewModel.scanner.disconnect()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false)
    }

    /**
     * Because the dialog is not cancelable, this runs only when cancel() is called on it from
     * code.
     */
    private fun onProgressCancel() {
        this.dialogCancelled = true
    }

    /**
     * Inner class so it can read dialogCancelled. Integer division sets the step count: a timeout
     * of 60000 gives 1200 steps, and one under 50 gives 0, which ends the loop at once.
     */
    inner class ConnectionTimeoutThread(timeout: Int) : Thread() {
        private val sleepTime = 50
        private val countMax = timeout / this.sleepTime

        override fun run() {
            try {
                var count = this.countMax
                // The pre-decrement runs the body exactly countMax times, with count going from
                // 1199 down to 0 in the 1200-step case.
                while (--count >= 0 && !dialogCancelled) {
                    Thread.sleep(this.sleepTime.toLong())
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Only the adapter-connected and OBD-connected statuses count as connected; every
     * try-connection or error status counts as not connected.
     */
    private fun isConnected(): Boolean {
        val connected = listOf(
            MessageType.STATUS_ADAPTER_CONNECTED, MessageType.STATUS_OBD_CONNECTED
        )
        return connected.contains(mainViewModel.scanner.status)
    }

    private fun setFragmentContainerVisible(visibility: Boolean) {
        // Toggles fragment_container_view, a separate view from the fragment_container used in
        // transactions.
        val container = findViewById<FragmentContainerView>(R.id.fragment_container_view)
        container.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun connectBluetooth(btAddress: String, btConType: String) {
        // connectDevice calls this directly below API 31.
        mainViewModel.scanner.connectBluetooth(btAddress, btConType)
    }

    /**
     * When already connected, only the progress dialog is shown, posted to the UI thread.
     */
    private fun ensureConnected() {
        if (!isConnected()) {
            connectDevice()
        } else {
            runOnUiThread { showProgressDialog() }
        }
    }

    /**
     * Reads the connection settings, logs them, checks the chosen interface, then connects by
     * socket or by Bluetooth and, for Bluetooth only, starts a watchdog thread.
     */
    private fun connectDevice() {
        val connectionFlags = ConnectionFlags()
        connectionFlags.setConnected(false)
        var adapterAddress = AppSettings.getBtAdapterAddress()
        val btConnectionType = AppSettings.getBtConnectionType()
        var adapterIp = AppSettings.getWifiAdapterIp()
        // A missing port falls back to 35000. A non-numeric stored port throws here, outside the
        // try block below.
        val port = AppSettings.getWifiAdapterPort()?.toInt() ?: 35000
        val commType = AppSettings.getCommType()
        val atrv = AppSettings.isAtrvActive()

        // Null settings are replaced by fixed placeholder strings so the logging and the length
        // check below never see null.
        if (adapterAddress == null) adapterAddress = "00:00:00:00:00:00"
        if (adapterIp == null) adapterIp = "0.0.0.0"
        FileLogger.writeRuntime("MainActivity", "connectDevice -> Interface Type: $commType")
        FileLogger.writeRuntime("MainActivity", "connectDevice -> BT Address: $adapterAddress")
        FileLogger.writeRuntime("MainActivity", "connectDevice -> BT conn typr: $btConnectionType")
        FileLogger.writeRuntime("MainActivity", "connectDevice -> Connect Device")
        FileLogger.writeRuntime("MainActivity", "connectDevice -> WIFI IP: $adapterIp")
        FileLogger.writeRuntime("MainActivity", "connectDevice -> WIFI Port: $port")
        FileLogger.writeRuntime("MainActivity", "connectDevice -> ATRV active: $atrv")
        if (commType.equals("COMM_WIFI", ignoreCase = true)) {
            val wfm = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

            // With Wi-Fi turned off, this returns before keepAlive is set or any connection is
            // attempted.
            if (!wfm.isWifiEnabled) {
                progressDialog?.dismiss()
                DialogHelper.showMessage(this, R.string.dialog_title, R.string.wifi_disabled)
                return
            }
        } else if (commType.equals("COMM_BT", ignoreCase = true)) {
            // A Bluetooth address shorter than 2 characters counts as not selected.
            if (adapterAddress.length < 2) {
                progressDialog?.dismiss()
                DialogHelper.showMessage(this, R.string.dialog_title, R.string.no_bt_adapter_selected)
                return
            }
        }

        (mainViewModel.scanner as VciELM327).keepAliveEnabled = atrv
        // keepAliveEnabled was just set from the ATRV setting, before either connect path runs.
        try {
            if (commType.equals("COMM_WIFI", ignoreCase =  true)) {
                mainViewModel.scanner.connectSocket(adapterIp, port)
            } else {
                val manager =
                    this.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
                val adapter = manager.adapter
                // The enable request is launched only when an adapter exists and is off. The early
                // return skips the watchdog, so the user has to connect again afterwards.
                if (adapter != null && !adapter.isEnabled) {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    bluetoothEnableLauncher.launch(enableBtIntent)
                    return
                }
                // From API 31 (S), Bluetooth connections need runtime permissions, so
                // connectOrRequest handles the request before connecting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    BluetoothPermissions.connectOrRequest(
                        this,
                        adapterAddress,
                        btConnectionType
                    )
                } else {
                    connectBluetooth(adapterAddress, btConnectionType)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The watchdog polls every 50 ms for up to 52000 / 50 = 1040 rounds and leaves as soon as
        // the status moves on from TRY_CONNECTION.
        if (commType.equals("COMM_BT", ignoreCase =  true)) {
            Thread {
                try {
                    // wait up to 52 s while the Bluetooth connection attempt is still running
                    var count = 52000 / 50
                    while (--count >= 0 && mainViewModel.scanner.status == MessageType.STATUS_BT_ADAPTER_TRY_CONNECTION) {
                        Thread.sleep(50)
                    }
                    // Reaching the disconnect below requires the status to still be TRY_CONNECTION
                    // after the last round; an interrupt also leaves without disconnecting.
                    if (mainViewModel.scanner.status != MessageType.STATUS_BT_ADAPTER_TRY_CONNECTION) return@Thread
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                    return@Thread
                }
                try {
                    mainViewModel.scanner.disconnect()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }.start()
        }
    }

    companion object
}
