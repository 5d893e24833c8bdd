/*
 * Guides the user through a timed routine sequence on a BoschAbsNEcu control unit. The position
 * argument picks the intro and status texts (0 or any other value) and is also the mode passed to
 * the routines. The first button press hides the intro and shows the progress bar, and the second
 * press starts ProgressTask. After a run, resetView rebinds the button to mode 10, a single
 * actuator test that ends by leaving the screen. ProgressTask is static, reaches the fragment
 * through a WeakReference resolved in onPreExecute, refuses to run unless ultimateEnabled is set,
 * and keeps the button disabled while it runs.
 */
package app.diag.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.bms.BoschAbsNEcu;
import app.catalog.CarSelector;
import app.rallemex.LayoutIds;
import app.rallemex.StringIds;
import app.rallemex.ViewIds;
import app.rallemex.VersionManager;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import logging.FileLogger;

import java.lang.ref.WeakReference;

/**
 * The type Progress fragment.
 */
public class ProgressFragment extends Fragment {

    // ------------------- UI -----------------------------

    /**
     * The Action button.
     */
    private Button actionButton;
    /**
     * The Scroll view.
     */
    private ScrollView scrollView;
    /**
     * The Progress bar.
     */
    private ProgressBar progressBar;
    /**
     * The Status view.
     */
    private TextView statusView;

    // -------------------- Other -------------------------

    /**
     * The Position.
     */
    private int position = 0;
    /**
     * The Ultimate enabled.
     */
    private boolean ultimateEnabled = false;
    /**
     * The Device.
     */
    private CarSelector device;

    /**
     * New instance progress fragment.
     *
     * @param position the position
     * @return the progress fragment
     */
    public static ProgressFragment newInstance(int position) {
        // Keeping the position in the arguments lets onCreate restore it when the framework
        // rebuilds the fragment.
        ProgressFragment fragment = new ProgressFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reset view.
     */
    private void resetView(){
        // Called after every finished run; the button's next press runs mode 10 instead of
        // position.
        progressBar.setVisibility(View.GONE);
        statusView.setText(StringIds.progressDoneText);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 10 selects the single actuator-test branch in ProgressTask, whose onPostExecute
                // then presses back. Example: position 0 runs mode 0, resetView follows, and the
                // next press runs mode 10.
                runProgress(10);
            }
        });
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments position stays 0, so the first texts and mode 0 are used.
            position = getArguments().getInt("position");
        }

        // Context
        device = CarSelector.Companion.getInstance();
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
                actionBar.setTitle(StringIds.progressTitle);
            }
        }

        // Inflate layout
        View view = inflater.inflate(LayoutIds.progressLayout, container, false);

        // Intro explanation
        TextView introView = view.findViewById(ViewIds.introText);
        // 0 shows the first intro text; any other position shows the second.
        introView.setText(position == 0 ? StringIds.introFirstText : StringIds.introSecondText);

        // Get status display
        statusView = view.findViewById(ViewIds.progressStatusText);
        statusView.setVisibility(View.GONE);

        // Progress bar
        progressBar = view.findViewById(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);

        // Intro and explanation display
        scrollView = view.findViewById(ViewIds.introScroll);

        // Get action button
        actionButton = view.findViewById(ViewIds.actionButton);
        // The first press only swaps the intro for the progress views and rebinds the button; the
        // routines start on the second press.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide intro and show progress
                scrollView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(position == 0 ? StringIds.statusFirstText : StringIds.statusSecondText);
                actionButton.setText(StringIds.startButtonText);
                // Replaces this listener, so a further press starts the task instead of repeating
                // the view swap.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        runProgress(position);
                    }
                });
            }
        });

        return view;
    }

    /**
     * Run progress.
     *
     * @param mode the mode
     */
    private void runProgress(int mode) {
        FileLogger.logError(this.getClass().getName());
        // The task keeps only a weak link to the fragment until onPreExecute resolves it.
        ProgressTask task = new ProgressTask(ProgressFragment.this);
        // Set before execute so doInBackground sees which branch to take.
        task.mode = mode;
        task.execute();
    }

    /**
     * The type Progress task.
     */
    static class ProgressTask extends AsyncTask<Void, Integer, Void> {
        /**
         * The Mode.
         */
        int mode;
        /**
         * The Device.
         */
        CarSelector device;
        /**
         * The Fragment.
         */
        ProgressFragment fragment;

        /**
         * Resolved once in onPreExecute into fragment; the other callbacks use that field.
         */
        private WeakReference fragmentRef;

        /**
         * Instantiates a new Progress task.
         *
         * @param fragment the fragment
         */
        ProgressTask(ProgressFragment fragment) {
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
            // With no device nothing is sent, and onPostExecute still re-enables the button and
            // resets the view.
            if (device != null) {
                Cu controlUnit = device.getCu();
                // Mode 10 runs one actuator test and then waits 6.5 s; units of any other type
                // skip both.
                if (mode == 10) {
                    if (controlUnit instanceof BoschAbsNEcu) {
                        BoschAbsNEcu ecu = (BoschAbsNEcu) controlUnit;
                        ecu.runActuatorTest(mode);
                        try {
                            Thread.sleep(6500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Non-Bosch units skip the routine calls but still go through the same waits
                    // and progress steps.
                    boolean bosch = controlUnit instanceof BoschAbsNEcu;
                    if (bosch) {
                        BoschAbsNEcu ecu = (BoschAbsNEcu) controlUnit;
                        ecu.runCodingCheck(mode);
                    }
                    // Timeline: 5 after the coding check, then 10, 15 and 20 before each
                    // two-second wait, about 11 s of waiting in total.
                    publishProgress(5);
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < 3; i++) {
                        try {
                            if (controlUnit instanceof BoschAbsNEcu) {
                                BoschAbsNEcu ecu = (BoschAbsNEcu) controlUnit;
                                ecu.runActuatorTest(mode);
                            }
                            publishProgress(10 + 5 * i);
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            // An interrupt skips only the current wait; the loop carries on with
                            // the next actuator test.
                            e.printStackTrace();
                        }
                    }
                    if (bosch) {
                        BoschAbsNEcu ecu = (BoschAbsNEcu) controlUnit;
                        // The empty test is started only after all three actuator-test rounds.
                        ecu.startEmptyTest(mode);
                    }
                }
            }
            return null;
        }


        /**
         * On progress update.
         *
         * @param values the values
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values[0]);
            // Uses the strong fragment field from onPreExecute, so the fragment stays reachable
            // for as long as the task is.
            fragment.progressBar.setProgress(values[0]);
        }

        /**
         * On pre execute.
         */
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread right after execute, and the bar starts at 2 before the
            // version check.
            fragment = (ProgressFragment) fragmentRef.get();
            ((ProgressFragment) fragmentRef.get()).progressBar.setProgress(2);

            if(!fragment.ultimateEnabled) {
                String warning = String.format(fragment.getString(StringIds.versionRequiredWarning), VersionManager.getVersionLabel());
                Toast.makeText(fragment.getContext(), warning, Toast.LENGTH_SHORT).show();
                // A cancelled task skips onPostExecute, so the button stays enabled and the view
                // is not reset.
                cancel(true);
            } else {
                device = fragment.device;
                // Disabled so no second task starts while this one runs; onPostExecute re-enables
                // it.
                fragment.actionButton.setEnabled(false);
            }
        }

        /**
         * On post execute.
         *
         * @param result the result
         */
        @Override
        protected void onPostExecute(Void result) {
            fragment.actionButton.setEnabled(true);
            if(mode == 10) {
                if(fragment.getActivity() != null) {
                    // Mode 10 ends the sequence by leaving the screen, but only while an activity
                    // is attached.
                    fragment.getActivity().onBackPressed();
                }
            }
            // Runs in both branches, so the button again starts mode 10.
            fragment.resetView();
        }
    }
}
