/*
 * Lists the result items of one configuration group of the selected control unit, with text on one
 * line and value plus unit on the next. newInstance puts the group id into the fragment arguments,
 * onCreate reads it back together with the basic-version flag, and onCreateView starts
 * LoadConfigurationTask. The task builds its own adapter before running, fills it in the
 * background, and attaches it to the list when finished. Without the basic version, only the first
 * two items show their values.
 */
package actuators;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.catalog.CarSelector;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.model.ResultItem;
import app.rallemex.VersionManager;

import lists.ListType;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import logging.FileLogger;

import app.adapter.BikeListAdapter;

import java.lang.ref.WeakReference;

/**
 *
 * Zeigt die Grundeinstellungen eines bestimmten Steuergeräts an
 * 
 */
public class ConfigurationFragment extends Fragment {

	/**
	 * Zero when the fragment was created without arguments.
	 */
	private int configId;
	/**
	 * Decides in the task whether items after the second one show their value.
	 */
	private boolean basicFeature;

    /**
     * Start der Funktion
     */
    private void loadConfigs() {
		FileLogger.logError(this.getClass().getName());
		LoadConfigurationTask task = new ConfigurationFragment.LoadConfigurationTask();
		// A weak reference lets the fragment be collected while loading; the background step
		// returns early if it is gone.
		task.setFragment(new WeakReference<>(this));
		task.execute();
	}

    /**
     * Erzeugt ein neues Fragment, das in der Hauptaktivität angezeigt werden soll.
     * @return Ein neue Instanz des Fragment
     */
	public static ConfigurationFragment newInstance(int configId) {
        FileLogger.writeRuntime("ConfigurationFragment", "newInstance");
        ConfigurationFragment fragment = new ConfigurationFragment();
		Bundle args = new Bundle();
		// Stored under "config_id" so onCreate can read it back, including after the fragment is
		// recreated.
		args.putInt("config_id", configId);
		fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			configId = getArguments().getInt("config_id");
		}
		basicFeature = VersionManager.isVersionAvailable(VersionManager.Version.V_BASIC);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentConfiguration, container, false);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if(activity != null) {
            ActionBar support = activity.getSupportActionBar();
            if(support != null) {
                support.setTitle(StringIds.configurationTitle);
            }
        }
        // Each view creation triggers a new load.
        loadConfigs();
        return view;
	}

	/**
	 * Lädt die Einträge
	 */
    static class LoadConfigurationTask extends AsyncTask<Void, Void, Void> {

        /**
         * Counts the items and is increased before the check, so the first item is 1.
         */
        int itemIndex = 0;
		BikeListAdapter adapter;
        ProgressDialog progressDialog;
        private WeakReference fragmentRef;

        public void setFragment(WeakReference fragment) {
            this.fragmentRef = fragment;
        }

        @Override
        protected void onPreExecute() {

		    Context context = ((ConfigurationFragment) fragmentRef.get()).getContext();
		    if(context != null) {
				// The adapter belongs to the task and is created on the UI thread before the
				// background step fills it.
				adapter = new BikeListAdapter(context, ListType.LIST_DOUBLE_LINE);
				progressDialog = new ProgressDialog(context);

				// Cancelable here, unlike the coding screen, though cancelling only closes the
				// dialog.
				progressDialog.setCancelable(true);
				progressDialog.setMessage(((ConfigurationFragment) fragmentRef.get()).getText(StringIds.pleaseWait));
				progressDialog.show();
			}
		}

		@Override
		protected Void doInBackground(Void... details) {

		    Cu cu = CarSelector.Companion.getInstance().getCu();
		    ConfigurationFragment fragment = (ConfigurationFragment) fragmentRef.get();
		    // A collected or detached fragment ends the work, and the empty adapter is then not
		    // shown.
		    if(fragment == null) {
		        return null;
		    }
		    Context context = fragment.getContext();
		    if(context == null) {
		        return null;
		    }

			for(ResultItem item : cu.getResultsForGroup(fragment.configId).getItems()) {
			    itemIndex++;
			    // Worked example: items 1 and 2 pass itemIndex < 3 and show "value unit"; item 3
			    // and later show the version-required text unless basicFeature is set.
			    if(itemIndex < 3 || fragment.basicFeature) {
			        adapter.addRow(item.getText(), item.getValue() + " " + item.getUnits(), 0);
                } else {
                    String text = String.format(context
                            .getString(StringIds.versionRequired), VersionManager.getVersionLabel());
                    adapter.addRow(item.getText(), text, 0);
                }
            }

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {

            ConfigurationFragment fragment = (ConfigurationFragment) fragmentRef.get();
            // The list is filled only while the fragment still has a view.
            View view = fragment != null ? fragment.getView() : null;
            // Anzeige
            if(view != null) {
                ListView listView = view.findViewById(android.R.id.list);
                listView.setAdapter(adapter);
            }
            progressDialog.dismiss();
		}
	}

}
