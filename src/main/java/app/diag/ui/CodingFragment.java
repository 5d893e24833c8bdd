/*
 * Reads two values from the selected control unit into two text views and lets the user start one
 * of two learn or calibration routines, then reads the values again. onCreateView wires both
 * buttons and starts ReadTask at once; ReadTask picks positions 1/2, or 3/4 when the unit is
 * "cuX_SLZ03" and mode is not 1, and fills statusView and valueView. A button press goes through
 * startWait to WaitTask, which stops unless ultimateEnabled is set, runs the ECU routine while
 * polling readSensorStatus once a second behind a progress dialog, then starts ReadTask again and
 * reports success only if the last status was 3. Both tasks copy the fragment's device and mode,
 * so onCreate must have run before either task starts.
 */
package app.diag.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.bms.KeylessEntry3Ecu;
import app.bms.TirePressureEcu;
import app.catalog.CarSelector;
import app.rallemex.LayoutIds;
import app.rallemex.StringIds;
import app.rallemex.ViewIds;
import app.rallemex.VersionManager;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import logging.FileLogger;

public class CodingFragment extends Fragment {
    /**
     * Singleton from CarSelector, copied into each task in onPreExecute; its getCu() is the
     * control unit both tasks branch on.
     */
    private CarSelector device;
    /**
     * Written only by ReadTask.onPostExecute on the UI thread, with the text of the first position
     * read.
     */
    TextView statusView;
    /**
     * Written only by ReadTask.onPostExecute, with the text of the second position read.
     */
    TextView valueView;
    /**
     * Comes from the "mode" argument; 2 moves both buttons to routines 3 and 4, and ReadTask
     * treats any value other than 1 as the 3/4 pair for "cuX_SLZ03".
     */
    private Integer mode;
    /**
     * Read once in onCreate; only WaitTask checks it, so reading values works without it but every
     * routine is refused.
     */
    private boolean ultimateEnabled = false;

    /**
     * The button's position (1 or 2, 3 or 4 in mode 2) goes to the ECU routines in WaitTask.
     */
    private void startWait(int mode) {
        FileLogger.logError(this.getClass().getName());
        WaitTask task = new WaitTask();
        // Set before execute so that onPreExecute and doInBackground already see the chosen
        // routine number.
        task.mode = mode;
        task.execute();
    }

    /**
     * A fresh task each time, because one AsyncTask instance can be executed only once; called
     * from onCreateView and again after every finished WaitTask.
     */
    private void startReadTask(){
        FileLogger.logError(this.getClass().getName());
        ReadTask task = new ReadTask();
        task.execute();
    }

    private void onModeOneClick(View v) {
        // Example: in mode 2 the first button runs routine 3, in any other mode routine 1.
        startWait(mode == 2 ? 3 : 1);
    }

    private void onModeTwoClick(View v) {
        startWait(mode == 2 ? 4 : 2);
    }

    public CodingFragment() {
        // Required by the framework to recreate the fragment; onCreate takes the mode back from the
        // arguments.
    }

    /**
     * Stores the mode in the arguments as well as the field, so a copy rebuilt through the empty
     * constructor gets it back in onCreate.
     */
    public CodingFragment(Integer position) {
        this.mode = position;
        Bundle args = new Bundle();
        args.putInt("mode", position);
        setArguments(args);
    }

    public static CodingFragment newInstance(Integer position) {
        return new CodingFragment(position);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt gives 0 when the key is absent, which both tasks treat like any mode
            // other than 1 and 2.
            mode = getArguments().getInt("mode");
        }
        device = CarSelector.Companion.getInstance();
        ultimateEnabled = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(StringIds.codingTitle);
            }
        }

        View view = inflater.inflate(LayoutIds.codingLayout, container, false);
        // Pans the window instead of resizing it and keeps the soft keyboard hidden on this
        // screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        statusView = view.findViewById(ViewIds.statusText);
        valueView = view.findViewById(ViewIds.valueText);
        Button button1 = view.findViewById(ViewIds.modeOneButton);
        button1.setOnClickListener(this::onModeOneClick);

        Button button2 = view.findViewById(ViewIds.modeTwoButton);
        button2.setOnClickListener(this::onModeTwoClick);

        // Reading starts as soon as the views are looked up, so statusView and valueView are set
        // before ReadTask can write to them.
        startReadTask();

        return view;
    }

    @SuppressLint("StaticFieldLeak")
    private class ReadTask extends AsyncTask<Void, Integer, Void> {
        ProgressDialog progressDialog;
        CarSelector device;
        Integer mode;

        String serialText;
        String versionText;

        @Override
        protected void onPreExecute() {
            device = CodingFragment.this.device;
            mode = CodingFragment.this.mode;
            progressDialog = new ProgressDialog(CodingFragment.this.getActivity());
            // The user may dismiss the dialog; the background read still runs to the end.
            progressDialog.setCancelable(true);
            progressDialog.setMessage(CodingFragment.this.getText(StringIds.readingMessage));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (device != null) {
                Cu controlUnit = device.getCu();
                if(controlUnit == null) {
                    // With no control unit both strings stay null, and onPostExecute still writes
                    // them and dismisses the dialog.
                    return null;
                }
                // Units with any other identifier leave both strings null.
                if (controlUnit.getIdentifier().equals("cuX_RDC")) {
                    TirePressureEcu ecu = (TirePressureEcu)controlUnit;
                    serialText = ecu.getPositionName(1);
                    versionText = ecu.getPositionName(2);
                }
                else if (controlUnit.getIdentifier().equals("cuX_SLZ03")) {
                    // Example: mode 1 reads positions 1 and 2, mode 2 reads positions 3 and 4.
                    if(mode == 1) {
                        KeylessEntry3Ecu ecu = (KeylessEntry3Ecu)controlUnit;
                        serialText = ecu.getPositionName(1);
                        versionText = ecu.getPositionName(2);
                    }
                    else {
                        KeylessEntry3Ecu ecu = (KeylessEntry3Ecu)controlUnit;
                        serialText = ecu.getPositionName(3);
                        versionText = ecu.getPositionName(4);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground, so the views are touched only here.
            statusView.setText(serialText);
            valueView.setText(versionText);
            progressDialog.dismiss();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class WaitTask extends AsyncTask<String, Integer, String> {
        int mode;
        int status;
        ProgressDialog progressDialog;
        CarSelector device;

        @Override
        protected void onPreExecute() {
            // Cancelling here means onPostExecute is not called, so the progress dialog, which is
            // never created on this path, is never touched.
            if(!ultimateEnabled) {
                String warning = String.format(getString(StringIds.versionRequiredWarning), VersionManager.getVersionLabel());
                Toast.makeText(getContext(), warning, Toast.LENGTH_SHORT).show();
                cancel(true);
            } else {
                device = CodingFragment.this.device;
                progressDialog = new ProgressDialog(CodingFragment.this.getActivity());
                progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
                progressDialog.setMessage(CodingFragment.this.getText(StringIds.learnWaitMessage));
                progressDialog.setTitle(StringIds.codingTitle);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setProgress(0);
                // 60 matches the 60 one-second polls of "cuX_SLZ03"; the "cuX_RDC" loop stops
                // after 30, so its bar reaches at most 29.
                progressDialog.setMax(60);
                progressDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... view) {
            if (device != null) {
                Cu controlUnit = device.getCu();
                if(controlUnit == null) {
                    return null;
                }
                if (controlUnit.getIdentifier().equals("cuX_RDC")) {
                    TirePressureEcu ecu = (TirePressureEcu) controlUnit;
                    // The learn routine is started first, and polling happens only if the
                    // following calibration check returns true.
                    ecu.runLearnRoutine(mode);
                    if (ecu.runCalibrationCheck(mode)) {
                        // Poll while the sensor status stays at 1
                        for (int i = 0; i < 30; i++) {
                            try {
                                // The loop index is published before each one-second wait, so the
                                // bar shows elapsed seconds.
                                publishProgress(i);
                                Thread.sleep(1000);
                                status = ((TirePressureEcu) controlUnit).readSensorStatus();
                                if (status != 1) {
                                    break;
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // An interrupt ends polling early, but checkRoutineResult below
                                // still runs.
                                break;
                            }
                        }
                        // Called once after polling, whether the loop ran out, saw a status other
                        // than 1, or was interrupted.
                        ecu.checkRoutineResult();
                    }
                }
                else if (controlUnit.getIdentifier().equals("cuX_SLZ03")) {
                    KeylessEntry3Ecu ecu = (KeylessEntry3Ecu)controlUnit;
                    // No learn routine and no early exit here: polling always runs the full 60
                    // seconds unless interrupted, and status keeps the last value read.
                    if (ecu.runCalibrationCheck(mode)) {
                        for (int i = 0; i < 60; i++) {
                            try {
                                publishProgress(i);
                                Thread.sleep(1000);
                                status = ((KeylessEntry3Ecu) controlUnit).readSensorStatus();
                                ((KeylessEntry3Ecu)controlUnit).getPositionName(mode);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                        ecu.checkRoutineResult();
                    }
                }


            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the loop index, 0 to 59.
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // Once the fragment is detached, only the dialog is closed; re-reading and the
            // messages need an attached fragment.
            if (!isAdded()) {
                progressDialog.dismiss();
                return;
            }
            // Re-reads the values so the view shows the state after the routine.
            startReadTask();
            progressDialog.dismiss();
            // Only 3 counts as success; status stays 0 when no polling happened, for example when
            // the calibration check fails or no unit is present, which shows the failure message.
            if (status == 3) {
                Toast.makeText(getActivity(), getText(StringIds.learnSuccessMessage),
                        Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(getActivity(), getText(StringIds.learnFailedMessage),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

}
