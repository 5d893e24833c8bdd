/*
 * Wizard fragment whose c method lists four steps in order and whose b method, after super.b,
 * sends the five connection fields to the host listener. The listener is the host context, cast in
 * onAttach.
 */
package de.lorbetor.libwgsoftdiag.gui.selectadapterwizard.wizards;

import android.content.Context;

import de.lorbetor.libwgsoftdiag.gui.selectadapterwizard.steps.AdapterSelectStep;
import de.lorbetor.libwgsoftdiag.gui.selectadapterwizard.steps.BluetoothStep;
import de.lorbetor.libwgsoftdiag.gui.selectadapterwizard.steps.SummaryStep;
import de.lorbetor.libwgsoftdiag.gui.selectadapterwizard.steps.WifiStep;

import g.a.a.g_2;
import g.a.a.k.c_2;

import org.priratra.wizardroid.layouts.a_2;

public class FormWizard extends a_2 
{
    public interface FormWizardListener 
	{
        void onWizardFinished ( String connectionType, 
        						String bluetoothAddress, 
        						String bluetoothName,
        						String wifiIP,
        						String wifiPort
        					);
    }

	/**
	 * Stays null only before onAttach; a host that does not implement the interface makes onAttach
	 * throw.
	 */
	private FormWizardListener listener;

	@c_2
	private String connectionType = "BT";

	@c_2
	private String bluetoothAddress = "";

	@c_2
	private String bluetoothName = "";
	
	@c_2
	private String wifiIP = "192.168.0.10";

	@c_2
	private String wifiPort = "35000";	
	
	    
	@Override
    public g_2 c() 
	{
        g_2.b_2 builder = new g_2.b_2();
        builder.a ( BluetoothStep.class );
        // Only AdapterSelectStep is added with the extra true argument.
        builder.a ( AdapterSelectStep.class, true );
        builder.a ( WifiStep.class );
        builder.a ( SummaryStep.class );
        
        return builder.a();
    }
	
    @Override
    public void b() 
    {
        super.b();
        // The check skips the callback when no listener has been set.
        if ( listener != null) 
        {
            listener.onWizardFinished( connectionType, bluetoothAddress, bluetoothName, wifiIP, wifiPort );
        }
    }

	@Override
    public void onAttach ( Context context ) 
	{
        super.onAttach(context);
        
        try 
        {
            listener = (FormWizardListener) context;
        } 
        catch (ClassCastException e) 
        {
            throw new ClassCastException ( context.toString() + " must implement OnFragmentInteractionListener");
        }
    }	
}
