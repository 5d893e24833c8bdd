/*
 * Shows four text lines read from the currently selected control unit and lets four buttons send a
 * numbered action to it. onCreate caches the CarSelector instance and the ultimate-version flag.
 * onCreateView binds the four TextViews, wires buttons 1 to 4 to sendAction with that number, and
 * starts a LoadInfoTask. SendActionTask stops with a toast when the ultimate version is missing;
 * otherwise it calls the unit off the UI thread and then starts a fresh LoadInfoTask, so the text
 * reflects the unit after the action. Both tasks branch on whether getCu returns a
 * TirePressureEcu2 or a TheftWarningK25Unit, and do nothing for any other unit.
 */
package app.diag.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.bms.TheftWarningK25Unit;
import app.bms.TirePressureEcu2;
import app.catalog.CarSelector;
import app.rallemex.LayoutIds;
import app.rallemex.StringIds;
import app.rallemex.VersionManager;
import app.rallemex.ViewIds;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import logging.FileLogger;

public class ControlUnitInfoFragment extends Fragment {
   /**
    * Set once in onCreate; when false, SendActionTask cancels itself before any unit call.
    */
   private boolean ultimate;
   TextView titleView;
   TextView subtitleView;
   TextView detailView;
   TextView statusView;
   /**
    * Cached in onCreate; each task copies it in onPreExecute on the UI thread.
    */
   private CarSelector connection;



   /**
    * The arguments bundle is empty, and nothing here reads it.
    */
   public static ControlUnitInfoFragment newInstance() {
      ControlUnitInfoFragment fragment = new ControlUnitInfoFragment();
      Bundle args = new Bundle();
      fragment.setArguments(args);
      return fragment;
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.connection = CarSelector.Companion.getInstance();
      this.ultimate = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ActionBar actionBar = ((AppCompatActivity)this.getActivity()).getSupportActionBar();
      if(actionBar != null) {
         actionBar.setTitle(StringIds.infoTitle);
      }

      View view = inflater.inflate(LayoutIds.controlUnitInfo, container, false);
      this.getActivity().getWindow().setSoftInputMode(34);
      this.titleView = (TextView)view.findViewById(ViewIds.titleText);
      this.subtitleView = (TextView)view.findViewById(ViewIds.subtitleText);
      this.detailView = (TextView)view.findViewById(ViewIds.detailText);
      this.statusView = (TextView)view.findViewById(ViewIds.statusText);
      ((Button)view.findViewById(ViewIds.actionButton1)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // Button n passes n as the action, so actionButton3 ends in isPositionActive(3) or
            // checkRoutineStatus(3), depending on the unit type.
            ControlUnitInfoFragment.this.sendAction(1);
         }
      });
      ((Button)view.findViewById(ViewIds.actionButton2)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            ControlUnitInfoFragment.this.sendAction(2);
         }
      });
      ((Button)view.findViewById(ViewIds.actionButton3)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            ControlUnitInfoFragment.this.sendAction(3);
         }
      });
      ((Button)view.findViewById(ViewIds.actionButton4)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            ControlUnitInfoFragment.this.sendAction(4);
         }
      });
      // The four views must be bound above before this call, because showInfo writes into them.
      this.loadInfo();
      return view;
   }

   /**
    * Each click builds a new task because an AsyncTask instance can run only once; the action is
    * set before execute so the worker sees it.
    */
   private void sendAction(int action) {
      FileLogger.logError(this.getClass().getName());
      SendActionTask task = new SendActionTask();
      task.action = action;
      task.execute(new Void[0]);
   }

   private void loadInfo() {
      FileLogger.logError(this.getClass().getName());
      LoadInfoTask task = new LoadInfoTask();
      task.execute(new Void[0]);
   }

   private class SendActionTask extends AsyncTask {
      CarSelector connection;
      ProgressDialog progressDialog;
      int action;

      private SendActionTask() {
      }

      @Override
      protected void onPreExecute() {
         // Runs on the UI thread before doInBackground. Cancelling here keeps onPostExecute from
         // running, so onSent never reaches the progressDialog that stays null in this branch.
         if(!ControlUnitInfoFragment.this.ultimate) {
            // The version label is the single format argument substituted into the versionRequired
            // string.
            String errorMsg = String.format(ControlUnitInfoFragment.this.getString(StringIds.versionRequired), new Object[]{VersionManager.getVersionLabel()});
            Toast.makeText(ControlUnitInfoFragment.this.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            this.cancel(true);
         } else {
            this.connection = ControlUnitInfoFragment.this.connection;
            this.progressDialog = new ProgressDialog(ControlUnitInfoFragment.this.getActivity());
            this.progressDialog.setCancelable(true);
            this.progressDialog.setMessage(ControlUnitInfoFragment.this.getText(StringIds.loading));
            this.progressDialog.show();
         }
      }

      /**
       * Runs on a worker thread and does not use the return value of the unit call. A null
       * connection or any other unit type makes it a no-op, and onSent still reloads.
       */
      protected Void sendAction(Void... params) {
         if(this.connection != null) {
            Cu cu = this.connection.getCu();
            if(cu instanceof TirePressureEcu2) {
               ((TirePressureEcu2)cu).isPositionActive(this.action);
            } else if(cu instanceof TheftWarningK25Unit) {
               ((TheftWarningK25Unit)cu).checkRoutineStatus(this.action);
            }
         }

         return null;
      }

      protected void onSent(Void result) {
         // A new LoadInfoTask starts before this dialog closes, so its loading dialog is already
         // up and the screen is refreshed from the unit after the action.
         ControlUnitInfoFragment.this.loadInfo();
         this.progressDialog.dismiss();
      }

      @Override
      protected Object doInBackground(Object[] params) {
         // The cast holds because execute is given a Void array, which reaches doInBackground as
         // params.
         return sendAction((Void[])params);
      }

      @Override
      protected void onPostExecute(Object result) {
         // Runs on the UI thread, so the helper may touch views and the dialog.
         onSent((Void)result);
      }
   }

   private class LoadInfoTask extends AsyncTask {
      CarSelector connection;
      ProgressDialog progressDialog;
      String line1;
      String line2;
      String line3;
      String line4;

      private LoadInfoTask() {
      }

      @Override
      protected void onPreExecute() {
         // Copied on the UI thread before the work starts, so the worker reads a fixed reference.
         this.connection = ControlUnitInfoFragment.this.connection;
         this.progressDialog = new ProgressDialog(ControlUnitInfoFragment.this.getActivity());
         this.progressDialog.setCancelable(true);
         this.progressDialog.setMessage(ControlUnitInfoFragment.this.getText(StringIds.loading));
         this.progressDialog.show();
      }

      /**
       * Fills the lines from positions 1 to 4: pressure text for a TirePressureEcu2,
       * formatPosition text for a TheftWarningK25Unit. With no connection or another unit type,
       * all four stay null.
       */
      protected Void fetchInfo(Void... params) {
         if(this.connection != null) {
            Cu cu = this.connection.getCu();
            if(cu instanceof TirePressureEcu2) {
               TirePressureEcu2 ecu = (TirePressureEcu2)cu;
               this.line1 = ecu.getPressureText(1);
               this.line2 = ecu.getPressureText(2);
               this.line3 = ecu.getPressureText(3);
               this.line4 = ecu.getPressureText(4);
            } else if(cu instanceof TheftWarningK25Unit) {
               TheftWarningK25Unit ecu1 = (TheftWarningK25Unit)cu;
               this.line1 = ecu1.formatPosition(1);
               this.line2 = ecu1.formatPosition(2);
               this.line3 = ecu1.formatPosition(3);
               this.line4 = ecu1.formatPosition(4);
            }
         }

         return null;
      }

      protected void showInfo(Void result) {
         // line1 to line4 go to the title, subtitle, detail and status views, in that order.
         ControlUnitInfoFragment.this.titleView.setText(this.line1);
         ControlUnitInfoFragment.this.subtitleView.setText(this.line2);
         ControlUnitInfoFragment.this.detailView.setText(this.line3);
         ControlUnitInfoFragment.this.statusView.setText(this.line4);
         this.progressDialog.dismiss();
      }

      @Override
      protected Object doInBackground(Object[] params) {
         return fetchInfo((Void[])params);
      }

      @Override
      protected void onPostExecute(Object result) {
         showInfo((Void)result);
      }
   }
}
