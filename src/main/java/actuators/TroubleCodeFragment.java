/*
 * Reads the current control unit's fault codes, either the history or the trouble-code list
 * depending on the type argument, and shows them with a leading count row. newInstance stores the
 * type, onCreate reads it along with the basic-version flag and a prepared "version required"
 * text, and onCreateView sets the title and starts LoadTroubleCodesTask. Without the basic version
 * only the first code is shown in full and the rest are masked with "xx". A click on an unmasked
 * code opens its detail fragment, while a click on a masked one shows the version text.
 */
package actuators;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.catalog.CarSelector;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.model.FaultCode;
import app.rallemex.VersionManager;

import lists.ListType;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import logging.FileLogger;

import app.adapter.BikeListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 *
 * Zeigt die Liste mit allen Fehlercodes an
 * Historyspeicher oder Fehlerspeicher
 */
public class TroubleCodeFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Built once in onCreate and reused for masked rows and for the toast on clicking them.
	 */
	private String unsupportedText;
	private boolean basicFeature;
	/**
	 * The value 1 selects the history title and getValueList; any other value selects getAllItems.
	 */
	private int dtcType;
	/**
	 * Assigned in the task's onPostExecute, so setEmptyText depends on that having run.
	 */
	private AbsListView listView;

    /**
     * Start der Funktion
     */
    private void loadTroubleCodes() {
		FileLogger.logError(this.getClass().getName());
		LoadTroubleCodesTask task = new TroubleCodeFragment.LoadTroubleCodesTask();
        task.setFragment(new WeakReference<>(this));
		task.execute();
	}

    /**
     * Erzeugt ein neues Fragment, das in der Hauptaktivität angezeigt werden soll.
     * @return Ein neue Instanz des Fragment
     */
	public static TroubleCodeFragment newInstance(int type) {
        // The runtime log uses a different name than the class.
        FileLogger.writeRuntime("BikeTroublecodesReadFragment", "newInstance");
        TroubleCodeFragment fragment = new TroubleCodeFragment();
		Bundle args = new Bundle();
		args.putInt("dtc_type", type);
		fragment.setArguments(args);
        return fragment;
    }

	private void setEmptyText(CharSequence emptyText) {
		View emptyView = listView.getEmptyView();

		if (emptyView instanceof TextView) {
			((TextView) emptyView).setText(emptyText);
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			dtcType = getArguments().getInt("dtc_type");
		}
		basicFeature = VersionManager.isVersionAvailable(VersionManager.Version.V_BASIC);
		// getString needs an attached context, which the fragment has by onCreate.
		unsupportedText = String.format(getString(StringIds.versionRequired), VersionManager.getVersionLabel());
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentTroubleCodes, container, false);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if(activity != null) {
            ActionBar support = activity.getSupportActionBar();
            if(support != null) {
                support.setTitle(dtcType == 1 ? StringIds.historyCodesTitle : StringIds.troubleCodesTitle);
            }
        }
        loadTroubleCodes();
        return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		if(activity != null) {
			// Position 0 is the count row added first by the task, so it never opens details.
			if (position > 0) {
				BikeListAdapter.Row row = (BikeListAdapter.Row) parent.getAdapter().getItem(position);

				// Masked rows end in "xx", so the code is incomplete and only the version hint is
				// shown.
				if (row.subtitle.contains("xx")) {    // Details sind noch nicht verfügbar
					Toast.makeText(getContext(), unsupportedText, Toast.LENGTH_SHORT).show();
				} else {
					BikeTroublecodesReadDetailsFragment troubleCodeFragment = BikeTroublecodesReadDetailsFragment
							.newInstance(row.subtitle);
					FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
					transaction.replace(ViewIds.fragmentContainer, troubleCodeFragment);
					transaction.addToBackStack(null);
					transaction.commit();
				}
			}
		}
	}

	/**
	 * Lädt alle Fehlercodes im Hintergrund
	 */
    static class LoadTroubleCodesTask extends AsyncTask<Void, Void, Void> {

        /**
         * Counts the codes and is increased before the check, so the first code is 1.
         */
        int itemIndex = 0;
		ProgressDialog progressDialog;
		BikeListAdapter adapter;
		private WeakReference fragmentRef;

		public void setFragment(WeakReference fragment) {
			this.fragmentRef = fragment;
		}

        @Override
        protected void onPreExecute() {

			Context context = ((TroubleCodeFragment) fragmentRef.get()).getContext();
			if(context != null) {
				adapter = new BikeListAdapter(context, ListType.LIST_DOUBLE_LINE);
				progressDialog = new ProgressDialog(context);
			}

			// The dialog is cancelable, but cancelling only closes it.
			progressDialog.setCancelable(true);
			progressDialog.setMessage(((TroubleCodeFragment) fragmentRef.get()).getText(StringIds.pleaseWait));
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... details) {

            ArrayList<FaultCode> codes = null;
			// Wählt die entsprechende Funktion um die Fehlercodes anhand der Steuergeräteart auszulesen
			Cu cu = CarSelector.Companion.getInstance().getCu();
			TroubleCodeFragment fragment = (TroubleCodeFragment) fragmentRef.get();
			// For this identifier the service data is requested instead; codes stays null, nothing
			// is added, and the empty text appears.
			if(cu.getIdentifier().equals("MRBMSMP1")) {
				cu.getServiceData();
			} else {
                if(fragment == null) {
                    return null;
                }
                if(fragment.dtcType == 1) {
                    codes = cu.getValueList();
                } else {
                    codes = cu.getAllItems();
                }
			}

			if (codes != null) {
				if (codes.size() > 0) {
					// The count row comes first, which is why onItemClick skips position 0.
					adapter.addItem(StringIds.troubleCodeCount, String.valueOf(codes.size()), 0);
					for (FaultCode code : codes) {
						// Worked example: the first code makes itemIndex 1 and passes itemIndex <
						// 2; the second makes it 2 and is masked unless basicFeature is set.
						itemIndex++;
						// Mit der Basis-Version werden alle Codes angezeigt,
						// sonst nur der Erste
						if (fragment.basicFeature || itemIndex < 2) {
							adapter.addRow(code.getDescription(), code.getCode(), 0);
						} else {
							// Only the first two characters are kept, so a code "1234" becomes
							// "12xx"; codes must have at least two characters.
							adapter.addRow(fragment.unsupportedText,
									code.getCode().substring(0, 2) + "xx", 0);
						}
					}
				}
			}

            return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			TroubleCodeFragment fragment = (TroubleCodeFragment) fragmentRef.get();
			View view = fragment != null ? fragment.getView() : null;
			if(view != null) {
				fragment.listView = view.findViewById(android.R.id.list);
				TextView emptyView = view.findViewById(android.R.id.empty);
				fragment.listView.setEmptyView(emptyView);
				fragment.listView.setAdapter(adapter);
				fragment.listView.setOnItemClickListener(fragment);
				// An adapter without rows, including the case with no codes at all, shows the
				// no-trouble-codes text.
				if(adapter.getCount() < 1) {
					fragment.setEmptyText(
							fragment.getString(StringIds.noTroubleCodes));
				}
			}
			progressDialog.dismiss();
		}
	}

}
