/*
 * Shows two position names read from the connected control unit and lets the user start one of two
 * learn routines on it, with the mode argument choosing which pair of positions and routines
 * apply. Each view creation starts a LoadTask, which copies the shared connection and mode on the
 * UI thread, reads the names in the background and writes them into titleView and valueView. A
 * button click maps the mode to an action number and starts an ActionTask. That task runs only
 * when the Ultimate version is available and reloads the names through loadValues when it
 * finishes. Only units identified as cuX_RDC or cuX_SLZ03 are queried or driven.
 */
package app.diag.ui;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.LayoutIds;
import app.rallemex.StringIds;
import app.rallemex.VersionManager;
import app.ViewIds;
import app.catalog.CarSelector;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import app.bms.KeylessEntry3Ecu;
import app.bms.TirePressureEcu;
import logging.FileLogger;

public class ModeFragment extends Fragment {

    /**
     * Set in onCreate from the version check; ActionTask reads it before any routine is started.
     */
    private boolean isUltimate;
    /**
     * Shared CarSelector instance taken in onCreate; both tasks copy it in onPreExecute and ask it
     * for the current unit in the background.
     */
    private CarSelector connection;
    /**
     * Also kept in the arguments, so it survives recreation. It must not be null, because it is
     * unboxed in comparisons.
     */
    private Integer mode;
    TextView titleView, valueView;

    private class LoadTask extends AsyncTask<Void, Void, Void> {
        CarSelector connection;
        Integer mode;
        String firstValue, secondValue;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // Copied here on the UI thread, so doInBackground works on the values that were
            // current when the task started.
            this.connection = ModeFragment.this.connection;
            this.mode = ModeFragment.this.mode;
            this.progressDialog = new ProgressDialog(ModeFragment.this.getActivity());
            this.progressDialog.setCancelable(true);
            this.progressDialog.setMessage(getText(StringIds.operation));
            this.progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... strings) {
            //Accessing supported CU`s check
            if (connection != null) {
                Cu cu = connection.getCu();
                if (cu != null) {
                    // The identifier decides the cast, so a unit reporting cuX_RDC must be a
                    // TirePressureEcu and one reporting cuX_SLZ03 a KeylessEntry3Ecu, otherwise
                    // the cast throws a ClassCastException.
                    if (cu.getIdentifier().equals("cuX_RDC")) {
                        TirePressureEcu rdcCu = (TirePressureEcu) cu;
                        // The tyre pressure unit always shows positions 1 and 2, whatever the
                        // mode.
                        this.firstValue = rdcCu.getPositionName(1);
                        this.secondValue = rdcCu.getPositionName(2);
                    } else if (cu.getIdentifier().equals("cuX_SLZ03")) {
                        KeylessEntry3Ecu slzCu = (KeylessEntry3Ecu) cu;
                        // Mode 1 reads positions 1 and 2; any other mode, such as 2, reads 3 and
                        // 4, matching the action numbers the click handlers pick for mode 2.
                        if (this.mode == 1) {
                            this.firstValue = slzCu.getPositionName(1);
                            this.secondValue = slzCu.getPositionName(2);
                        } else {
                            this.firstValue = slzCu.getPositionName(3);
                            this.secondValue = slzCu.getPositionName(4);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread; when no supported unit was found, both values are still null.
            titleView.setText(firstValue);
            valueView.setText(secondValue);
            this.progressDialog.dismiss();
        }
    }

    private class ActionTask extends AsyncTask<Void, Void, Void> {
        CarSelector connection;
        int action;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            //Check if Ultimate
            if (!isUltimate) {
                String errorToast = String.format(ModeFragment.this.getString(StringIds.err_req_version),
                        VersionManager.getVersionLabel());
                Toast.makeText(getContext(), errorToast, Toast.LENGTH_SHORT).show();
                // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so the
                // progress dialog that stays unset on this path is not dismissed there.
                this.cancel(true);
            } else {
                this.connection = ModeFragment.this.connection;
                this.progressDialog = new ProgressDialog(ModeFragment.this.getActivity());
                this.progressDialog.setCancelable(true);
                this.progressDialog.setMessage(getText(StringIds.operation));
                this.progressDialog.show();
            }
        }

        @Override
        protected Void doInBackground(Void... strings) {
            //Accessing supported CU`s check
            if (connection != null) {
                Cu cu = connection.getCu();
                if (cu != null) {
                    if (cu.getIdentifier().equals("cuX_RDC")) {
                        TirePressureEcu rdcCu = (TirePressureEcu) cu;
                        // The action number comes from the click handlers: 1 or 2 outside mode 2,
                        // 3 or 4 in mode 2.
                        rdcCu.runLearnRoutine(this.action);
                    } else if (cu.getIdentifier().equals("cuX_SLZ03")) {
                        KeylessEntry3Ecu slzCu = (KeylessEntry3Ecu) cu;
                        slzCu.runLearnRoutine(this.action);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Reloads the names so the views show the unit after the routine; this dialog closes
            // as soon as the reload task is started, which then shows its own dialog.
            loadValues();
            this.progressDialog.dismiss();
        }
    }

    private void startAction(int action) {
        // Logs the class name to the file log each time a routine is started.
        FileLogger.logError(this.getClass().getName());
        ActionTask task = new ActionTask();
        task.action = action;
        task.execute();
    }

    private void loadValues() {
        FileLogger.logError(this.getClass().getName());
        LoadTask task = new LoadTask();
        task.execute();
    }

    private void onModeOneClick(final View v) {
        // Mode 2 maps the first button to action 3; any other mode maps it to 1.
        startAction(this.mode == 2 ? 3 : 1);
    }

    private void onModeTwoClick(final View v) {
        // Mode 2 maps the second button to action 4; any other mode maps it to 2.
        if (this.mode == 2) {
            startAction(4);
        } else {
            startAction(2);
        }
    }

    public ModeFragment() {
        // Required by the framework to recreate the fragment; onCreate takes the mode back from the
        // arguments.
    }

    /**
     * Stores the mode both in the field and in the arguments; putInt unboxes testMode, so a null
     * argument throws here.
     */
    public ModeFragment(Integer testMode) {
        this.mode = testMode;
        Bundle args = new Bundle();
        args.putInt("mode", testMode);
        setArguments(args);
    }

    public static ModeFragment newInstance(Integer testMode) {
        return new ModeFragment(testMode);
    }

    /**
     * On Create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the mode comes back from the arguments; a bundle without the key would
        // give 0.
        if (getArguments() != null) {
            this.mode = getArguments().getInt("mode");
        }
        //Get connection
        this.connection = CarSelector.Companion.getInstance();
        this.isUltimate = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE);
    }

    /**
     * On view create
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Set title
        AppCompatActivity activity = (AppCompatActivity) this.getActivity();
        if (activity != null) {
            ActionBar title = activity.getSupportActionBar();
            if (title != null) {
                title.setTitle(StringIds.menu2);
            }
        }

        //Get view
        View rootView = inflater.inflate(LayoutIds.renew_complete, container, false);
        // Keeps the soft keyboard hidden at first and pans the window instead of resizing it when
        // the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //Set inputs
        this.titleView = rootView.findViewById(ViewIds.title);
        this.valueView = rootView.findViewById(ViewIds.value);

        //Assign click events
        final Button modeOneBtn = rootView.findViewById(ViewIds.mode_btn_1);
        // Each button goes through a handler that turns the current mode into an action number.
        modeOneBtn.setOnClickListener((View v) ->
                this.onModeOneClick(v)
        );
        final Button modeTwoBtn = rootView.findViewById(ViewIds.mode_btn_2);
        modeTwoBtn.setOnClickListener((View v) ->
                this.onModeTwoClick(v)
        );

        //Fill objects
        this.loadValues();

        return rootView;
    }
}
