/*
 * Runs a numbered test on the selected control unit while showing a 30-step progress dialog, then
 * reports the final status in a toast and rereads four text lines from the unit. onCreate caches
 * the CarSelector instance and the ultimate-version flag. onCreateView binds the views, wires
 * buttons 1 to 4 to startTest with that number, and starts a LoadInfoTask. RunTestTask cancels
 * with a toast when the ultimate version is missing. Otherwise it triggers the test, and if the
 * unit reports ready it polls a status value once a second until the value leaves 1 or 30 polls
 * pass. showResult maps the last polled status to one of four messages and starts a reload.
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

public class ControlUnitTestFragment extends Fragment {
   /**
    * Set in onCreate; when false, RunTestTask cancels before any unit call.
    */
   private boolean ultimate;
   TextView titleView;
   TextView subtitleView;
   TextView detailView;
   TextView statusView;
   /**
    * Cached in onCreate; both tasks copy it in onPreExecute on the UI thread.
    */
   private CarSelector connection;



   public static ControlUnitTestFragment newInstance() {
      return new ControlUnitTestFragment();
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.connection = CarSelector.Companion.getInstance();
      this.ultimate = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ActionBar actionBar = ((AppCompatActivity)this.getActivity()).getSupportActionBar();
      if(actionBar != null) {
         actionBar.setTitle(StringIds.testTitle);
      }

      View view = inflater.inflate(LayoutIds.controlUnitTest, container, false);
      this.getActivity().getWindow().setSoftInputMode(34);
      this.titleView = (TextView)view.findViewById(ViewIds.titleText);
      this.subtitleView = (TextView)view.findViewById(ViewIds.subtitleText);
      this.detailView = (TextView)view.findViewById(ViewIds.detailText);
      this.statusView = (TextView)view.findViewById(ViewIds.statusText);
      ((Button)view.findViewById(ViewIds.actionButton1)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // Button n starts test n, and that number is used for both the trigger and the ready
            // check.
            ControlUnitTestFragment.this.startTest(1);
         }
      });
      ((Button)view.findViewById(ViewIds.actionButton2)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            ControlUnitTestFragment.this.startTest(2);
         }
      });
      ((Button)view.findViewById(ViewIds.actionButton3)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            ControlUnitTestFragment.this.startTest(3);
         }
      });
      ((Button)view.findViewById(ViewIds.actionButton4)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            ControlUnitTestFragment.this.startTest(4);
         }
      });
      // The four views must be bound above before this call, because showInfo writes into them.
      this.loadInfo();
      return view;
   }

   /**
    * Builds a new task per click, since an AsyncTask runs once, and sets testCode before execute.
    * The empty String array matches the cast in doInBackground.
    */
   private void startTest(int action) {
      FileLogger.logError(this.getClass().getName());
      RunTestTask task = new RunTestTask();
      task.testCode = action;
      task.execute(new String[0]);
   }

   private void loadInfo() {
      FileLogger.logError(this.getClass().getName());
      LoadInfoTask task = new LoadInfoTask();
      task.execute(new Void[0]);
   }

   private class RunTestTask extends AsyncTask {
      CarSelector connection;
      ProgressDialog progressDialog;
      int testCode;
      /**
       * Holds the last status polled from the unit. It stays 0 when the ready check fails or no
       * unit type matches, and showResult treats 0 like any unlisted state.
       */
      int testState;

      private RunTestTask() {
      }

      @Override
      protected void onPreExecute() {
         // Cancelling here keeps onPostExecute from running, so showResult never reaches the
         // progressDialog left null in this branch.
         if(!ControlUnitTestFragment.this.ultimate) {
            String errorMsg = String.format(ControlUnitTestFragment.this.getString(StringIds.versionRequired), new Object[]{VersionManager.getVersionLabel()});
            Toast.makeText(ControlUnitTestFragment.this.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            this.cancel(true);
         } else {
            this.connection = ControlUnitTestFragment.this.connection;
            this.progressDialog = new ProgressDialog(ControlUnitTestFragment.this.getActivity());
            // The dialog cannot be cancelled, so the user waits out the polling. setMax(30)
            // matches the 30 polls, whose published index runs from 0 to 29.
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage(ControlUnitTestFragment.this.getText(StringIds.testRunning));
            this.progressDialog.setTitle(StringIds.testTitle);
            this.progressDialog.setProgressStyle(1);
            this.progressDialog.setProgress(0);
            this.progressDialog.setMax(30);
            this.progressDialog.show();
         }
      }

      /**
       * Runs on a worker thread and does not use the result of the trigger call. The ready check
       * decides whether polling happens at all.
       */
      protected String runTest(String... item) {
         if(this.connection != null) {
            Cu cu = this.connection.getCu();
            int i;
            int status;
            TirePressureEcu2 ecu;
            if(cu instanceof TirePressureEcu2) {
               ecu = (TirePressureEcu2)cu;
               ecu.isPositionActive(this.testCode);
               // Only a unit that reports ready is polled; otherwise testState keeps its initial
               // 0.
               if(ecu.isPositionReady(this.testCode)) {
                  try {
                     // poll once a second for up to 30 seconds while the unit reports state 1
                     for(i = 0; i < 30; ++i) {
                        // Progress is published before each one-second sleep, so the bar shows i
                        // while the i-th wait runs.
                        this.publishProgress(new Integer[]{Integer.valueOf(i)});
                        Thread.sleep(1000L);
                        status = ecu.getSensorStatus();
                        this.testState = status;
                        // If polls read 1, 1, 3, the loop stops after the third with testState 3.
                        // If all 30 read 1, it ends with testState 1.
                        if(status != 1) {
                           break;
                        }
                     }
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }
               }
            } else if(cu instanceof TheftWarningK25Unit) {
               TheftWarningK25Unit ecu1 = (TheftWarningK25Unit)cu;
               ecu1.checkRoutineStatus(this.testCode);
               if(ecu1.checkRoutineResult(this.testCode)) {
                  try {
                     // Same 30-poll loop as above, but the status comes from readStatusByte.
                     for(i = 0; i < 30; ++i) {
                        this.publishProgress(new Integer[]{Integer.valueOf(i)});
                        Thread.sleep(1000L);
                        status = ecu1.readStatusByte();
                        this.testState = status;
                        if(status != 1) {
                           break;
                        }
                     }
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }
               }
            }
         }

         // The return value is not used; showResult reads testState instead.
         return null;
      }

      protected void showResult(String result) {
         // Skips all UI work once the fragment is no longer attached, since getText and loadInfo
         // need an attached fragment.
         if(!ControlUnitTestFragment.this.isAdded()) {
            return;
         }
         // The reload starts before the test dialog is dismissed, so its loading dialog is already
         // up.
         ControlUnitTestFragment.this.loadInfo();
         this.progressDialog.dismiss();
         // For example, testState 3 shows testResultState3, while 0 or 1 fall through to
         // testResultOther.
         switch(this.testState) {
         case 2:
            Toast.makeText(ControlUnitTestFragment.this.getActivity(), ControlUnitTestFragment.this.getText(StringIds.testResultState2), Toast.LENGTH_LONG).show();
            break;
         case 3:
            Toast.makeText(ControlUnitTestFragment.this.getActivity(), ControlUnitTestFragment.this.getText(StringIds.testResultState3), Toast.LENGTH_LONG).show();
            break;
         case 4:
            Toast.makeText(ControlUnitTestFragment.this.getActivity(), ControlUnitTestFragment.this.getText(StringIds.testResultState4), Toast.LENGTH_LONG).show();
            break;
         default:
            Toast.makeText(ControlUnitTestFragment.this.getActivity(), ControlUnitTestFragment.this.getText(StringIds.testResultOther), Toast.LENGTH_LONG).show();
         }

      }

      /**
       * Called from onProgressUpdate on the UI thread; the single Integer is the poll index.
       */
      protected void updateProgress(Integer... item) {
         super.onProgressUpdate(item);
         int progress = item[0].intValue();
         this.progressDialog.setProgress(progress);
      }

      @Override
      protected Object doInBackground(Object[] params) {
         // The cast holds because startTest passes a String array to execute.
         return runTest((String[])params);
      }

      @Override
      protected void onPostExecute(Object result) {
         showResult((String)result);
      }

      @Override
      protected void onProgressUpdate(Object[] values) {
         // Each publishProgress call sends one Integer, so item[0] is the current poll index.
         updateProgress((Integer[])values);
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
         // Copied on the UI thread before the worker reads it.
         this.connection = ControlUnitTestFragment.this.connection;
         this.progressDialog = new ProgressDialog(ControlUnitTestFragment.this.getActivity());
         this.progressDialog.setCancelable(true);
         this.progressDialog.setMessage(ControlUnitTestFragment.this.getText(StringIds.loading));
         this.progressDialog.show();
      }

      /**
       * Positions 1 to 4 fill line1 to line4: pressure text for a TirePressureEcu2, formatPosition
       * text for a TheftWarningK25Unit. With no connection or another unit type, all four stay
       * null.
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
         // Runs on the UI thread, after a test or at view creation, and writes the lines to title,
         // subtitle, detail and status in order.
         ControlUnitTestFragment.this.titleView.setText(this.line1);
         ControlUnitTestFragment.this.subtitleView.setText(this.line2);
         ControlUnitTestFragment.this.detailView.setText(this.line3);
         ControlUnitTestFragment.this.statusView.setText(this.line4);
         this.progressDialog.dismiss();
      }

      @Override
      protected Object doInBackground(Object[] params) {
         // The cast holds because loadInfo passes a Void array to execute.
         return fetchInfo((Void[])params);
      }

      @Override
      protected void onPostExecute(Object result) {
         showInfo((Void)result);
      }
   }
}
