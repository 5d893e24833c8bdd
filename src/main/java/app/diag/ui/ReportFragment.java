/*
 * Fetches a report from a BoschAbsNEcu control unit with one button and shows it in a dialog.
 * startFetch starts ReportTask, which shows a loading dialog and checks ultimateEnabled in
 * onPreExecute. It then calls runBleedProcedure on a background thread, shows the resulting report
 * and presses back to leave the screen. ReportTask is static and reaches the fragment only through
 * a WeakReference, which it resolves once in onPreExecute.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.bms.BoschAbsNEcu;
import app.catalog.CarSelector;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.model.TestResult;
import app.rallemex.VersionManager;
import helpers.DialogHelper;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import logging.FileLogger;

import java.lang.ref.WeakReference;

/**
 * The type Report fragment.
 */
public class ReportFragment extends Fragment {

    // ------------------- UI -----------------------------

    /**
     * The Action button.
     */
    private Button actionButton;

    // -------------------- Other -------------------------

    /**
     * The Ultimate enabled.
     */
    private boolean ultimateEnabled = false;
    /**
     * The Device.
     */
    private CarSelector device;

    /**
     * Start fetch.
     */
    private void startFetch() {
        FileLogger.logError(this.getClass().getName());
        // A new task per press, since one AsyncTask runs only once; the button is disabled for the
        // run in onPreExecute.
        ReportTask task = new ReportTask(ReportFragment.this);
        task.execute();
    }

    /**
     * New instance report fragment.
     *
     * @param position the position
     * @return the report fragment
     */
    public static ReportFragment newInstance(int position) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // The position is stored in the arguments; onCreate here reads only the device and the
        // version flag.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Context
        device = CarSelector.Companion.getInstance();
        // Read once; checked by ReportTask before any request is sent.
        ultimateEnabled = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE);
    }

    /**
     * On create view view.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState the saved instance state
     * @return the view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Change title
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(StringIds.reportTitle);
            }
        }

        // Inflate layout
        View view = inflater.inflate(LayoutIds.reportLayout, container, false);

        // Explanation text
        TextView statusPanelFrontN = view.findViewById(ViewIds.reportIntroText);
        statusPanelFrontN.setText(StringIds.reportHeading);

        // Action button
        actionButton = view.findViewById(ViewIds.reportButton);
        actionButton.setText(StringIds.fetchButtonText);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press starts its own ReportTask; the disabled button stops a second press
                // while one runs.
                startFetch();
            }
        });

        return view;
    }

    /**
     * The type Report task.
     */
    static class ReportTask extends AsyncTask<Void, Integer, Void> {
        /**
         * The Fragment.
         */
        ReportFragment fragment;
        /**
         * The Progress dialog.
         */
        ProgressDialog progressDialog;
        /**
         * The Device.
         */
        CarSelector device;

        /**
         * The Result.
         */
        TestResult result = new TestResult();

        /**
         * Resolved in onPreExecute into fragment, which the other callbacks then use.
         */
        private WeakReference fragmentRef;

        /**
         * Instantiates a new Report task.
         *
         * @param fragment the fragment
         */
        ReportTask(ReportFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        /**
         * Run in background void.
         *
         * @param voids the voids
         * @return the void
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // With no device, or a unit of another type, result stays the fresh TestResult and its
            // report is what the dialog shows.
            if (device != null) {
                Cu controlUnit = device.getCu();
                if (controlUnit instanceof BoschAbsNEcu) {
                    BoschAbsNEcu ecu = (BoschAbsNEcu) controlUnit;
                    // Replaces the default result with the one returned by the bleed procedure.
                    result = ecu.runBleedProcedure();
                }
            }
            return null;
        }

        /**
         * Show report.
         *
         * @param result the result
         */
        @Override
        protected void onPostExecute(Void result) {
            // The loading dialog closes first, then the report dialog and the back press run only
            // while an activity is attached.
            progressDialog.dismiss();
            if (fragment.getActivity() != null) {
                // this.result is the TestResult field; the parameter named result is the task's
                // Void value.
                DialogHelper.showDialog(fragment.getActivity(), fragment.getString(StringIds.reportHeading), this.result.getReport());
                // Leaves the screen right after showing the report, which is why the button is
                // never re-enabled.
                fragment.getActivity().onBackPressed();
            }
        }

        /**
         * On pre execute.
         */
        @Override
        protected void onPreExecute() {
            this.fragment = (ReportFragment) fragmentRef.get();
            // The loading dialog appears before the version check, so it flashes briefly even when
            // the task is refused.
            progressDialog = new ProgressDialog(fragment.getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setMessage(fragment.getText(StringIds.loadingMessage));
            progressDialog.show();

            if(!fragment.ultimateEnabled) {
                String warning = String.format(fragment.getString(StringIds.versionRequiredWarning), VersionManager.getVersionLabel());
                Toast.makeText(fragment.getContext(), warning, Toast.LENGTH_SHORT).show();
                // Cancelling skips onPostExecute, so the dialog must be dismissed here.
                cancel(true);
                progressDialog.dismiss();
            } else {
                device = fragment.device;
                // Disabled for the run; onPostExecute leaves the screen instead of re-enabling it.
                fragment.actionButton.setEnabled(false);
            }
        }
    }
}
