/*
 * Bound Android service that owns one Bluetooth OBD connection and follows the Bluetooth link
 * state. onCreate builds the connection through ObdConnectionFactory with a ServiceActions helper
 * and registers a receiver for ACL connect and disconnect events. A disconnect resets the shared
 * static status, marks the connection down, shows a toast and broadcasts the new status. Clients
 * bind through LocalBinder to reach the instance, then call startService2 and stopService2 to set
 * the running flag, which isRunning checks together with the system's list of running services.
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
import android.os.Binder;
import android.os.IBinder;
import android.widget.Toast;

import obd.core.log.Logger;
import obd.core.lib.AppStrings;
import obd.core.lib.connection.ObdConnection;
import obd.core.lib.connection.ObdConnectionFactory;

import java.util.Timer;
import java.util.TimerTask;

public class WgsObdService extends Service
{
	/**
	 * Log tag passed to every Logger call in this class.
	 */
	private static final String ID = "WgsObdService";
	
	// ** Binder given to clients
    private final IBinder binder = new LocalBinder();
    
	// ** OBD connection
    public ObdConnection getConnection() { return connection; }
	/**
	 * Assigned in onCreate, so getConnection returns null on an instance whose onCreate has not
	 * run yet.
	 */
	private ObdConnection connection;

	// ** Application context
	private Context appContext = null;

	
	// ** Service status
	private static int status;	
	/**
	 * Set only by startService2 and stopService2; isRunning reports false while it is false, even
	 * if the system lists the service as running.
	 */
	private boolean running = false;
	/**
	 * Created in onCreate and cancelled in stopService2, whose null check covers a stop before
	 * onCreate has run.
	 */
	private Timer timer;

	
	
	
	/**
	 * getService is package-private, so only code in this package can obtain the service object
	 * from the binder.
	 */
	public class LocalBinder extends Binder 
	{
        WgsObdService getService() 
        {
            return WgsObdService.this;
        }
    }
	
	
	
	public WgsObdService()
	{
		timer = null;
		
		// the task is created but never scheduled
	    TimerTask task2 = new TimerTask() 
	    {
	        public void run() 
	        {
            	// Each run increments the shared tickCount and broadcasts the new value under the
            	// key state, e.g. the third run sends state 3.
            	int v = ++ tickCount;
            	
	            // publish results
	            Intent serviceIntent = new Intent ( ServiceActions.BROADCAST_ACTION );
	            serviceIntent.putExtra ( "state", v );
					        	                
	            appContext.sendBroadcast ( serviceIntent );
	                
	        }
	    };
	}
	
	

	
	// ** Receiver for the connection state
	private BroadcastReceiver bluetoothReceiver = null;

   
	private void registerBluetoothReceiver()
	{
		
		this.bluetoothReceiver = new BroadcastReceiver()
		{
			public void onReceive(Context context, Intent intent)
			{
		        if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED))
		        {
		   		 // The status check makes disconnect handling run once per link:
		   		 // handleDisconnected sets status to 0, so later disconnect events are ignored
		   		 // until a connect event sets it back to 1.
		   		 if ( status != 0 ) handleDisconnected();
		        }
		        if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_CONNECTED))
		        {
		            status = 1;
		        }
		        if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST))
		        {
		            System.out.println("ACTION_PAIRING_REQUEST");
		        }
	        }
	    };
	}	

	protected void handleDisconnected()
	{
		Logger.d(ID, "** handleDisconnected **");
		
		status = 0;
		connection.setConnected( false );

	    Toast.makeText ( this, AppStrings.tx_bluetooth_event_disconnected, Toast.LENGTH_LONG).show();;
				
        
		Intent serviceIntent = new Intent( ServiceActions.BROADCAST_ACTION );
        // Sent under the key status, not the state key used by the tick broadcast.
        serviceIntent.putExtra ( "status", status );
			        	                
        sendBroadcast ( serviceIntent );
    
	}

	// ** Service control functions ** //
	
	public boolean isRunning() 
	{
		Logger.d(ID, "** isRunning **");
	    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) 
	    {
	        // A match needs both the fully qualified class name and the running flag; passing
	        // Integer.MAX_VALUE asks the system for its whole list of running services.
	        if ("de.lorbetor.libwgsoftdiag.diagservice.WgsObdService".equals(service.service.getClassName()) & running) 
	        {
	        	Logger.d(ID, "** isRunning: true **");
	            return true;
	        }
	    }
        Logger.d(ID, "** isRunning: false **");
	    return false;
	}
		
	public boolean startService2()
	{
		Logger.d(ID, "+ startService() +");
		
		// With status at 0, a disconnect event is ignored until the receiver has seen a connect.
		status = 0;
		
	    running = true;
			
		return true;
	}

	public boolean stopService2()
	{
		Logger.d(ID, "- stopService() -");
		
		status = 0;

		running = false;
		
		if( timer != null) timer.cancel();
		
		stopSelf();
			
		return true;
	}
	
	@Override
    public IBinder onBind(Intent intent) 
	{
		Logger.d(ID, "+ ON BIND +");
		
		return binder;
    }
	
	private int tickCount = 0;
	
    @Override
    public void onCreate() 
    {
        super.onCreate();
		Logger.d(ID, "++ ON CREATE ++");
                
        // create timer
        timer = new Timer();

		NotificationManager mNotificationManager = (NotificationManager) getSystemService ( Context.NOTIFICATION_SERVICE );
		
        
        appContext = getApplicationContext(); 
        
		PendingIntent pending = PendingIntent.getActivity(this, 0, new Intent(this, WgsObdService.class), 0);

		
		registerBluetoothReceiver();

		// The same receiver is registered twice with separate filters; the single
		// unregisterReceiver in onDestroy removes both registrations.
		this.registerReceiver(this.bluetoothReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
		this.registerReceiver(this.bluetoothReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
		
	    ServiceActions sa = new ServiceActions( appContext );
	    
	    connection = new ObdConnectionFactory( sa );
	    connection.setConnectionType( ObdConnection.ConnectionType.BT );
    }
    
    @Override
    public void onDestroy() 
    {
        super.onDestroy();
		Logger.d(ID, "-- ON DESTROY --");
        
        this.unregisterReceiver ( this.bluetoothReceiver );
        
        // stopService2 resets status and running and cancels the timer before the service stops
        // itself.
        this.stopService2();
        this.stopSelf();        
    }

}
