/*
 * Hosts the adapter selection wizard and hands the chosen connection settings back to the caller
 * as an activity result.
 */
package de.lorbetor.libwgsoftdiag.gui.selectadapterwizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import de.lorbetor.libwgsoftdiag.gui.selectadapterwizard.wizards.FormWizard;

import obd.core.lib.SliderResources;

/**
 * Implementing FormWizardListener is required: FormWizard casts its host context to this interface
 * in onAttach and throws ClassCastException otherwise.
 */
public class SelectAdapterWizardActivity 	extends 	FragmentActivity 
											implements 	FormWizard.FormWizardListener 
{

	@Override
	public void onWizardFinished ( String connectionType, 
								   String bluetoothAddress, 
								   String bluetoothName,
								   String wifiIP,
								   String wifiPort
								 )
	{
		Intent resultIntent = new Intent();
		resultIntent.putExtra ( "connectionType",  connectionType );
		resultIntent.putExtra ( "bluetoothAddress", bluetoothAddress );
		resultIntent.putExtra ( "bluetoothName", bluetoothName );
		resultIntent.putExtra ( "wifiIP", wifiIP );
		resultIntent.putExtra ( "wifiPort", wifiPort );
		
		// The five values travel as string extras under the keys set above, with RESULT_OK, and
		// finish then returns to the caller.
		setResult(Activity.RESULT_OK, resultIntent);
		
		finish();
	}

	@Override
	public void onCreate ( Bundle savedInstanceState ) 
	{
		super.onCreate ( savedInstanceState );
		
		setContentView 	( SliderResources.wizard_adapterselect_mainactivity_form );
	}

}
