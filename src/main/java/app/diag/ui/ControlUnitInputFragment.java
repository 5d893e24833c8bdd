/*
 * Lets the user enter two numbers in each of two rows and writes them to the selected control
 * unit, then shows four text lines read back from it. onCreate caches the CarSelector instance and
 * the ultimate-version flag. onCreateView binds the views, wires the two send buttons, and starts
 * a LoadInfoTask. A send button reads its row's two EditTexts, checks both with validate, parses
 * them, and hands the row number and both values to SendParamsTask. That task cancels with a toast
 * when the ultimate version is missing. After a write it starts a new LoadInfoTask, so the shown
 * text comes from the unit after the change.
 */
package app.diag.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.bits.ByteUtils;
import app.bms.TheftWarningK25Unit;
import app.bms.TirePressureEcu2;
import app.catalog.CarSelector;
import app.rallemex.LayoutIds;
import app.rallemex.StringIds;
import app.rallemex.VersionManager;
import app.rallemex.ViewIds;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import logging.FileLogger;

public class ControlUnitInputFragment extends Fragment {
   /**
    * Set in onCreate; when false, every SendParamsTask cancels before touching the unit.
    */
   private boolean ultimate;
   TextView titleView;
   TextView subtitleView;
   TextView detailView;
   TextView statusView;
   private CarSelector connection;



   public static ControlUnitInputFragment newInstance() {
      return new ControlUnitInputFragment();
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.connection = CarSelector.Companion.getInstance();
      this.ultimate = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ActionBar actionBar = ((AppCompatActivity)this.getActivity()).getSupportActionBar();
      if(actionBar != null) {
         actionBar.setTitle(StringIds.inputTitle);
      }

      View view = inflater.inflate(LayoutIds.controlUnitInput, container, false);
      this.getActivity().getWindow().setSoftInputMode(34);
      this.titleView = (TextView)view.findViewById(ViewIds.titleText);
      this.subtitleView = (TextView)view.findViewById(ViewIds.subtitleText);
      this.detailView = (TextView)view.findViewById(ViewIds.detailText);
      this.statusView = (TextView)view.findViewById(ViewIds.statusText);
      ((Button)view.findViewById(ViewIds.sendButton1)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            // The EditTexts are looked up from the inflated view on each click, so the text is
            // read at click time.
            EditText value1 = (EditText)view.findViewById(ViewIds.firstInput1);
            EditText value2 = (EditText)view.findViewById(ViewIds.secondInput1);
            // The single & evaluates both validate calls even when the first fails, so two bad
            // fields give two toasts. parseInt runs only after both fields pass.
            if(ControlUnitInputFragment.this.validate(value1.getText().toString()) & ControlUnitInputFragment.this.validate(value2.getText().toString())) {
               // Row 1 sends action 1 with the two parsed values. For example, 123456 and 7654321
               // become writeSensorIds(1, 123456, 7654321) or writeCodingValue(1, 123456,
               // 7654321), depending on the unit type.
               ControlUnitInputFragment.this.sendParams(1, Integer.parseInt(value1.getText().toString()), Integer.parseInt(value2.getText().toString()));
            }

         }
      });
      ((Button)view.findViewById(ViewIds.sendButton2)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            EditText value1 = (EditText)view.findViewById(ViewIds.firstInput2);
            EditText value2 = (EditText)view.findViewById(ViewIds.secondInput2);
            if(ControlUnitInputFragment.this.validate(value1.getText().toString()) & ControlUnitInputFragment.this.validate(value2.getText().toString())) {
               ControlUnitInputFragment.this.sendParams(2, Integer.parseInt(value1.getText().toString()), Integer.parseInt(value2.getText().toString()));
            }

         }
      });
      // Shows the unit's current values as soon as the view exists; the views bound above must be
      // set first, because showInfo writes into them.
      this.loadInfo();
      return view;
   }

   // accepts only numeric values with 6 or 7 characters
   private boolean validate(String value) {
      // & binds tighter than &&, so after the null check the length test reads (length > 5 &
      // length < 8). For example, "12345" fails on length, while "1234567" passes on to isNumeric.
      if(value != null && value.length() > 5 & value.length() < 8 && ByteUtils.isNumeric(value)) {
         return true;
      } else {
         // Each failing field shows its own long toast, and the caller gets false and sends
         // nothing.
         Toast.makeText(this.getContext(), this.getText(StringIds.invalidInput), Toast.LENGTH_LONG).show();
         return false;
      }
   }

   /**
    * Builds a new task per call because an AsyncTask instance runs only once.
    */
   private void loadInfo() {
      FileLogger.logError(this.getClass().getName());
      LoadInfoTask task = new LoadInfoTask();
      task.execute(new Void[0]);
   }

   /**
    * Builds a fresh task per send, since an AsyncTask runs once; all three fields are set before
    * execute so the worker sees them.
    */
   private void sendParams(int action, int value1, int value2) {
      FileLogger.logError(this.getClass().getName());
      SendParamsTask task = new SendParamsTask();
      task.action = action;
      task.value1 = value1;
      task.value2 = value2;
      task.execute(new Void[0]);
   }

   private class SendParamsTask extends AsyncTask {
      CarSelector connection;
      ProgressDialog progressDialog;
      int action;
      int value1;
      int value2;

      private SendParamsTask() {
      }

      @Override
      protected void onPreExecute() {
         // Cancelling in onPreExecute stops onPostExecute from running, so onSent never reaches
         // the progressDialog left null in this branch.
         if(!ControlUnitInputFragment.this.ultimate) {
            // The version label is the single format argument substituted into the versionRequired
            // string.
            String errorMsg = String.format(ControlUnitInputFragment.this.getString(StringIds.versionRequired), new Object[]{VersionManager.getVersionLabel()});
            Toast.makeText(ControlUnitInputFragment.this.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            this.cancel(true);
         } else {
            this.connection = ControlUnitInputFragment.this.connection;
            this.progressDialog = new ProgressDialog(ControlUnitInputFragment.this.getActivity());
            this.progressDialog.setCancelable(true);
            this.progressDialog.setMessage(ControlUnitInputFragment.this.getText(StringIds.loading));
            this.progressDialog.show();
         }
      }

      /**
       * Runs on a worker thread and passes the row number first, followed by the two inputs. A
       * null connection or any other unit type skips the write, but onSent still reloads.
       */
      protected Void sendParams(Void... params) {
         if(this.connection != null) {
            Cu cu = this.connection.getCu();
            if(cu instanceof TirePressureEcu2) {
               ((TirePressureEcu2)cu).writeSensorIds(this.action, this.value1, this.value2);
            } else if(cu instanceof TheftWarningK25Unit) {
               ((TheftWarningK25Unit)cu).writeCodingValue(this.action, this.value1, this.value2);
            }
         }

         return null;
      }

      protected void onSent(Void result) {
         // Reloads before closing this dialog, so the new loading dialog is already up when this
         // one goes.
         ControlUnitInputFragment.this.loadInfo();
         this.progressDialog.dismiss();
      }

      @Override
      protected Object doInBackground(Object[] params) {
         // The cast holds because execute receives a Void array.
         return sendParams((Void[])params);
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
         // Copied on the UI thread before the worker reads it.
         this.connection = ControlUnitInputFragment.this.connection;
         this.progressDialog = new ProgressDialog(ControlUnitInputFragment.this.getActivity());
         this.progressDialog.setCancelable(true);
         this.progressDialog.setMessage(ControlUnitInputFragment.this.getText(StringIds.loading));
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
         // Runs on the UI thread after fetchInfo and writes the lines to title, subtitle, detail
         // and status in order; onCreateView binds these views before the first loadInfo.
         ControlUnitInputFragment.this.titleView.setText(this.line1);
         ControlUnitInputFragment.this.subtitleView.setText(this.line2);
         ControlUnitInputFragment.this.detailView.setText(this.line3);
         ControlUnitInputFragment.this.statusView.setText(this.line4);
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
