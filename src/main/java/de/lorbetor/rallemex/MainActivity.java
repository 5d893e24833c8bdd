/*
 * Hosts the main screen of a diagnostic app: it binds to WgsObdService, connects to an OBD adapter
 * over Bluetooth or WiFi as set in the shared preferences, and shows DiagnosticFragment screens
 * taken from the DiagnosticSession singleton. Service status broadcasts are received by
 * statusReceiver and passed as Message objects to ActivityHandler, which updates or dismisses the
 * shared progressDialog and shows error dialogs or snackbars on the UI thread. Two background
 * threads poll static state (ServiceActions.state and the cancelled flag) to end a stalled
 * connection attempt or close the dialog. Billing setup runs as a chain of async callbacks that
 * picks the current SKU and refreshes the action bar title. onCreate must run initPreferences
 * first, because almost every other method reads prefs.
 */
package de.lorbetor.rallemex;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.google.android.material.snackbar.Snackbar;

import de.lorbetor.general.AboutActivity;
import de.lorbetor.libwgsoftdiag.diagservice.ObdServiceConnection;
import de.lorbetor.libwgsoftdiag.diagservice.ServiceActions;
import de.lorbetor.libwgsoftdiag.diagservice.WgsObdService;
import de.lorbetor.libwgsoftdiag.dialogs.DialogHelper;
import de.lorbetor.libwgsoftdiag.dialogs.DisclaimerActivity;
import de.lorbetor.libwgsoftdiag.gui.CheckAdapterActivity;
import de.lorbetor.libwgsoftnativemotoscan.NativeLibRalleMex;
import de.lorbetor.libwgsoftpurchase.gui.PurchaseActivity;
import de.lorbetor.rallemex.fragments.DiagnosticFragment;
import de.lorbetor.preferences.PreferencesActivity;

import crashreport.core.api.BugReporter;
import obd.core.logging.Logger;
import obd.core.diagnosis.session.DiagnosticSession;
import obd.core.diagnosis.session.Screen;
import obd.core.diagnosis.connection.AdapterInfo;
import obd.core.diagnosis.connection.ConnectionResult;
import obd.core.diagnosis.connection.ObdConnection;
import obd.core.diagnosis.connection.ObdConnectionFactory;
import obd.core.diagnosis.feature.Feature;
import obd.core.licensing.LicenseChecker;
import obd.core.licensing.MotoScanBmwSkuProvider;
import obd.core.licensing.billing.BillingHelper;
import obd.core.licensing.billing.BillingResult;
import obd.core.licensing.billing.Inventory;
import obd.core.licensing.billing.Purchase;
import obd.core.language.LocaleHelper;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class MainActivity
		extends AppCompatActivity
		implements NavigationDrawerFragment.NavigationDrawerCallbacks, DiagnosticFragment.Callbacks,
		FragmentManager.OnBackStackChangedListener
{
	/**
	 * Static, so one value is shared by every instance; it is only read here, to bypass the
	 * disclaimer, reset it on start, force the ultimate SKU and turn on extra logging.
	 */
	private static boolean debugMode;

	private SharedPreferences prefs;
	private WgsObdService obdService;
	private ObdConnection adapter;
	/**
	 * Created lazily by showConnectingDialog and reused afterwards; every handler branch except
	 * status 13 null-checks it because messages can arrive before the dialog exists.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Holds the last adapter description delivered with status 2.
	 */
	private String adapterInfo;

	private Toolbar toolbar;

	BillingHelper billingHelper;

	/**
	 * Applied as the current SKU when debugMode is on, replacing whatever the inventory query
	 * found.
	 */
	private String ultimateSku = "rallemex.ultimate";

	private Intent serviceIntent = null;
	private ObdServiceConnection serviceConnection = null;
	private BroadcastReceiver statusReceiver = null;

	private DiagnosticSession session = null;

	/**
	 * Set by cancelListener and read by the dialog watchdog thread in showConnectingDialog to stop
	 * waiting early.
	 */
	private boolean cancelled = false;
	/**
	 * Set by the "test adapter" drawer item so that the next status 2 opens CheckAdapterActivity
	 * instead of the connected snackbar; sendAdapterInfo clears it again.
	 */
	private boolean showAdapterInfo = false;

	/**
	 * Time of the last back press that showed the exit hint, compared in onBackPressed against a
	 * 2000 ms window.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Nulled in onDestroy, which is why the worker thread checks it before posting.
	 */
	private ActivityHandler handler = new ActivityHandler(this);

	/**
	 * Turns status codes from the service (msg.what, with an optional text in msg.obj) into UI
	 * changes; the activity is held only through a WeakReference, so queued messages do not keep
	 * it reachable by themselves.
	 */
	static class ActivityHandler
			extends Handler
	{
		private final WeakReference<MainActivity> activityRef;

		private ActivityHandler(MainActivity activity)
		{
			super();
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			MainActivity activity = activityRef.get();

			// Messages with code 10 are handled silently: they are not logged and fall through to
			// the default branch.
			if (msg.what != 10)
			{
				Logger.debug("MainActivity", "handleMessage -> msg.what = " + msg.what +
						(msg.obj==null?" | msg.obj = null" : " | msg.obj = "+msg.obj.toString()));
			}

			// Starts as an empty string so the error dialogs get "" as their parameter when the
			// message carries no obj.
			String param = "";

			switch (msg.what)
			{
			// ------------------------------------------ PROGRESS STATUS
				// close the progress dialog
				case 101:
					// 101 is also what the two internal paths post to close the dialog:
					// connectDevice on a precheck failure and the showConnectingDialog watchdog
					// when it times out.
					if (activity.progressDialog == null)
					{
						break;
					}
					activity.progressDialog.dismiss();
					break;

				case 0:
					if (activity.progressDialog != null)
					{
						activity.progressDialog.dismiss();
					}
					break;

				case 1:
					String txt = "";
					if (msg.obj != null)
					{
						txt = msg.obj.toString();
					}
					if (activity.progressDialog != null)
					{
						activity.progressDialog.setMessage(activity.getResources().getText(R.string.tx_status_interface_present)
								+ " " + txt);
					}
					break;

				// interface connected, info received
				case 2:
					// Status 2 carries the adapter description; it is stored in adapterInfo before
					// the UI is updated, so later code can read it even if the dialog is gone.
					String data = "";
					if (msg.obj != null)
					{
						data = msg.obj.toString();
						activity.adapterInfo = data;
					}

					if (activity.progressDialog != null)
					{
						activity.progressDialog.setMessage(activity.getResources().getText(R.string.tx_status_interface_init)
								+ " " + data);
					}
					// Either opens the adapter details screen (test adapter flow) or shows a green
					// confirmation, never both; any failure while building the details intent is
					// caught here, so the dialog is still dismissed below.
					if(activity.showAdapterInfo)
					{
						try
						{
							activity.sendAdapterInfo();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					else
					{
						activity.showSnackbar(
								R.string.tx_connected_to_diagnostic_interface, Color.GREEN, Color.BLACK
						);
					}

					if (activity.progressDialog != null)
					{
						activity.progressDialog.dismiss();
					}
					break;

				// initialize the interface
				case 3:
					// The message is set just before the dismiss, so the user barely sees it; the
					// real work is the adapter.initialize() call that follows, which needs adapter
					// to have been set by connectDevice.
					if (activity.progressDialog != null)
					{
						activity.progressDialog.setMessage(activity.getResources().getText(R.string.tx_status_interface_init));
						activity.progressDialog.dismiss();
					}

					activity.adapter.initialize();
					break;

				// opening connection
				case 7:
					// For status 7 the optional obj is appended after a colon, e.g. obj "AA:BB"
					// gives "<opening connection text>: AA:BB".
					if (msg.obj != null)
					{
						param = msg.obj.toString();
					}

					if (activity.progressDialog != null)
					{
						activity.progressDialog.setMessage(activity.getResources().getText(R.string.tx_opening_connection) + ": " + param);
					}
					break;

				// connection aborted
				case 14:
					if (activity.progressDialog != null)
					{
						activity.progressDialog.dismiss();
					}
					DialogHelper.instance.show(activity, R.string.tx_error, R.string.tx_error_connection_aborted);
					break;

				// Bluetooth device not found
				case 5:
					if (activity.progressDialog != null)
					{
						activity.progressDialog.dismiss();
					}
					if (msg.obj != null)
					{
						param = msg.obj.toString();
					}
					DialogHelper.instance.show(activity, R.string.tx_error, R.string.tx_error_bluetooth_device_not_found, param);
					break;

				// no Bluetooth device selected
				case 6:
					if (activity.progressDialog != null)
					{
						activity.progressDialog.dismiss();
					}
					DialogHelper.instance.show(activity, R.string.tx_error, R.string.tx_error_no_bluetooth_device_selected);
					break;

				// WIFI device not found
				case 11:
					if (activity.progressDialog != null)
					{
						activity.progressDialog.dismiss();
					}
					if (msg.obj != null)
					{
						param = msg.obj.toString();
					}
					DialogHelper.instance.show(activity, R.string.tx_error, R.string.tx_error_wifi_device_not_found, param);
					break;

				// Bluetooth device busy
				case 8:
					if (activity.progressDialog != null)
					{
						activity.progressDialog.dismiss();
					}
					DialogHelper.instance.show(activity, R.string.tx_error, R.string.tx_error_bluetooth_device_bussy);
					break;

				// Bluetooth not available
				case 4:
					if (activity.progressDialog != null)
					{
						activity.progressDialog.dismiss();
					}
					DialogHelper.instance.show(activity, R.string.tx_error, R.string.tx_error_bluetooth_not_available);
					break;

				// no connection to vehicle
				case 9:
					if (activity.progressDialog != null)
					{
						activity.progressDialog.dismiss();
					}
					if (msg.obj != null)
					{
						param = msg.obj.toString();
					}
					DialogHelper.instance.show(activity, R.string.tx_error, R.string.tx_no_connection_to_vehicle, param);
					break;

				case 12:
					if (activity.progressDialog != null)
					{
						activity.progressDialog.dismiss();
					}
					if (msg.obj != null)
					{
						param = msg.obj.toString();
						DialogHelper.instance.show(activity, R.string.tx_error, R.string.tx_no_connection_to_vehicle, param);
					}
					else
					{
						DialogHelper.instance.show(activity, R.string.tx_error, R.string.tx_no_connection_to_vehicle, param);
					}
					break;

				// show a status text given as string resource id
				case 13:
					if (msg.obj != null)
					{
						// For status 13 obj must be a decimal string holding a string resource id;
						// Integer.valueOf throws NumberFormatException for anything else, and the
						// dialog is created first because setMessage below is not null-checked.
						int stringId = Integer.valueOf((String)msg.obj);

						activity.showConnectingDialog();
						activity.progressDialog.setMessage(activity.getResources().getText(stringId));
					}
					break;

				default:
					break;
			}
		}
	}

	/**
	 * The cancel flag is only read by the dialog watchdog thread; setCancelable(false) in
	 * showConnectingDialog means a back press does not trigger this listener.
	 */
	private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
	{
		@Override
		public void onCancel(DialogInterface dialog)
		{
			cancelled = true;
		}
	};

	/**
	 * Colors the snackbar background with color and its text with color2; the layout must contain
	 * R.id.LinearLayoutMain as a RelativeLayout, or the cast fails.
	 */
	private void showSnackbar(int messageId, int color, int color2)
	{
		RelativeLayout view = findViewById(R.id.LinearLayoutMain);
		Snackbar snackbar = Snackbar.make(view, messageId, Snackbar.LENGTH_SHORT);
		View snackBarView = snackbar.getView();

		// The text view is found by the Material library's own snackbar_text id, so the text color
		// can be set without a custom layout.
		int snackbarTextId = R.id.snackbar_text;
		TextView textView = (TextView)snackBarView.findViewById(snackbarTextId);

		snackBarView.setBackgroundColor(color);
		textView.setTextColor(color2);

		snackbar.show();
	}

	/**
	 * Moves a broadcast status onto the handler's thread; a missing "status" extra arrives as -1
	 * and falls into the handler's default branch.
	 */
	private void sendStatus(int status, String param)
	{
		Message msg = new Message();

		msg.what = status;
		msg.obj = param;

		handler.sendMessage(msg);
	}

	/**
	 * Stops the started service, closes the adapter connection and then stops the bound service;
	 * notify is passed on to adapter.close.
	 */
	private void disconnect(boolean notify)
	{
		stopService(serviceIntent);
		try
		{
			// With no adapter yet, the else branch turns off the device Bluetooth radio if it is
			// on.
			if (adapter != null)
			{
				adapter.close(notify);
			}
			else
			{
				BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
				if (ba != null)
				{
					if (ba.getState() == ba.STATE_ON)
					{
						ba.disable();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// getService() is only called when the connection is bound.
		if (serviceConnection != null)
		{
			if (serviceConnection.isBound())
			{
				serviceConnection.getService().stopService();
			}
		}
	}

	/**
	 * Decides connection state only from the static ServiceActions.state, which onCreate resets to
	 * 0.
	 */
	private boolean isConnected()
	{
		if (obdService != null)
		{
			obdService.isRunning();
		}

		// states 2 and 3 mean a connection is established
		int state = ServiceActions.state;
		// For example, state 7 (connecting) counts as not connected, so connect() would start a
		// new attempt.
		return state == 2 || state == 3;
	}

	/**
	 * Returns true when the disclaimer was accepted earlier or in debug mode; otherwise it
	 * launches DisclaimerActivity and returns false, and acceptance is stored later in
	 * onActivityResult, so the caller has to stop and let the user retry.
	 */
	private boolean checkDisclaimer()
	{
		if(debugMode)
			return true;

		boolean disclaimerAccepted = prefs.getBoolean("opt_disclaimer_accepted", false);

		if (disclaimerAccepted)
		{
			return true;
		}
		else
		{
			Intent intent = new Intent(this, DisclaimerActivity.class);
			startActivityForResult(intent, RESULT_DISCLAIMER);
			return false;
		}
	}

	/**
	 * Reads all connection settings from prefs, checks the chosen transport, starts the connect
	 * call on the service's connection and arms a watchdog thread; the returned result reports
	 * only the synchronous part of the attempt.
	 */
	private ConnectionResult connectDevice()
	{
		// Stays unsuccessful on every early return and when connect throws, since the exception is
		// only printed.
		ConnectionResult connectionResult = new ConnectionResult();

		connectionResult.setSuccessful(false);
		Logger.debug("MainActivity","connectDevice -> Connect Device");
		// Get the device MAC address.
		String address = prefs.getString("opt_bt_obd_adapter_address", "");
		Logger.debug("MainActivity","connectDevice -> BT Address: "+address);

		String btType = prefs.getString("opt_bt_con_type", "");
		Logger.debug("MainActivity","connectDevice -> BT conn typr: "+btType);

		String ip = prefs.getString("opt_wifi_obd_adapter_ip", "192.168.0.10");
		Logger.debug("MainActivity","connectDevice -> WIFI IP: "+ip);
		// A non-numeric port preference makes parseInt throw here, before any connection work
		// starts.
		int port = Integer.parseInt(prefs.getString("opt_wifi_obd_adapter_port", "35000"));
		Logger.debug("MainActivity","connectDevice -> WIFI Port: "+Integer.toString(port));

		String interfaceValue = prefs.getString("opt_comm_type", "COMM_BT");
		Logger.debug("MainActivity","connectDevice -> Interface Type: "+interfaceValue);



		boolean atrv = prefs.getBoolean("opt_atrv_active", true);
		Logger.debug("MainActivity","connectDevice -> ATRV active: "+atrv);

		// serviceConnection is created and bound in onCreate, so this method relies on that having
		// happened.
		if (!serviceConnection.isBound())
		{
			serviceConnection.getService().startService();
		}
		obdService = serviceConnection.getService();
		adapter = obdService.getConnection();
		// WiFi selection is refused when WiFi is off; Bluetooth selection is refused when the
		// stored address has fewer than 2 characters, which covers the empty default meaning no
		// device was picked.
		if (interfaceValue.equalsIgnoreCase("COMM_WIFI"))
		{
			final WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null && !wifiManager.isWifiEnabled())
			{
				// WIFI is switched off
				handler.sendEmptyMessage(101);
				DialogHelper.instance.show(this, R.string.tx_error, R.string.tx_error_wifi_is_off);
				return connectionResult;
			}
		}
		else if (interfaceValue.equalsIgnoreCase("COMM_BT"))
		{
			if (address.length() < 2)
			{
				// NO DEVICE SELECTED
				handler.sendEmptyMessage(101);
				DialogHelper.instance.show(this, R.string.tx_error, R.string.tx_error_no_bluetooth_device_selected);
				return connectionResult;
			}
		}

		((ObdConnectionFactory) adapter).setAtrvActive(atrv);

		// Any connection type other than "COMM_WIFI" is treated as Bluetooth here, using the
		// stored address and type.
		try
		{
			if (interfaceValue.equalsIgnoreCase("COMM_WIFI"))
			{
				connectionResult = adapter.connect(ip, port);
			}
			else
			{
				connectionResult = adapter.connect(address, btType);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// cancel the connection attempt if it is still connecting (state 7) after the timeout
		new Thread()
		{
			// The watchdog polls every 50 ms for at most 52000 / 50 = 1040 rounds, about 52
			// seconds.
			private int pollInterval = 50;
			private int timeoutMs = 52000;
			private int maxPolls = timeoutMs / this.pollInterval;

			public void run()
			{
				try
				{
					int counter = maxPolls;

					// Leaves the loop as soon as the state is anything but 7; the loop does not
					// reset the state itself.
					while (--counter >= 0)
					{
						if (ServiceActions.state != 7)
						{
							break;
						}
						Thread.sleep(pollInterval);
					}
					// Checked again after the loop so only an attempt still stuck at state 7 after
					// the timeout is cancelled.
					if (ServiceActions.state != 7)
					{
						return;
					}
					try
					{
						adapter.cancel();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}.start();

		return connectionResult;
	}

	/**
	 * Shows the title previously stored in MotoScanBmwSkuProvider; onResume calls it so the title
	 * is current after returning from other activities.
	 */
	private void updateActionBarTitle()
	{
		ActionBar actionBar = getSupportActionBar();

		if(actionBar != null)
		{
			String title = MotoScanBmwSkuProvider.getInstance().getTitle();

			actionBar.setTitle(title);
		}
	}

	/**
	 * Starts billing: resets the SKU provider, creates BillingHelper with the key from the native
	 * library and runs async setup, whose callback queries the inventory and hands the result to
	 * inventoryListener.
	 */
	private void setupBilling2()
	{
		Logger.debug("MainActivity", "setupBilling");

		String key = NativeLibRalleMex.getAppKey();

		// Cleared first, so a failed setup or query leaves the provider at its reset state rather
		// than a previous SKU.
		MotoScanBmwSkuProvider.getInstance().reset();

		// Create the helper, passing it our context and the public key to verify signatures with
		Logger.debug("MainActivity", "setupBilling : Creating IAB helper.");
		billingHelper = new BillingHelper(this, key);

		// enable debug logging (for a production application, you should set this to false).
		billingHelper.enableDebugLogging(debugMode);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Logger.debug("MainActivity", "setupBilling() : Starting setup.");
		billingHelper.startSetup(new BillingHelper.SetupFinishedListener()
		{
			@Override
			public void onSetupFinished(BillingResult result)
			{

				Logger.debug("MainActivity", "onIabSetupFinished : Setup finished.");

				if (!result.isSuccess())
				{
					// Oh noes, there was a problem.
					DialogHelper.instance.show(MainActivity.this, "Google Play Store", "Problem setting up in-app billing: " + result);
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (billingHelper == null)
				{
					return;
				}

				// IAB is fully set up. Now, let's get an inventory of stuff we own.
				Logger.debug("MainActivity", "onIabSetupFinished : Setup successful. Querying inventory.");
				// The query is async too; ownership is decided later in inventoryListener, not
				// here.
				try
				{
					billingHelper.queryInventoryAsync(inventoryListener);
				}
				catch (BillingHelper.BillingException e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Picks the current SKU from the inventory: the SKU name comes from the "sku" preference
	 * (default "rallemex.lite"), and it is set only if a purchase for it exists and verifyPurchase
	 * passes.
	 */
	BillingHelper.QueryInventoryListener inventoryListener = new BillingHelper.QueryInventoryListener()
	{
		@Override
		public void onQueryInventoryFinished(BillingResult result, Inventory inv)
		{
			Logger.debug("MainActivity", "onQueryInventoryFinished : Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (billingHelper == null)
			{
				return;
			}

			// Is it a failure?
			if (result.isFailure())
			{
				DialogHelper.instance.show(MainActivity.this, "Google Play Store", "Failed to query inventory: " + result);
				return;
			}

			Logger.debug("MainActivity", "onQueryInventoryFinished : Query inventory was successful.");

			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyPurchase().
			 */

			// Do we have the premium upgrade?
			String premiumSku = prefs.getString("sku", "rallemex.lite");

			Purchase premiumPurchase = inv.getPurchase(premiumSku);

			if(debugMode)
			{
				for (Purchase purchase : inv.getAllPurchases())
				{
					Log.d("PURCHASE ALL", purchase.toString());
				}
			}

			// The purchase check runs before the debug override below, so in debug mode the
			// ultimate SKU always wins.
			if (premiumPurchase != null && verifyPurchase(premiumPurchase))
			{
				MotoScanBmwSkuProvider.getInstance().setCurrentSku(premiumSku);
			}
			if(debugMode)
			{
				MotoScanBmwSkuProvider.getInstance().setCurrentSku(ultimateSku);
			}

			Logger.debug("MainActivity",  "onQueryInventoryFinished : Current SKU: " + MotoScanBmwSkuProvider.getInstance().getCurrentSku());

			// Rebuilds the title from the SKU that was just chosen.
			updateAppTitle();

			Logger.debug("MainActivity", "onQueryInventoryFinished : Initial inventory query finished; enabling main UI.");
		}
	};

	/**
	 * Only builds the receiver; onCreate registers it right afterwards, and it must be built first
	 * or registerReceiver would get null.
	 */
	private void initStatusReceiver()
	{
		statusReceiver = new BroadcastReceiver()
		{

			@Override
			public void onReceive(Context context, Intent intent)
			{
				String action = intent.getAction();
				if (action != null && action.equals(ServiceActions.statusAction))
				{
					// Status and text are forwarded unchanged; the handler decides what they mean.
					sendStatus(intent.getIntExtra("status", -1), intent.getStringExtra("param"));
				}
			}
		};
	}

	/**
	 * The first entry of the language id array is the default; a custom locale is applied only for
	 * another choice, while LocaleHelper is initialised with the selection in every case.
	 */
	private void applyLanguage()
	{
		String[] languageCodes = getResources().getStringArray(R.array.array_pref_languages_id);
		String defaultLanguage = languageCodes[0];
		String selectedLanguage = prefs.getString("opt_language_selected", defaultLanguage);

		if(!selectedLanguage.equals(defaultLanguage))
		{
			setLocale(this, selectedLanguage);
		}

		LocaleHelper.init(this);
		LocaleHelper.setLanguage(selectedLanguage);
	}

	/**
	 * Wires the drawer fragment to the DrawerLayout; a missing fragment is skipped silently.
	 */
	private void setupNavigationDrawer()
	{
		NavigationDrawerFragment d = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
		if (d != null)
		{
			d.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
		}
	}

	/**
	 * Must be the first init step, because prefs is read by almost every later method.
	 */
	private void initPreferences()
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// In debug mode the disclaimer flag is cleared on every start, so the disclaimer appears
		// again.
		if (debugMode)
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("opt_disclaimer_accepted", false);
			editor.apply();
			Logger.debug("SETTINGS", "OPT_SUPPORT_CB_DATA=" + prefs.getBoolean("opt_support_cb_data", true));
			Logger.debug("SETTINGS", "OPT_SUPPORT_CB_ERRORS=" + prefs.getBoolean("opt_support_cb_errors", true));
			Logger.debug("SETTINGS", "OPT_SUPPORT_CB_RUNTIME=" + prefs.getBoolean("opt_support_cb_runtime", true));
		}
		// The same Logger.init call runs again in onActivityResult after the settings screen, so
		// logging options apply without a restart.
		Logger.init(this,
				prefs.getBoolean("opt_support_cb_data", true),
				prefs.getBoolean("opt_support_cb_errors", true),
				prefs.getBoolean("opt_support_cb_runtime", true),
				false,
				debugMode);
	}

	/**
	 * Collects adapter details into an intent for CheckAdapterActivity; it needs a connected
	 * adapter, since getInfo and isCompatible are called on it, and the handler catches whatever
	 * it throws.
	 */
	private void sendAdapterInfo() throws Exception
	{
		// Cleared first, so the next status 2 shows the normal snackbar even if this method fails
		// later.
		showAdapterInfo = false;
		Intent i = new Intent(this, CheckAdapterActivity.class);
		String adapterAddress = this.prefs.getString("opt_bt_obd_adapter_address", "-");
		String adapterName = this.prefs.getString("opt_bt_obd_adapter_name", "-");
		String ip = this.prefs.getString("opt_wifi_obd_adapter_ip", "192.168.0.10");
		int port = Integer.parseInt(prefs.getString("opt_wifi_obd_adapter_port", "35000"));
		String interfaceValue = this.prefs.getString("opt_comm_type", "COMM_BT");

		if(interfaceValue.equals("COMM_BT"))
		{
			i.putExtra("adapter_name", adapterName);
			i.putExtra("adapter_address", adapterAddress);
		}
		else if(interfaceValue.equals("COMM_WIFI"))
		{
			adapterName = "-";
			adapterAddress = "IP: "+ip+", Port: "+port;
			i.putExtra("adapter_name", adapterName);
			i.putExtra("adapter_address", adapterAddress);
		}

		AdapterInfo adapterInfo = this.adapter.getInfo();

		i.putExtra("adapter_chip_id", adapterInfo.getChipId());
		i.putExtra("adapter_manufacturer", adapterInfo.getManufacturer());
		i.putExtra("adapter_sn", adapterInfo.getSerialNumber());
		i.putExtra("adapter_version_fw", adapterInfo.getFirmwareVersion());
		i.putExtra("adapter_version_hw", adapterInfo.getHardwareVersion());
		i.putExtra("adapter_compatible_bmw_bike_kwp", this.adapter.isCompatible(Feature.BMW_BIKE_KWP));
		i.putExtra("adapter_compatible_bmw_bike_uds", this.adapter.isCompatible(Feature.BMW_BIKE_UDS));
		i.putExtra("adapter_compatible_long_msg", this.adapter.isCompatible("F_SENDLONGMSG"));

		startActivity(i);
	}

	/**
	 * Sets up crash reporting, preferences and language, builds the UI and the root diagnostic
	 * screen, then binds the service, resets the connection state, registers the status receiver
	 * and starts billing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		String TAG = "MainActivity";
		Logger.debug(TAG, "++ ON CREATE ++");

		BugReporter.setIcon(R.drawable.ic_bug_report_48px);
		BugReporter.start(this);

		initPreferences();

		// Runs before setContentView so the layout is inflated with the chosen locale.
		applyLanguage();

		setContentView(R.layout.activity_main);


		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setupNavigationDrawer();

		getSupportFragmentManager().addOnBackStackChangedListener(this);

		// The session is a shared singleton; its root screen is shown first and, being the series
		// screen, is not added to the back stack.
		session = DiagnosticSession.getInstance();
		Screen screen = session.getRootScreen();

		showDiagnosticFragment(screen);

		serviceIntent = new Intent(this, WgsObdService.class);
		serviceConnection = new ObdServiceConnection();
		bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);

		// Resets the static state shared with the service so isConnected starts out false.
		ServiceActions.state = 0;

		initStatusReceiver();
		registerReceiver(statusReceiver, new IntentFilter(ServiceActions.statusAction));

		// Billing runs last; its callbacks touch prefs and the title, which are ready by then.
		setupBilling2();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		updateActionBarTitle();
	}

	/**
	 * Returns true without inflating anything, so the menu holds no items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		int id = item.getItemId();

		switch (id)
		{
		// The settings item is consumed without doing anything here; settings open from drawer
		// position 0.
		case R.id.action_settings:
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Tears down in reverse: stop receiving broadcasts, disconnect and stop the service, unbind,
	 * then drop queued messages and null the handler so the watchdog thread stops posting.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		Logger.debug("MainActivity", "--- ON DESTROY ---");

		unregisterReceiver(statusReceiver);

		disconnect(true);

		serviceConnection.getService().stopService();
		unbindService(serviceConnection);

		if (this.handler != null)
		{
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		Logger.shutdown();
	}

	/**
	 * Positions 0 to 4 come from the drawer list; 100 opens the purchase screen.
	 */
	@Override
	public void onNavigationDrawerItemSelected(int position)
	{
		// Verwaltet Navigationsitems

		Intent prefActivity;
		Intent socialOpenURL;

		switch (position)
		{
			// EINSTELLUNGEN (SETTINGS)
			case 0:
				prefActivity = new Intent(this, PreferencesActivity.class);
				startActivityForResult(prefActivity, RESULT_PREFERENCES_CHANGED);
				break;

			// TEST ADAPTER
			case 1:
				// The flag must be set before connecting so status 2 opens the adapter details; an
				// existing connection is dropped first so the new one reports fresh info.
				showAdapterInfo = true;
				if (isConnected())
				{
					disconnect(true);
				}
				connect();
				break;

			// SEND LOG TO DEVELOPER
			case 2:
				Logger.error("Send log by user");
				break;

			// PLAY STORE PAGE
			case 3:
				socialOpenURL = new Intent(Intent.ACTION_VIEW);
				socialOpenURL.setData(Uri.parse("https://play.google.com/store/apps/details?id=de.lorbetor.rallemex"));
				startActivity(socialOpenURL);
				break;

			// ABOUT
			case 4:
				Intent aboutIntent = new Intent(this, AboutActivity.class);
				startActivity(aboutIntent);
				break;

			// e and b are DrawerLayout methods called by those names; the same pair is used in
			// onBackPressed.
			case 100:
				// Drawer schließen


				DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
				if (drawer.e(Gravity.START))
				{
					drawer.b();
				}

				// The purchase screen result comes back with request code RESULT_PURCHASE, which
				// triggers updateAppTitle in onActivityResult.
				Intent intent = new Intent(MainActivity.this, PurchaseActivity.class);
				intent.putExtra("appname", getTitle());
				intent.putExtra("appstring", NativeLibRalleMex.getAppKey());
				intent.putExtra("appnameconst", "MOTOSCANBMW");
				intent.putExtra("warningtesting", getString(R.string.tx_purchase_warning_bike));
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, RESULT_PURCHASE);

				break;
		}
	}

	/**
	 * Change language
	 *
	 * @param context context
	 * @param lang    lang
	 */
	public void setLocale(Context context, String lang)
	{

		// Sets both the JVM default locale and the given context's resource configuration; the
		// language code is trimmed first, so " de" and "de" give the same locale.
		Locale myLocale = new Locale(lang.trim());
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		context.getResources().updateConfiguration(config,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * Only CAR_CU screens need a vehicle connection; every other type is ignored here.
	 */
	@Override
	public void onScreenSelected(final Screen.Type type, final String series)
	{
		switch (type)
		{
			case CAR_CU:
				if (isConnected())
				{
					// A false result means DisclaimerActivity was started; the user has to pick
					// the screen again after accepting.
					boolean accepted = checkDisclaimer();
					if (!accepted)
						return;

					session.setConnection(adapter);
					session.setSeries(series);
					// The screen is built only once the session reports ready; a false ready shows
					// a red snackbar instead.
					session.readyListener = new DiagnosticSession.ReadyListener()
					{
						@Override
						public void onReady(boolean ready)
						{
							if (ready)
							{
								Screen screen = session.createScreen(MainActivity.this, type, series);
								showDiagnosticFragment(screen);
							}
							else
							{
								showSnackbar(R.string.tx_no_connection_to_control_unit, Color.RED, Color.WHITE);
							}
						}
					};

					return;
				}
				else
				{
					// Without a connection this only starts connecting; the screen has to be
					// picked again afterwards.
					connect();
					return;
				}
			default:
				// Other Types
				break;
		}
	}

	/**
	 * Replaces the container content with a fragment for the screen; nothing happens when session
	 * is null, i.e. before onCreate has set it.
	 */
	public void showDiagnosticFragment(Screen screen)
	{
		if (session == null)
			return;

		DiagnosticFragment diagnosticFragment = DiagnosticFragment.newInstance(screen);
		FragmentManager childFragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = childFragmentManager.beginTransaction();

		transaction.replace(R.id.container, diagnosticFragment);

		// The series screen is the root and stays off the back stack; at that root onBackPressed
		// asks for a second press to exit.
		if (screen.getType() != Screen.Type.CAR_SERIES)
		{
			transaction.addToBackStack(null);
		}

		transaction.commit();
	}

	/**
	 * Walks fragment, view and text view, and returns quietly at the first level that is missing.
	 */
	public void setInfoFieldVisible(boolean show)
	{
		Fragment fragement = getSupportFragmentManager().findFragmentById(R.id.fragmentPath);

		if(fragement == null)	return;

		View view = fragement.getView();

		if (view == null)	return;

		TextView tv = (TextView)view.findViewById(R.id.textViewInfoField);

		if(tv == null) return;

		if(show)
			tv.setVisibility(View.GONE);
		else
			tv.setVisibility(View.VISIBLE);
	}

	/**
	 * Keeps the toolbar navigation button matching the back stack: with entries it acts as back,
	 * at the root it toggles the drawer.
	 */
	@Override
	public void onBackStackChanged()
	{
		final NavigationDrawerFragment drawerFragment =(NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

		// The drawer indicator is shown only at the root.
		boolean canGoBack = getSupportFragmentManager().getBackStackEntryCount()>0;

		if (drawerFragment != null)
		{
			drawerFragment.setDrawerIndicatorEnabled(!canGoBack);
		}
		if(canGoBack)
		{
			// Make toolbar go back
			toolbar.setNavigationOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					onBackPressed();
				}
			});
		}
		else
		{
			// Make toolbar open navdrawer
			toolbar.setNavigationOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View view)
				{
					if(drawerFragment==null)
						return;
					if (drawerFragment.isDrawerOpen())
					{
						drawerFragment.closeDrawer();
					} else
						{
							drawerFragment.openDrawer();
					}
				}
			});
		}
	}

	/**
	 * Request codes telling apart results from settings, disclaimer and purchase in
	 * onActivityResult.
	 */
	private static final int RESULT_PREFERENCES_CHANGED = 10003;
	private static final int RESULT_DISCLAIMER = 10004;
	// Purchase-Activity
	private static final int RESULT_PURCHASE = 101;

	/**
	 * Receives the result of the license check started in verifyPurchase; the info field is set
	 * from the result, and is_premium is written as 1 in prefs whatever the result.
	 */
	LicenseChecker.PayloadCheckListener purchaseListener = new LicenseChecker.PayloadCheckListener()
	{
		@Override
		public void onResult(boolean verifyWithServerResult)
		{
			setInfoFieldVisible(verifyWithServerResult);

			// Persist the bought item to preference
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("is_premium", 1);
			edit.apply();
		}
	};

	/**
	 * Starts an async license check with the purchase token and payload when the payload is
	 * non-empty; with an empty payload no check runs.
	 */
	boolean verifyPurchase(Purchase purchase)
	{
		String payload = purchase.getDeveloperPayload();

		if(debugMode)
		{
			Log.d("PURCHASE", purchase.toString());
			Log.d("PURCHASE", payload);
		}

		Logger.debug("MainActivity", "verifyDeveloperPayload : payload =" + payload);
		if ("".equals(payload))
		{
			if(debugMode)
				Log.d("PURCHASE", "payload ist leer");
		}
		else
		{
			if(debugMode)
				Log.d("PURCHASE", "payload ist NICHT leer");

			String toke = purchase.getToken();

			LicenseChecker licenseChecker = new LicenseChecker(this);
			Log.d("PURCHASE", "Payload: " + payload);
			licenseChecker.checkLicense(toke, payload, purchaseListener);
		}
		return true;
	}

	/**
	 * Dispatches on request code: purchase refreshes the title, settings reinitialise the Logger,
	 * and the disclaimer stores acceptance only on RESULT_OK and otherwise shows a red warning.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode)
		{
			case RESULT_PURCHASE:
				updateAppTitle();

				break;
			case RESULT_PREFERENCES_CHANGED:
				// Reinit Logger
				Logger.init(this,
						prefs.getBoolean("opt_support_cb_data", true),
						prefs.getBoolean("opt_support_cb_errors", true),
						prefs.getBoolean("opt_support_cb_runtime", true),
						false,
						debugMode);
				break;
			case RESULT_DISCLAIMER:
				if(resultCode == RESULT_OK)
				{
					SharedPreferences.Editor edit = prefs.edit();
					edit.putBoolean("opt_disclaimer_accepted", true);
					edit.apply();
				}
				else
				{
					showSnackbar(R.string.str_disclaimer_text_warning, Color.RED, Color.WHITE);
				}
			default:
		}
	}

	/**
	 * When already connected only the dialog is shown; otherwise connectDevice starts an attempt
	 * whose result is not used.
	 */
	public void connect()
	{
		if(isConnected())
		{
			showConnectingDialog();
		}
		else
		{
			connectDevice();
		}
	}

	/**
	 * Reuses one dialog instance and resets its listener, button, message and Cancel state on
	 * every call, then starts a thread that closes it after a timeout.
	 */
	public void showConnectingDialog()
	{
		if(progressDialog == null)
		{
			progressDialog = new ProgressDialog(this);
		}
		// With setCancelable(false), the Cancel button below is how the user aborts.
		progressDialog.setOnCancelListener(cancelListener);
		progressDialog.setCancelable(false);
		// Asks the adapter to cancel and disables the button so it cannot be pressed twice; it is
		// re-enabled on the next show.
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				try
				{
					adapter.cancel();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
			}
		});
		progressDialog.setMessage(getResources().getText(R.string.tx_opening_connection));
		progressDialog.setMax(100);

		progressDialog.show();

		// getButton only returns the button after show(), so this has to follow it.
		progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);

		// close the dialog after the timeout or when cancelled
		new Thread()
		{
			private int pollInterval = 50;
			// 60000 / 50 gives 1200 polls of 50 ms, so the dialog closes after about 60 seconds
			// unless cancelled sets first.
			private int maxPolls = 60000 / pollInterval;

			public void run()
			{
				try
				{
					int counter = this.maxPolls;

					while (--counter >= 0)
					{
						if (cancelled)
						{
							break;
						}
						Thread.sleep(pollInterval);
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				// The handler is null after onDestroy, so the post is skipped once the activity is
				// gone.
				if (handler != null)
				{
					handler.sendEmptyMessage(101);
				}
			}
		}.start();
	}

	/**
	 * Builds the title as the app name plus the current SKU's label, stores it in the SKU provider
	 * and shows it.
	 */
	public void updateAppTitle()
	{
		MotoScanBmwSkuProvider.getInstance().setTitle(
				getString(R.string.app_rallemex_name) + " " + getString(MotoScanBmwSkuProvider.getInstance().getTitleResId()));

		updateActionBarTitle();

	}

	/**
	 * A back press first goes to the drawer; then, on the root diagnostic screen, two presses
	 * within 2 seconds are needed to leave.
	 */
	@Override
	public void onBackPressed()
	{
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer.e(Gravity.START))
		{
			drawer.b();

			return;
		}

		if(getSupportFragmentManager().findFragmentById(R.id.container) instanceof DiagnosticFragment)
		{
			// Only at the root; deeper screens just pop the back stack through super.
			if (getSupportFragmentManager().getBackStackEntryCount() == 0)
			{
				long currentTime = System.currentTimeMillis();
				long delta = currentTime - lastBackPressTime;

				// For example, a press at 10000 ms shows the hint and stores 10000; a press at
				// 11500 (delta 1500) exits, while one at 13000 (delta 3000) shows the hint again.
				if (delta > 2000)
				{
					showSnackbar(R.string.tx_press_once_again_to_exit, Color.DKGRAY, Color.WHITE);
					lastBackPressTime = currentTime;
				}
				else
				{
					super.onBackPressed();
				}
				return;
			}

		}
		super.onBackPressed();
	}
}
