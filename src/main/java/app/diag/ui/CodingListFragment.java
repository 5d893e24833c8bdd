package app.diag.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.blockfile.Group;
import app.blockfile.GroupList;
import app.blockfile.ParsedFile;
import app.blockfile.Position;
import app.blockfile.PositionValue;
import app.base.BikeControlUnit;
import app.catalog.CarSelector;
import app.coding.CodingBackup;
import app.ids.AnimIds;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.rallemex.VersionManager;
import de.lorbetor.bmwbike.bm.FileListActivity;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import logging.FileLogger;

import java.util.ArrayList;

/**
 * Reads the control unit's coding into a list of groups and positions with selectable values. A
 * backup file is saved the first time. Changed selections are written back on save, and a file can
 * be restored from the options menu.
 */
public class CodingListFragment extends Fragment implements AdapterView.OnItemClickListener {

   private CodingListAdapter2 adapter;

   private CodingBackup codingData;
   private AbsListView listView;
   private CarSelector session;

   private boolean ultimateEnabled;

   /**
    * Called from onCreateView, so each new view reads the coding again.
    */
   private void startLoad() {

      FileLogger.logError(getClass().getName());

      LoadTask loadTask = new LoadTask();
      loadTask.execute();
   }

   private void startSave() {

      FileLogger.logError(getClass().getName());

      SaveTask saveTask = new SaveTask();
      saveTask.execute();
   }

   private void onSaveClick(View v) {

      startSave();
   }

  public static CodingListFragment newInstance() {
    CodingListFragment f = new CodingListFragment();
    return f;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

   @Override
   public void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      setHasOptionsMenu(true);
      session = CarSelector.Companion.getInstance();
      ultimateEnabled = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE);
   }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

     inflater.inflate(AnimIds.codingMenu, menu);
     super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

     int id = item.getItemId();
     if (id == ViewIds.menuOpenFile && codingData != null) {

        Intent i = new Intent(getActivity(), FileListActivity.class);
        // The extras come from codingData, which only LoadTask and a restore set.
        i.putExtra("VIN", codingData.getModel());
        i.putExtra("DESC", codingData.getVersion());
        i.putExtra("CI", codingData.getDescription());
        i.putExtra("UID", codingData.getVariant());
        // The request code must match the check in onActivityResult.
        startActivityForResult(i, 20001);
     }
      // Returning false lets the item also reach other handlers.
      return false;
  }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      View view = inflater.inflate(LayoutIds.codingListLayout, container, false);

      AppCompatActivity activity = (AppCompatActivity) getActivity();
      if (activity != null) {
         ActionBar actionBar = activity.getSupportActionBar();
         if (actionBar != null)
             actionBar.setTitle(StringIds.codingTitle);
         // adapter is created only when the activity is present; both tasks use it.
         adapter = new CodingListAdapter2(activity);
      }

      Button saveButton = view.findViewById(ViewIds.saveButton);
      saveButton.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            onSaveClick(v);
         }
      });
      // Started before the view is returned. showCodingData uses getView, which is set by the time
      // onPostExecute runs.
      startLoad();

      return view;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

     // Result of the file picker started from the options menu
     if (requestCode == 20001 && resultCode == Activity.RESULT_OK) {
        // The "FILE" extra is the path whose lines are passed to restoreData.
        String filename = data.getStringExtra("FILE");
        ArrayList<String> header = FileLogger.readLines(filename);

        // The list is rebuilt, and the dialog shown, only when restoreData accepts the lines;
        // otherwise the list is left as it was.
        if (codingData.restoreData(header)) {

           GroupList grouplist = codingData.getBackupData();

           // Cleared first so the restored groups replace the loaded ones instead of being
           // appended.
           adapter.clear();

           for (Group group : grouplist.getGroups()) {
              adapter.addHeader(group.getName());
              for (Position pos : group.getPositions()) {
                 ArrayList<String> values = new ArrayList<String>();
                 for (PositionValue value : pos.getValues()) {
                    values.add(value.getText());
                 }
                 // Same mapping as readCodingData: one header per group, then one item per
                 // position with its value texts, an empty third argument and the position index.
                 adapter.addItem(pos.getTitle(), pos.getDescription(), "", values, pos.getIndex());
              }
           }

           FragmentActivity activity = getActivity();
           if (activity != null) {

              AlertDialog.Builder builder = new AlertDialog.Builder(activity);

              AlertDialog dialog = builder.create();
              dialog.setTitle(StringIds.restoreTitle);
              dialog.setMessage(getText(StringIds.restoreMessage));
              dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getText(StringIds.dialogButton), (dialog1, which) -> dialog1.dismiss());
              dialog.show();
           }
        }
     }
  }

  @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {


  }

  /**
   * listView is set only in showCodingData; call this only after that has run.
   */
  public void setEmptyText(CharSequence emptyText) {
    View empty = listView.getEmptyView();

    if (empty instanceof TextView) {
      ((TextView)empty).setText(emptyText);
    }
  }


   private class LoadTask extends AsyncTask<Void, Void, Void> {

      CarSelector session;
      ProgressDialog progressDialog;

      @Override
      protected void onPreExecute() {

         session = CodingListFragment.this.session;

         progressDialog = new ProgressDialog(getActivity());

         // Cancelable: dismissing it does not stop the task, and showCodingData still runs and
         // dismisses it again.
         progressDialog.setCancelable(true);
         progressDialog.setMessage(getText(StringIds.progressMessage));
         progressDialog.show();
      }

      protected Void readCodingData(Void... params) {

         if (session != null) {

            Cu cu = CodingListFragment.this.session.getCu();

            if (cu != null) {

               // The selected unit must be a BikeControlUnit; any other Cu type fails this cast.
               codingData = ((BikeControlUnit) cu).readCoding();

               // With no data the adapter stays empty, so showCodingData hides save and shows the
               // empty text.
               if (!codingData.hasData()) {

                  return null;
               }

               // The backup is saved only for coding read from the unit, not restored data, and
               // before the list is filled.
               if (!codingData.isRestored()) {

                  ParsedFile file = codingData.createBackup();
                  FileLogger.saveBackup(progressDialog.getContext().getApplicationContext(), file.getHeader(), file.getEntries());
               }

               // The adapter is filled here on the background thread, before showCodingData
               // attaches it to listView.
               for (Group group : codingData.getBackupData().getGroups()) {
                  adapter.addHeader(group.getName());
                  for (Position pos : group.getPositions()) {
                     ArrayList<String> values = new ArrayList<String>();
                     for (PositionValue value : pos.getValues()) {
                        values.add(value.getText());
                     }
                     adapter.addItem(pos.getTitle(), pos.getDescription(), "", values, pos.getIndex());
                  }
               }
            }
         }
         return null;
      }

      protected void showCodingData(Void result) {

         View view = getView();

         if (view != null) {

            listView = view.findViewById(ViewIds.codingList);

            TextView emptyView = view.findViewById(ViewIds.emptyText);

            listView.setEmptyView(emptyView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(CodingListFragment.this);

            Button saveButton = view.findViewById(ViewIds.saveButton);

            // Save is hidden only when nothing was loaded.
            if (adapter.getCount() < 1) {

               saveButton.setVisibility(View.GONE);

               setEmptyText(getString(StringIds.emptyListText));
            }
         }
         // Dismissed even when the view is gone.
         progressDialog.dismiss();
      }

      @Override
      protected Void doInBackground(Void... voids) {

         return readCodingData(voids);
      }

      @Override
      protected void onPostExecute(Void aVoid) {

         showCodingData(aVoid);
      }
   }

   private class SaveTask extends AsyncTask<Void, Void, Void> {

      CarSelector session;
      ProgressDialog progressDialog;

      @Override
      protected void onPreExecute() {

         if (!ultimateEnabled) {

            String msg =
                    String.format(getString(StringIds.versionRequiredMessage), VersionManager.getVersionLabel());

            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            // There is no onCancelled override, so after the toast the screen stays as it is.
            cancel(true);
         } else {
            session = CodingListFragment.this.session;

            progressDialog = new ProgressDialog(getActivity());

            progressDialog.setCancelable(true);
            progressDialog.setMessage(getText(StringIds.progressMessage));
            progressDialog.show();
         }
      }

      protected Void writeCodingData(Void... params) {

         int count = adapter.getCount();

         Log.d("CODING_SAVE", "Count: " + count);

         if (session != null) {

            Cu cu = CodingListFragment.this.session.getCu();

            // Only entries whose selection changed are written back
            for (int i = 0; i < count; i++) {

               CodingListAdapter2.ListItem item = adapter.getItem(i);

               // Unchanged entries are skipped. For example, default 2 and selected 2 writes
               // nothing for that entry.
               if (item.defaultIndex != item.selectedIndex) {

                  Log.d("CODING_SAVE", "Title: " + item.code + " Index current: " + item.defaultIndex + " Index new: " + item.selectedIndex);

                  codingData.updateBlock(item.code, item.selectedIndex);
               }
            }
            // writeCoding runs once after all updates, even when no entry changed.
            if (cu != null)
               ((BikeControlUnit) cu).writeCoding(codingData);
         }
         return null;
      }

      @Override
      protected Void doInBackground(Void... voids) {

         return writeCodingData(voids);
      }

      protected void finishSave(Void result) {

         progressDialog.dismiss();

         // After writing, the screen is left as if back was pressed.
         if (getActivity() != null) getActivity().onBackPressed();
      }

      @Override
      protected void onPostExecute(Void aVoid) {
         finishSave(aVoid);
      }
   }

}
