/*
 * Android service that owns a Bluetooth ConnectionManager and a running flag for monitoring.
 * onCreate builds the timer, registers a receiver for ACL connect and disconnect broadcasts, and
 * creates a BtConnection that reports through a Broadcaster on the application context. Clients
 * bound through onBind switch monitoring with startMonitoring and stopMonitoring.
 * handleDisconnected disables the connection, shows a toast and broadcasts the reset status.
 */
package de.lorbetor.libwgsoftdiag.diagservice;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.Toast;

import de.lorbetor.logging.DebugLog;
import de.lorbetor.libwgsoftdiag.Strings;
import de.lorbetor.libwgsoftdiag.connection.BtConnection;
import de.lorbetor.libwgsoftdiag.connection.ConnectionManager;
import de.lorbetor.libwgsoftdiag.connection.ConnectionType;

import java.util.Timer;
import java.util.TimerTask;

public class WGSService extends Service {
    private final IBinder binder = new LocalBinder(this);
    private NotificationManager notificationManager = null;
    private PendingIntent pendingIntent = null;
    /**
     * Changed only by startMonitoring and stopMonitoring, and isRunning needs it to be true as
     * well as the system listing the service.
     */
    private boolean running = false;
    private Timer timer = null;
    private TimerTask timerTask = new MonitorTask(this);
    private BroadcastReceiver receiver = null;
    private ConnectionManager connection;

    private void initReceiver() {
        receiver = new ConnectionReceiver(this);
    }

    private static final String TAG = "WGSService";
    Context context = null;

    public boolean isRunning() {
        if (DebugLog.enabled) DebugLog.debug(TAG, "** isRunning **");
        boolean result = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // The non-short-circuit & evaluates both sides, but the outcome matches &&: a listed
            // WGSService counts only while running is true.
            if (WGSService.class.getName().equals(service.service.getClassName()) & running) {
                return true;
            }
        }
        return result;
    }

    public boolean startMonitoring() {
        if (DebugLog.enabled) DebugLog.debug(TAG, "+ startService() +");
        // Starting only resets the shared status to 0 and sets the flag, so this always returns
        // true.
        status = 0;
        running = true;
        return running;
    }

    public boolean stopMonitoring() {
        if (DebugLog.enabled) DebugLog.debug(TAG, "- stopService() -");
        status = 0;
        running = false;
        // timer is null only before onCreate runs; once cancelled, this Timer accepts no further
        // tasks.
        if (timer != null) {
            timer.cancel();
        }
        stopSelf();
        return true;
    }

    public ConnectionManager getConnection() {
        return connection;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (DebugLog.enabled) DebugLog.debug(TAG, "+ ON BIND +");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (DebugLog.enabled) DebugLog.debug(TAG, "++ ON CREATE ++");
        timer = new Timer();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        context = getApplicationContext();
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, this.getClass()), 0);
        initReceiver();
        // One receiver is registered under two filters, so the single unregisterReceiver call in
        // onDestroy removes both registrations.
        registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
        registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        Broadcaster broadcaster = new Broadcaster(context);
        connection = new BtConnection(broadcaster);
        connection.setType(ConnectionType.BT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (DebugLog.enabled) DebugLog.debug(TAG, "-- ON DESTROY --");
        unregisterReceiver(receiver);
        // The receiver is unregistered first, so no ACL broadcast reaches the service while it
        // stops.
        stopMonitoring();
        stopSelf();
    }

    int attempts = 0;

    /**
     * Static, so every instance of the service shares this value, and start, stop and disconnect
     * all reset it to 0.
     */
    static int status = 0;

    protected void handleDisconnected() {
        if (DebugLog.enabled) DebugLog.error(TAG, "** handleDisconnected **");
        status = 0;
        connection.setEnabled(false);
        Toast.makeText(this, Strings.tx_bluetooth_event_disconnected, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Broadcaster.ACTION_STATUS);
        // Listeners read the int extra under the key status, which is 0 after a disconnect.
        intent.putExtra("status", status);
        sendBroadcast(intent);
    }

}
