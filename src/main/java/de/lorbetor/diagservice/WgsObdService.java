/*
 * Android service that owns a Bluetooth OBD manager, tracks Bluetooth ACL link events and
 * broadcasts a status when a link drops. onCreate prepares the timer, the receiver registrations
 * and the manager; clients bind through LocalBinder and then call startObd or stopObd, which set
 * the running flag and reset the static connectionState. The receiver sets connectionState to 1 on
 * a connect, and a later disconnect calls handleDisconnected, which marks the manager disconnected
 * and broadcasts status 0. isRunning needs both the system's running-service list and the running
 * flag. onDestroy unregisters the receiver before stopping.
 */
package de.lorbetor.diagservice;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

import config.ObdSettings;
import obd.BluetoothObdManager;
import obd.ObdManager;
import util.Logger;

public class WgsObdService extends Service {

	private final IBinder binder = new LocalBinder();
	private Context appContext = null;
	/**
	 * Set by startObd and cleared by stopObd; isRunning returns true only when this is true and
	 * the system also lists the service.
	 */
	private boolean running = false;
	/**
	 * Static, so all instances share it: 1 after an ACL connect, 0 after startObd, stopObd or a
	 * handled disconnect.
	 */
	private static int connectionState;
	private ObdManager manager;
	private Timer timer = null;
	private BroadcastReceiver receiver = null;

	private int tickCount = 0;
	// Created but never scheduled
	private TimerTask timerTask = new TimerTask() {
		
		@Override
		public void run() {

			Intent sbr = new Intent(ObdSettings.BROADCAST_ACTION);
			// Pre-increment, so the first broadcast carries 1; the extra key here is "state", not
			// the "status" key used by handleDisconnected.
			sbr.putExtra("state", ++tickCount);
			appContext.sendBroadcast(sbr);
		}
	};

	private void createReceiver() {

		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_CONNECTED) == true) {

					connectionState = 1;
				}

				if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED) == true) {

					// A state of 0 means the link was never connected or was already handled, so
					// repeated ACL_DISCONNECTED events after the first one send no further
					// broadcasts.
					if (connectionState != 0) {

						handleDisconnected();
					}
				}

				if (intent.getAction().equals("android.bluetooth.device.action.PAIRING_REQUEST")) {

					System.out.println("ACTION_PAIRING_REQUEST");
				}
			}
		};
	}

	public class LocalBinder extends Binder {

		/**
		 * Package-private, so only classes in this package can reach the service instance through
		 * the binder.
		 */
		WgsObdService getService() {

			return WgsObdService.this;
		}
	}

	public ObdManager getManager() {

		return manager;
	}

	protected void handleDisconnected() {

		Logger.log("WgsObdService", "** handleDisconnected **");
		// The state is reset before the broadcast is built, so the "status" extra always carries
		// 0.
		connectionState = 0;
		manager.setConnected(false);

		Intent sbr = new Intent(ObdSettings.BROADCAST_ACTION);
		sbr.putExtra("status", connectionState);
		sendBroadcast(sbr);
	}

	public boolean isRunning() {

		Logger.log("WgsObdService", "** isRunning **");

		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		// Passing Integer.MAX_VALUE asks for the whole list of running services rather than a
		// capped subset.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			// The class name is compared as a literal string, so moving or renaming this class
			// makes this check false for every entry.
			if ("de.lorbetor.diagservice.WgsObdService".equals(service.service.getClassName()) & running == true) {

				Logger.log("WgsObdService", "** isRunning: true **");
				return true;
			}
		}

		Logger.log("WgsObdService", "** isRunning: false **");
		return false;
	}

	public boolean startObd() {

		Logger.log("WgsObdService", "+ startService() +");

		connectionState = 0;

		running = true;
		return true;
	}

	public boolean stopObd() {

		Logger.log("WgsObdService", "- stopService() -");

		connectionState = 0;
		running = false;
		
		// timer is created in onCreate, so it is null only if stopObd runs before onCreate.
		if(timer != null) {
			
			timer.cancel();
		}

		// onDestroy calls stopObd again, so on a normal stop this method runs twice; a second
		// Timer.cancel has no effect.
		stopSelf();

		return true;
	}

	@Override
	public IBinder onBind(Intent intent) {

		Logger.log("WgsObdService", "+ ON BIND +");
		return binder;
	}

	@Override
	public void onCreate() {

		super.onCreate();
		Logger.log("WgsObdService", "++ ON CREATE ++");

		timer = new Timer();

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		appContext = this.getApplicationContext();

		Intent notificationIntent = new Intent(this, getClass());

		PendingIntent intent = null;
		// PendingIntent.FLAG_IMMUTABLE exists only from API 23 (M), so older versions pass no
		// flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			
			intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		}
		else {
			
			intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		}

		createReceiver();
		// One receiver object is registered under two filters, so it gets both ACL connected and
		// ACL disconnected events.
		IntentFilter iF = new IntentFilter();
		iF.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		
		registerReceiver(receiver, iF);
		iF = new IntentFilter();
		iF.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		registerReceiver(receiver, iF);

		ObdSettings settings = new ObdSettings(appContext);
		// The manager exists only from here on: getManager returns null before onCreate, and
		// handleDisconnected needs it set.
		manager = new BluetoothObdManager(settings);
		
		manager.setConnectionType(ObdManager.ConnectionType.BT);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		Logger.log("WgsObdService", "-- ON DESTROY --");

		// Unregistering first stops new ACL events from reaching handleDisconnected while the
		// service shuts down.
		unregisterReceiver(receiver);
		this.stopObd();
		stopSelf();
	}
}
