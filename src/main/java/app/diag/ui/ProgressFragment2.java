package app.diag.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.bms.ControlUnitGroupA;
import app.bms.ControlUnitGroupB;
import app.bms.ControlUnitGroupC;
import app.catalog.CarSelector;
import app.model.TestResult;
import app.rallemex.LayoutIds;
import app.rallemex.StringIds;
import app.rallemex.VersionManager;
import app.rallemex.ViewIds;
import app.translation.TranslationManager;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import logging.FileLogger;

/**
 * Runs a fixed series of access checks on the selected control unit while a progress bar advances.
 * It then shows a green success line, or a red line with the failure message.
 */
public class ProgressFragment2 extends Fragment {

    private Button startButton;
    private CarSelector session;

    private boolean ultimateEnabled;

    private TextView statusText;

    public static ProgressFragment2 newInstance() {
        ProgressFragment2 f = new ProgressFragment2();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        session = CarSelector.Companion.getInstance();
        // Read once per fragment instance; a later change of the available version is seen only by
        // a new instance.
        ultimateEnabled = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null)
                actionBar.setTitle(StringIds.stringId88);
        }

        View view = inflater.inflate(LayoutIds.layoutId3, container, false);

        startButton = view.findViewById(ViewIds.viewId22);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTask();
            }
        });
        statusText = view.findViewById(ViewIds.viewId12);
        statusText.setText("");
        // The status line starts hidden and empty; only finishTask or onCancelled make it visible.
        statusText.setTextColor(0xff99cc00);
        statusText.setVisibility(View.GONE);

        return view;
    }

    private void startTask() {

        FileLogger.logError(getClass().getName());

        StepTask pollTask = new StepTask();
        pollTask.execute();
    }

    /**
     * A new task is created per click. onPreExecute hides the start button and never shows it
     * again, so each view starts at most one run from it.
     */
    private class StepTask extends AsyncTask<Void, Integer, Void> {

        CarSelector session;
        ProgressDialog progressDialog;
        ProgressBar progressBar;
        /**
         * Set only when a check fails. After a cancel from onPreExecute it is still empty, so the
         * red status line is blank.
         */
        String error = "";

        @Override
        protected void onPreExecute() {

            startButton.setVisibility(View.GONE);
            View v = getView();
            if (v != null) {
                progressBar = v.findViewById(ViewIds.viewId32);
                progressBar.setProgress(0);
                // Max 8 matches transmitSteps: four passes of two progress steps each.
                progressBar.setMax(8);
            }

            if (!ultimateEnabled) {

                String msg =
                        String.format(
                                getString(StringIds.stringId26),
                                VersionManager.getVersionLabel());
                Toast.makeText
                        (getContext(),
                                msg,
                                Toast.LENGTH_SHORT).
                        show();
                // session stays null on this path, so transmitSteps does no checks and onCancelled
                // shows the status line.
                cancel(true);
            } else {
                session = ProgressFragment2.this.session;
                progressDialog = new ProgressDialog(getActivity());
                // Not cancelable, so the dialog stays up for the whole run (about 16 s when all
                // four checks pass) until onPostExecute or onCancelled dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage
                        ((getText
                                (
                                        StringIds.stringId84)));
                progressDialog.show();
            }
        }

        /**
         * Runs on the background thread. It publishes values 1 to 8 and stops at the first failed
         * check without publishing for it.
         */
        protected Void transmitSteps(Void... params) {

            if (session != null) {

                Cu cu = session.getCu();

                // If cu is none of the three group types, this default result's isSuccess decides
                // whether each pass goes on.
                TestResult result = new TestResult();

                int count = 4;

                // Two progress steps per check, 2 s apart
                for (int i = 0; i < count; i++) {

                    if (cu instanceof ControlUnitGroupA)
                        result = ((ControlUnitGroupA) cu).checkAccessResult();
                    else if (cu instanceof ControlUnitGroupB)
                        result = ((ControlUnitGroupB) cu).checkAccessResult();
                    else if (cu instanceof ControlUnitGroupC)
                        result = ((ControlUnitGroupC) cu).checkAccessResult();

                    if (!result.isSuccess()) {

                        error = result.getMessage();

                        // Cancelling makes onCancelled run instead of onPostExecute, so the
                        // message is shown in red.
                        cancel(true);

                        return null;
                    }

                    // Pass i publishes 2i+1 and then 2i+2. For example, pass 3 gives 7 and then 8,
                    // which fills the bar.
                    publishProgress(i * 2 + 1);

                    try {
                        Thread
                                .sleep(2000);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts this pause short; the loop still continues with
                        // the next step.
                        e.printStackTrace();
                    }

                    publishProgress(i * 2 + 2);

                    try {
                        Thread
                                .sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        /**
         * Called on the UI thread from onProgressUpdate. progressBar is null when getView returned
         * null in onPreExecute.
         */
        protected void updateProgress(Integer... progress) {

            super.onProgressUpdate(progress);
            if (progressBar != null) {
                progressBar.setProgress(progress[0]);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return transmitSteps(voids);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        protected void finishTask(Void result) {

            if (progressDialog != null) progressDialog.dismiss();

            // Success uses the same green as the initial setup in onCreateView.
            statusText.setText(TranslationManager.getString(StringIds.stringId1));
            statusText.setTextColor(0xff99cc00);
            statusText.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            finishTask(aVoid);
        }

        @Override
        protected void onCancelled() {

            super.onCancelled();

            if (progressDialog != null) progressDialog.dismiss();

            statusText.setText(error);
            statusText.setTextColor(0xffff4444);
            statusText.setVisibility(View.VISIBLE);
        }

    }
}
