/*
 * Runs a timed actuation test on an ABS control unit and then leaves the screen. The position
 * argument picks the on or off texts and is passed to every unit call, while sleepTime sets the
 * pause between repeated steps. The first button press only switches the layout to the running
 * state and rebinds the button, so the test starts on a later press, which calls startTest.
 * TimedTestTask then calls a start method in the background, repeats a step method until 20
 * seconds have passed, calls a stop method and reports elapsed seconds to the progress bar. When
 * it finishes, it triggers back navigation if the fragment is still shown.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.LayoutIds;
import app.rallemex.StringIds;
import app.rallemex.VersionManager;
import app.ViewIds;
import app.catalog.CarSelector;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import app.bms.AbsBosch9mEcu;
import app.bms.AbsEcu;
import app.bms.AbsKwpService27392;
import app.bms.AbsKwpService27408;
import app.bms.AteIAbsEcu;
import app.bms.BoschAbsEcu;
import app.bms.MrAbsEcu;
import logging.FileLogger;

public class TimedTestFragment extends Fragment {

    /**
     * sleepTime keeps 500 unless the "sleeptime" argument sets another pause.
     */
    private int position, sleepTime = 500;
    /**
     * Set in onCreate from the version check; the task refuses to start without it.
     */
    private boolean isUltimate;
    /**
     * Shared CarSelector instance; the task copies it in onPreExecute and asks it for the unit in
     * the background.
     */
    private CarSelector connection;
    TextView statusView, resultView;
    ProgressBar progressBar;
    ScrollView scrollView;
    Button actionButton;

    private class TimedTestTask extends AsyncTask<Void, Integer, Void> {
        /**
         * startTime and currentTime hold wall-clock milliseconds; their difference divided by 1000
         * gives the progress value in whole seconds.
         */
        private long startTime;
        private long currentTime;
        int position;
        int sleepTime;
        CarSelector connection;
        /**
         * Upper bound on the repeat loop. With the default 500 ms pause the step runs about 40
         * times, or fewer when the unit calls themselves take time.
         */
        final long timeoutMillis = 20000;

        @Override
        protected void onPreExecute() {
            //Check if Ultimate
            if (!isUltimate) {
                String errorToast = String.format(TimedTestFragment.this.getString(StringIds.err_req_version),
                        VersionManager.getVersionLabel());

                Toast.makeText(getContext(), errorToast, Toast.LENGTH_SHORT).show();
                // Cancelling leaves the button enabled and means onPostExecute is not invoked; the
                // start time below is still recorded.
                this.cancel(true);
            } else {
                this.connection = TimedTestFragment.this.connection;
                // Disabled for the run; onPostExecute leaves the screen instead of enabling it
                // again.
                actionButton.setEnabled(false);
            }
            //Start current time
            this.startTime = System.currentTimeMillis();
            // currentTime starts equal to startTime, so the first progress reports are 0.
            this.currentTime = this.startTime;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values[0]);
            // Values are elapsed whole seconds. They range from 0 to 19, because every report is
            // made before currentTime reaches the 20000 ms bound.
            progressBar.setProgress(values[0]);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (connection != null) {
                publishProgress((int) ((this.currentTime - this.startTime) / 1000));
                // A null unit matches no instanceof test, so no unit call is made and the loop
                // below only sleeps until the timeout.
                Cu cu = connection.getCu();
                // isUnity caches the AteIAbsEcu test; the other types are tested again in each
                // phase in the same order, so a unit matching several classes always takes the
                // earlier branch.
                boolean isUnity = cu instanceof AteIAbsEcu;
                if (isUnity) {
                    AteIAbsEcu tCu = (AteIAbsEcu) cu;
                    tCu.checkStatus(this.position);
                } else if (cu instanceof AbsBosch9mEcu) {
                    AbsBosch9mEcu oCu = (AbsBosch9mEcu) cu;
                    oCu.runRoutineQuick(this.position);
                } else if (cu instanceof AbsEcu) {
                    AbsEcu pCu = (AbsEcu) cu;
                    pCu.runPumpTest(this.position);
                } else if (cu instanceof BoschAbsEcu) {
                    BoschAbsEcu pCu = (BoschAbsEcu) cu;
                    pCu.activatePumpTest(this.position);
                } else if (cu instanceof AbsKwpService27392) {
                    AbsKwpService27392 pCu = (AbsKwpService27392) cu;
                    pCu.startRoutine(this.position);
                } else if (cu instanceof MrAbsEcu) {
                    MrAbsEcu pCu = (MrAbsEcu) cu;
                    pCu.checkPumpActivation(this.position);
                } else if (cu instanceof AbsKwpService27408) {
                    AbsKwpService27408 pCu = (AbsKwpService27408) cu;
                    pCu.startRoutine(this.position);
                }
                publishProgress((int) ((this.currentTime - this.startTime) / 1000));
                //Loop - Maximum time 20 seconds
                while (this.currentTime - this.startTime < this.timeoutMillis) {
                    try {
                        // Each pass sends one step call, sleeps sleepTime ms and then refreshes
                        // currentTime; the two reports around the sleep carry the same value
                        // because currentTime changes only afterwards.
                        if (isUnity) {
                            AteIAbsEcu tCu = (AteIAbsEcu) cu;
                            tCu.checkStatusDefault(this.position);
                        } else if (cu instanceof AbsBosch9mEcu) {
                            AbsBosch9mEcu oCu = (AbsBosch9mEcu) cu;
                            oCu.runRoutineWithDelay(this.position);
                        } else if (cu instanceof AbsEcu) {
                            AbsEcu pCu = (AbsEcu) cu;
                            pCu.runInletValveTest(this.position);
                        } else if (cu instanceof BoschAbsEcu) {
                            BoschAbsEcu pCu = (BoschAbsEcu) cu;
                            pCu.activateValveTest(this.position);
                        } else if (cu instanceof AbsKwpService27392) {
                            AbsKwpService27392 pCu = (AbsKwpService27392) cu;
                            pCu.runRoutineStep(this.position);
                        } else if (cu instanceof MrAbsEcu) {
                            MrAbsEcu pCu = (MrAbsEcu) cu;
                            pCu.checkValveTest(this.position);
                        } else if (cu instanceof AbsKwpService27408) {
                            AbsKwpService27408 pCu = (AbsKwpService27408) cu;
                            pCu.runRoutineStep(this.position);
                        }
                        publishProgress((int) ((this.currentTime - this.startTime) / 1000));
                        Thread.sleep(this.sleepTime);
                        publishProgress((int) ((this.currentTime - this.startTime) / 1000));
                    } catch (InterruptedException e) {
                        // An interrupted sleep is printed and the loop goes on; the time check
                        // still ends it.
                        e.printStackTrace();
                    }
                    // Refreshed after the sleep, so the loop ends on the first pass that finishes
                    // at or past 20000 ms. For example, with 500 ms passes it exits after the pass
                    // that finishes at 20000.
                    this.currentTime = System.currentTimeMillis();
                }
                //Stop the action
                if (isUnity) {
                    // After the loop, each unit type gets its own stop or reset call with the same
                    // position.
                    AteIAbsEcu tCu = (AteIAbsEcu) cu;
                    tCu.resetAndCheck(this.position);
                } else if (cu instanceof AbsBosch9mEcu) {
                    AbsBosch9mEcu oCu = (AbsBosch9mEcu) cu;
                    oCu.runResetRoutine(this.position);
                } else if (cu instanceof AbsEcu) {
                    AbsEcu pCu = (AbsEcu) cu;
                    pCu.runRelayTest(this.position);
                } else if (cu instanceof BoschAbsEcu) {
                    BoschAbsEcu pCu = (BoschAbsEcu) cu;
                    pCu.deactivateValveTest(this.position);
                } else if (cu instanceof AbsKwpService27392) {
                    AbsKwpService27392 pCu = (AbsKwpService27392) cu;
                    pCu.stopRoutine(this.position);
                } else if (cu instanceof MrAbsEcu) {
                    MrAbsEcu pCu = (MrAbsEcu) cu;
                    pCu.checkValveActivation(this.position);
                } else if (cu instanceof AbsKwpService27408) {
                    AbsKwpService27408 pCu = (AbsKwpService27408) cu;
                    pCu.stopRoutine(this.position);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Goes back only while the fragment is still attached and has a view, since the test
            // can end after the user has left the screen.
            if (TimedTestFragment.this.isAdded() && TimedTestFragment.this.getView() != null) {
                TimedTestFragment.this.getActivity().onBackPressed();
            }
        }

    }

    /**
     * Copies position and sleepTime into the task before execute, so the background code does not
     * read the fragment's fields.
     */
    private void startTest(int position, int sleepTime) {
        FileLogger.logError(this.getClass().getName());
        TimedTestTask task = new TimedTestTask();
        task.position = position;
        task.sleepTime = sleepTime;
        task.execute();
    }

    public TimedTestFragment() {
    }

    /**
     * Sets no sleeptime argument, so onCreate keeps the 500 ms default.
     */
    public static TimedTestFragment newInstance(int pos) {
        TimedTestFragment fragment = new TimedTestFragment();
        Bundle args = new Bundle();
        args.putInt("position", pos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The pause is stored under the key sleeptime and read back in onCreate.
     */
    public static TimedTestFragment newInstanceWithSleep(int pos, int sleepTime) {
        TimedTestFragment fragment = new TimedTestFragment();
        Bundle args = new Bundle();
        args.putInt("position", pos);
        args.putInt("sleeptime", sleepTime);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On Create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to 0 when the key is absent, which selects the on texts.
            position = getArguments().getInt("position");
            sleepTime = getArguments().getInt("sleeptime", sleepTime);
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
        ActionBar title = ((AppCompatActivity) this.getActivity()).getSupportActionBar();
        if (title != null) {
            title.setTitle(StringIds.menu11);
        }

        //Get Layout
        View rootView = inflater.inflate(LayoutIds.timed_test, container, false);

        //Assign Objects
        this.statusView = rootView.findViewById(ViewIds.status_text);
        // Position 0 shows the on texts and any other value the off texts; the same rule picks the
        // details text on the first press.
        this.statusView.setText(this.position == 0 ? StringIds.abs_unit_on : StringIds.abs_unit_off);

        this.resultView = rootView.findViewById(ViewIds.result_text);
        // Result and progress stay hidden until the first press switches the screen to the running
        // state.
        this.resultView.setVisibility(View.GONE);

        this.progressBar = rootView.findViewById(ViewIds.progress_bar);
        this.progressBar.setVisibility(View.GONE);

        this.scrollView = rootView.findViewById(ViewIds.status_view);
        this.actionButton = rootView.findViewById(ViewIds.action_btn);

        //Set on click listener
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First press: replaces the status scroll with the progress bar and details text
                // and relabels the button.
                scrollView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                resultView.setVisibility(View.VISIBLE);
                resultView.setText(position == 0 ? StringIds.abs_unit_on_details : StringIds.abs_unit_off_details);
                actionButton.setText(StringIds.reset);

                // Replacing the listener makes this setup run only once; each later press while
                // the button is enabled starts a new TimedTestTask with the values read in
                // onCreate.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startTest(position, sleepTime);
                    }
                });
            }
        });


        //Return view
        return rootView;
    }
}
