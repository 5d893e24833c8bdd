/*
 * Reads the coding data of the currently selected control unit into a list, restores it from a
 * backup file, and writes changed choices back to the unit. onCreateView creates the shared
 * adapter and starts LoadCodingTask, which fills codingData and the adapter in the background and
 * then attaches the adapter to the list. The save button opens a confirmation dialog only if the
 * interface check in onCreate passed, and an OK result under request 20002 starts SaveCodingTask.
 * The backup menu entry opens a file list under request 20001, and its result replaces the adapter
 * contents with the restored data.
 */
package actuators;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.BikeControlUnit;
import app.base.BmwControlUnit;
import app.bits.ErrorCode;
import app.blockfile.Group;
import app.blockfile.GroupList;
import app.blockfile.ParsedFile;
import app.blockfile.Position;
import app.blockfile.PositionValue;
import app.catalog.CarSelector;
import app.coding.CodingBackup;
import app.diag.ui.CodingListAdapter;
import app.elm327.CustomInterface;
import app.ids.AnimIds;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.rallemex.VersionManager;

import helpers.DialogHelper;

import de.lorbetor.bmwbike.bm.FileListActivity;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import logging.FileLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

/**
 *
 * Anzeige und Einstellung der Kodierdaten
 */
public class CodingFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Stored in onAttach and used for dialogs, the adapter and the action bar, so the views are
	 * built only after attachment.
	 */
	private Context context;
	private Button saveButton;
	private CodingListAdapter adapter;
	/**
	 * Set by LoadCodingTask and replaced by a restore; SaveCodingTask and the backup menu read it,
	 * so both need a finished load.
	 */
	private CodingBackup codingData;
	/**
	 * Starts true and is cleared only when onCreate confirms a compatible interface, so a missing
	 * adapter or a thrown exception still blocks editing.
	 */
	private boolean locked = true;
	/**
	 * Read once in onCreate; SaveCodingTask refuses to write when it is false.
	 */
	private boolean hasUltimate;
	/**
	 * Assigned only in LoadCodingTask.onPostExecute, so setEmptyText must not be called before
	 * that.
	 */
	private AbsListView listView;

	public CodingFragment() {
	}

    /**
     * Start der Funktion
     */
    private void loadCodingData() {
		FileLogger.logError(this.getClass().getName());
		// The task holds the fragment only weakly, so the fragment can be collected while the task
		// runs, and every step goes through fragmentRef.get().
		LoadCodingTask task = new CodingFragment.LoadCodingTask();
		task.setFragment(new WeakReference(this));
		task.execute();
	}

    /**
     * Startet das Schreiben der Kodierdaten
     */
    private void saveCoding() {
		FileLogger.logError(this.getClass().getName());
		SaveCodingTask task = new CodingFragment.SaveCodingTask();
		task.setFragment(new WeakReference(this));
		task.execute();
	}

    /**
     * Überprüft, ob die Schnittstelle für Daten zum Steuergerät verwendet werden kann
     * Dann wird der Ablauf zum Bearbeiten der Kodierdaten geöffnet
     */
    private void onSaveClick(View view){
		// A locked interface only shows a message; the editor and therefore the write path stay
		// unreachable.
		if(locked) {
			DialogHelper.showMessage(context, StringIds.codingLockedTitle, StringIds.codingLockedMessage);
		} else {
			openEditor();
		}
	}

	/**
	 * Erzeugt ein neues Fragment, das in der Hauptaktivität angezeigt werden soll.
	 * @return Ein neue Instanz des CodingFragment
	 */
    public static CodingFragment newInstance() {
        CodingFragment fragment = new CodingFragment();
        return fragment;
    }

    /**
     * Öffnet den Ablauf zum editieren der Kodierdaten
     */
    private void openEditor() {
	    // getActivity returns null once the fragment is detached, and then no dialog is opened.
	    AppCompatActivity activity = (AppCompatActivity) getActivity();
	    if(activity != null) {
			FragmentTransaction transaction;
			Fragment bddf = new BikeConfirmDialogFragment();
			// Request code 20002 routes the dialog result back to onActivityResult, where
			// RESULT_OK starts the save.
			bddf.setTargetFragment(this, 20002);
			transaction = activity.getSupportFragmentManager().beginTransaction();
			// Übergang beim Öffnen eines Fragments
			transaction.setTransition(4097)
					.add(android.R.id.content, bddf).addToBackStack(null).commit();
		}
	}

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
		// Dialog zum Öffnen von Backup-Datei auswerten
		if(requestCode == 20001) {
			if (resultCode == Activity.RESULT_OK) {
				// The picked backup file path comes back in the "FILE" extra, and its lines are
				// handed to codingData.
				String file = data.getStringExtra("FILE");
				ArrayList<String> lines = FileLogger.readLines(file);
				// If restoreData rejects the lines, the list and the button stay as they were and
				// no message is shown.
				if(codingData.restoreData(lines)) {
					GroupList backup = codingData.getBackupData();
					// The adapter is cleared first, so restored entries replace the old ones
					// instead of being appended; the rebuild uses the same order as
					// LoadCodingTask, a header per group followed by its positions.
					adapter.clear();
					for (Group g : backup.getGroups()) {
						// Groups without positions get no header.
						if (!g.getPositions().isEmpty()) {
							adapter.addHeader(g.getName());
							for (Position pos : g.getPositions()) {
								ArrayList<String> values = new ArrayList<>();
								for (PositionValue pv : pos.getValues()) {
									values.add(pv.getText());
								}
								adapter.addItem(pos.getTitle(), pos.getDescription(), pos.getUnit(), values, pos.getIndex());
							}
						}
					}
					DialogHelper.showMessage(context, StringIds.backupRestoredTitle, StringIds.backupRestoredMessage);
					// The save button is shown again only when the rebuilt adapter holds more than
					// one entry, because LoadCodingTask may have hidden it after an empty read.
					if(adapter.getCount() > 1) {
						saveButton.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		// Dialog zum editieren von Kodierdaten auswerten
        if(requestCode == 20002) {
			if(resultCode == Activity.RESULT_OK) {
				saveCoding();
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call onCreateOptionsMenu would not run and the backup menu entry would not
		// appear.
		setHasOptionsMenu(true);

		CarSelector carSelector = CarSelector.Companion.getInstance();
		try {
            CustomInterface ci = carSelector.getAdapter();
            // A missing interface becomes an exception here, and the catch below leaves locked at
            // true.
            Objects.requireNonNull(ci);
            locked = !ci.detectAdapterInfo().checkCompatibility();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The version check is evaluated once, and the result is kept for SaveCodingTask.
		hasUltimate = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(AnimIds.codingMenu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(LayoutIds.fragmentCoding, container, false);
		// The cast assumes the host activity is an AppCompatActivity.
		ActionBar actionBar = ((AppCompatActivity)context).getSupportActionBar();

		if(actionBar != null) {
			actionBar.setTitle(StringIds.codingTitle);
		}

		// The adapter must exist before loadCodingData, because the background task writes its
		// entries into it.
		adapter = new CodingListAdapter(context);

		saveButton = view.findViewById(ViewIds.buttonSave);
		saveButton.setOnClickListener(this::onSaveClick);

		// A fresh read starts every time the view is created.
		loadCodingData();

		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == ViewIds.menuLoadBackup) {
			Intent intent = new Intent(getActivity(), FileListActivity.class);
			// These extras come from codingData, which LoadCodingTask must already have set.
			intent.putExtra("VIN", codingData.getModel());
			intent.putExtra("DESC", codingData.getDescription());
			intent.putExtra("CI", codingData.getDescription());
			intent.putExtra("UID", codingData.getVariant());
			startActivityForResult(intent, 20001);
		}

		// Returning false leaves the item unconsumed, so other handlers still get it.
		return false;
	}

	/**
	 * Setzt den Text, der bei leerer Liste angezeigt wird
	 */
	public void setEmptyText(CharSequence emptyText) {
		// The empty view is the one set in LoadCodingTask.onPostExecute; non-TextView empty views
		// are ignored.
		View emptyView = listView.getEmptyView();

		if (emptyView instanceof TextView) {
			((TextView) emptyView).setText(emptyText);
		}
	}

	/**
	 * Liest die Kodierdaten im Hintergrund
	 */
	static class LoadCodingTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Stays null if the fragment had no context when the task started.
		 */
		ProgressDialog progressDialog;
		private WeakReference fragmentRef;

		public void setFragment(WeakReference fragment) {
			this.fragmentRef = fragment;
		}

		@Override
		protected void onPreExecute() {

			// Starten des Fortschrittsdialog
			Context context = ((CodingFragment) fragmentRef.get()).getContext();
			if(context != null) {
				progressDialog = new ProgressDialog(context);
				// Not cancelable, so the user cannot dismiss it while the unit is being read.
				progressDialog.setCancelable(false);
				progressDialog.setMessage(((CodingFragment) fragmentRef.get()).getText(StringIds.pleaseWait));
				progressDialog.show();
			}
		}

		@Override
		protected Void doInBackground(Void... details) {
			// Only BikeControlUnit and BmwControlUnit are read; for any other unit codingData
			// keeps its previous value and the list stays empty.
			Cu cu = CarSelector.Companion.getInstance().getCu();

            if(cu instanceof BikeControlUnit) {
				((CodingFragment) fragmentRef.get()).codingData = ((BikeControlUnit) cu).readCoding();
			}

			if(cu instanceof BmwControlUnit) {
				((CodingFragment) fragmentRef.get()).codingData = ((BmwControlUnit) cu).readCoding();
			}

			if(((CodingFragment) fragmentRef.get()).codingData != null
					&& ((CodingFragment) fragmentRef.get()).codingData.hasData()) {
				// An automatic backup is saved only for freshly read data, not for data that was
				// restored, and only while a context exists.
				if(!((CodingFragment) fragmentRef.get()).codingData.isRestored()) {
					ParsedFile file = ((CodingFragment) fragmentRef.get()).codingData.createBackup();
					Context context = ((CodingFragment) fragmentRef.get()).getContext();
					if(context != null) {
						FileLogger.saveBackup(context, file.getHeader(), file.getEntries());
					}
				}
				// Each non-empty group adds a header, then one item per position with the texts of
				// its values and the position index as the last argument.
				for (Group g : ((CodingFragment) fragmentRef.get()).codingData.getBackupData().getGroups()) {
					if (!g.getPositions().isEmpty()) {
						((CodingFragment) fragmentRef.get()).adapter.addHeader(g.getName());
						for (Position pos : g.getPositions()) {
							ArrayList<String> values = new ArrayList<>();
							for (PositionValue pv : pos.getValues()) {
								values.add(pv.getText());
							}
							((CodingFragment) fragmentRef.get()).adapter.addItem(pos.getTitle(), pos.getDescription(),
									pos.getUnit(), values, pos.getIndex());
						}
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {

			// A null view means the view was destroyed, and only the dialog is dismissed.
			View view = ((CodingFragment) fragmentRef.get()).getView();
			// Anzeige des Ergebnisses
			if(view != null) {
				((CodingFragment) fragmentRef.get()).listView = view.findViewById(ViewIds.codingList);
				TextView emptyView = view.findViewById(ViewIds.codingEmptyText);
				((CodingFragment) fragmentRef.get()).listView.setEmptyView(emptyView);
				((CodingFragment) fragmentRef.get()).listView.setAdapter(((CodingFragment) fragmentRef.get()).adapter);
				((CodingFragment) fragmentRef.get()).listView.setOnItemClickListener(((CodingFragment) fragmentRef.get()));

				Button button = view.findViewById(ViewIds.buttonSave);
				// With no entries the save button is hidden and the empty text is set;
				// setEmptyText works here because listView was assigned just above.
				if (((CodingFragment) fragmentRef.get()).adapter.getCount() < 1) {
					button.setVisibility(View.GONE);
					((CodingFragment) fragmentRef.get()).setEmptyText(((CodingFragment) fragmentRef.get()).getString(StringIds.noCodingData));
				}
			}
			progressDialog.dismiss();
		}
	}

	/**
	 * Kodierdaten an das Steuergerät senden und speichern.
	 * Erfordert die Ultimate-Version
	 */
	static class SaveCodingTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		private WeakReference fragmentRef;

		public void setFragment(WeakReference fragment) {
			this.fragmentRef = fragment;
		}

		@Override
		protected void onPreExecute() {

			Context context = ((CodingFragment) fragmentRef.get()).getContext();
			if(context != null) {
				// Without the Ultimate version a toast names the required version instead of
				// showing progress.
				if(!((CodingFragment) fragmentRef.get()).hasUltimate) {
					Toast.makeText(context,
							String.format(((CodingFragment) fragmentRef.get()).getString(StringIds.versionRequired),
									VersionManager.getVersionLabel()), Toast.LENGTH_SHORT).show();
					// Cancelling in onPreExecute makes AsyncTask skip the background work and call
					// onCancelled instead of onPostExecute, so there is no write and no back
					// navigation on this branch.
					cancel(true);
				} else {
					progressDialog = new ProgressDialog(context);
					progressDialog.setCancelable(false);
					progressDialog.setMessage(((CodingFragment) fragmentRef.get()).getText(StringIds.pleaseWait));
					progressDialog.show();
				}
			}
		}

		@Override
		protected Void doInBackground(Void... details) {

			// The count is taken once, and each adapter position is checked; only items whose
			// selected choice differs from the default are written into codingData under their
			// key.
			int count = ((CodingFragment) fragmentRef.get()).adapter.getCount();
			Cu cu = CarSelector.Companion.getInstance().getCu();

			for(int i = 0; i < count; i++) {
				CodingListAdapter.Item item = ((CodingFragment) fragmentRef.get()).adapter.getItem(i);
				if(item.defaultChoice != item.selectedChoice) {
					((CodingFragment) fragmentRef.get()).codingData.updateBlock(item.key, item.selectedChoice);
				}
			}
			// An empty ErrorCode is the default, so the log line below has a description even when
			// the unit is neither type.
			ErrorCode ec = new ErrorCode("", "");
            if(cu instanceof BikeControlUnit) {
				ec = ((BikeControlUnit) cu).writeCoding(((CodingFragment) fragmentRef.get()).codingData);
			}
			if(cu instanceof BmwControlUnit) {
				ec = ((BmwControlUnit) cu).writeCoding(((CodingFragment) fragmentRef.get()).codingData);
			}
			FileLogger.writeData("UDS_CODING_SAVE", ec.getDescription());
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// Leaving with onBackPressed closes the coding screen once the write has finished.
			progressDialog.dismiss();
			((AppCompatActivity) ((CodingFragment) fragmentRef.get()).context).onBackPressed();
		}
	}

}
