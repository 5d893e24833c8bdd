/*
 * Screen for driving one actuator of the selected control unit: it loads the actuator's
 * description and type, then sends start and stop commands with an optional percentage value. Each
 * control unit call runs on a background thread inside one of two AsyncTask subclasses. Each task
 * reaches back into the fragment through a WeakReference to read the actuator index or the seek
 * bar and to update views. The index arrives as the "id" argument and is read in onCreate; it
 * picks the status entry and is the target of every start and stop command. Lifecycle hooks add a
 * connection check on each start and a writability check on each pause.
 */
package actuators;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.catalog.CarSelector;
import common.LayoutIds;
import common.StringIds;
import app.rallemex.VersionManager;
import common.ViewIds;
import app.model.OnOffCommand;
import app.model.TestResult;
import app.translation.TranslationManager;
import logging.FileLogger;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BikeActuatorWorkFragment extends Fragment {
    /**
     * Index into the control unit's supported-groups list; stays 0 when the fragment has no
     * arguments.
     */
    private int actuatorId;
    /**
     * Read once in onCreate; when false, only indices 0 and 1 can be started or stopped.
     */
    private boolean isProfessional;

    private View stopButton;
    private View startButton;
    private TextView titleView;
    private TextView subtitleView;
    private TextView resultView;
    private SeekBar valueSeekBar;
    private TextView progressLabel;

    /**
     * Example of the gate below: actuatorId 2 without the professional version only shows a toast
     * naming the required version, while 0 or 1 sends the stop.
     */
    private void onStopClicked(View v) {
        // process only if professional or one of the first two actuators
        if (!isProfessional && actuatorId > 1) {
            // The label from VersionManager is the single format argument for the versionRequired
            // string.
            Toast.makeText(getContext(), String.format(getString(StringIds.versionRequired), VersionManager.getVersionLabel()), Toast.LENGTH_SHORT).show();
        } else {
            runActuatorCommand(ActuatorCommandTask.COMMAND_STOP);
        }
    }

    /**
     * The start value is read from the seek bar in the task's onPreExecute, so the value sent is
     * the one shown when the button is clicked.
     */
    private void onStartClicked(View v) {
        // process only if professional or one of the first two actuators
        if (!isProfessional && actuatorId > 1) {
            Toast.makeText(getContext(), String.format(getString(StringIds.versionRequired), VersionManager.getVersionLabel()), Toast.LENGTH_SHORT).show();
        } else {
            runActuatorCommand(ActuatorCommandTask.COMMAND_START);
        }
    }

    /**
     * One task per command: the int passed to execute selects a control unit call, and the fields
     * below carry data between the UI-thread hooks and doInBackground. START and STOP write to
     * result; the two checks write only success.
     */
    static class ActuatorCommandTask extends AsyncTask<Integer, Void, Void> {
        static final int COMMAND_START = 0;
        static final int COMMAND_STOP = 1;
        static final int COMMAND_CHECK = 100;
        static final int COMMAND_CHECK_PAUSE = 200;

        /**
         * Weak, so a task still running does not keep a closed fragment reachable; get() returns
         * null once the fragment has been collected.
         */
        private WeakReference<Fragment> fragmentRef;

        ProgressDialog progressDialog;
        /**
         * Replaced by an empty, unsuccessful TestResult before each run, so commands that never
         * set it leave empty text for onPostExecute.
         */
        TestResult result;
        /**
         * Copied from the seek bar on the UI thread in onPreExecute, so doInBackground never
         * touches the view.
         */
        int seekValue;
        boolean success;

        @Override
        protected Void doInBackground(Integer... params) {
            // Blocking control unit call made off the UI thread; a command value outside the four
            // cases falls through the switch and leaves result empty.
            Cu cu = CarSelector.Companion.getInstance().getCu();
            int command = params[0];
            switch (command) {
                case COMMAND_START:
                    // Start sends 1 (on) together with the seek value read in onPreExecute; stop
                    // sends 0 (off) for both.
                    result = cu.getFaultCodes(((BikeActuatorWorkFragment)(fragmentRef.get())).actuatorId, 1, seekValue);
                    break;
                case COMMAND_STOP:
                    result = cu.getFaultCodes(((BikeActuatorWorkFragment)(fragmentRef.get())).actuatorId, 0, 0);
                    break;
                case COMMAND_CHECK:
                    // test for connection
                    success = cu.isConnected();
                    break;
                case COMMAND_CHECK_PAUSE:
                    success = cu.isWritable();
                    break;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            result = new TestResult(false, "");
            // For example, a seek bar at 40 makes a START send actuatorId, 1 and 40.
            seekValue = ((BikeActuatorWorkFragment)(fragmentRef.get())).valueSeekBar.getProgress();
            // show progress dialog
            progressDialog = new ProgressDialog(fragmentRef.get().getContext());
            // Cancelable lets the user close the dialog; no cancel listener is set, so the
            // background call keeps running.
            progressDialog.setCancelable(true);
            progressDialog.setMessage(fragmentRef.get().getText(StringIds.pleaseWait));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void v) {
            // The dialog is dismissed before the fragment check, so it closes even when the
            // fragment is gone.
            progressDialog.dismiss();
            if (fragmentRef.get() == null) return;
            // Only START and STOP can produce text; for the check commands result keeps its empty
            // text, so the result view is cleared and its visibility is left as it was.
            if (result.getResultText().length() > 0) {
                ((BikeActuatorWorkFragment)(fragmentRef.get())).resultView.setVisibility(View.VISIBLE);
                ((BikeActuatorWorkFragment)(fragmentRef.get())).resultView.setText(result.getResultText());
            } else {
                ((BikeActuatorWorkFragment)(fragmentRef.get())).resultView.setText("");
            }
        }

        public void setFragmentRef(WeakReference<Fragment> theRef) {
            fragmentRef = theRef;
        }
    }

    /**
     * A new task is created for each command, since an AsyncTask instance may be executed only
     * once.
     */
    private void runActuatorCommand(int command) {
        FileLogger.logError(getClass().getName());
        ActuatorCommandTask task = new ActuatorCommandTask();
        task.setFragmentRef(new WeakReference<Fragment>(this));
        task.execute(command);
    }

    /**
     * Loads the status entry for actuatorId and shapes the screen to its type. The entry is found
     * by position in getSupportedGroups, the same list whose order the actuator list screen uses
     * for its rows.
     */
    static class ActuatorStatusTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Fragment> fragmentRef;

        ProgressDialog progressDialog;
        OnOffCommand status;

        @Override
        protected Void doInBackground(Void... params) {
            ArrayList<OnOffCommand> l = CarSelector.Companion.getInstance().getCu().getSupportedGroups();
            // actuatorId is used directly as a list index; an index outside the list throws
            // IndexOutOfBoundsException on the background thread.
            status = l.get(((BikeActuatorWorkFragment)(fragmentRef.get())).actuatorId);
            return null;
        }

        @Override
        protected void onPreExecute() {
            // show progress dialog
            progressDialog = new ProgressDialog(fragmentRef.get().getContext());
            progressDialog.setCancelable(true);
            progressDialog.setMessage(fragmentRef.get().getText(StringIds.pleaseWait));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void v) {
            progressDialog.dismiss();
            ((BikeActuatorWorkFragment)(fragmentRef.get())).titleView.setText(status.getDescription());
            ((BikeActuatorWorkFragment)(fragmentRef.get())).subtitleView.setText(status.getDescriptionLong());
            // VALUE_PERCENT_ON_OFF reveals the seek bar and its label, which are hidden in
            // onCreateView. ONLY_ON_FOR_X_SEC hides start with INVISIBLE, which keeps its layout
            // space. Any other type keeps both buttons and no seek bar.
            switch (status.getType()) {
                case VALUE_PERCENT_ON_OFF:
                    ((BikeActuatorWorkFragment)(fragmentRef.get())).valueSeekBar.setVisibility(View.VISIBLE);
                    ((BikeActuatorWorkFragment)(fragmentRef.get())).progressLabel.setVisibility(View.VISIBLE);
                    break;
                case ONLY_ON_FOR_X_SEC:
                    ((BikeActuatorWorkFragment)(fragmentRef.get())).startButton.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            // A non-empty after-off result array makes the result area visible before any command
            // has run.
            if (status.getCmdResultAfterOff().length > 0) {
                ((BikeActuatorWorkFragment)(fragmentRef.get())).resultView.setVisibility(View.VISIBLE);
            }
        }

        public void setFragmentRef(WeakReference<Fragment> theRef) {
            fragmentRef = theRef;
        }
    }

    /**
     * Started from onCreateView only after every view field is assigned, because onPostExecute
     * writes to them.
     */
    private void loadStatus() {
        FileLogger.logError(getClass().getName());
        ActuatorStatusTask task = new ActuatorStatusTask();
        task.setFragmentRef(new WeakReference<Fragment>(this));
        task.execute();
    }

    /**
     * Runs from onStart, so the connection is checked each time the screen becomes visible; the
     * outcome lands only in the task's success field.
     */
    private void runStartupCheck() {
        FileLogger.logError(getClass().getName());
        ActuatorCommandTask task = new ActuatorCommandTask();
        task.setFragmentRef(new WeakReference<Fragment>(this));
        task.execute(ActuatorCommandTask.COMMAND_CHECK);
    }

    private void runPauseCheck() {
        FileLogger.logError(getClass().getName());
        ActuatorCommandTask task = new ActuatorCommandTask();
        task.setFragmentRef(new WeakReference<Fragment>(this));
        // The writability check runs in the background, and the pause goes on without waiting.
        task.execute(ActuatorCommandTask.COMMAND_CHECK_PAUSE);
    }

    /**
     * Stores the actuator index under "id", the key onCreate reads back; the arguments bundle
     * survives re-creation of the fragment by the framework.
     */
    public static BikeActuatorWorkFragment newInstance(int id) {
        FileLogger.writeRuntime("BikeActuatorWorkFragment", "newInstance");
        BikeActuatorWorkFragment fragment = new BikeActuatorWorkFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    public BikeActuatorWorkFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            actuatorId = getArguments().getInt("id");
        }
        // Checked once per creation, so a change of version takes effect only when the fragment is
        // created again.
        isProfessional = VersionManager.isVersionAvailable(VersionManager.Version.V_PROFESSIONAL);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // set ActionBar title
        AppCompatActivity act = (AppCompatActivity) getActivity();
        if (act != null) {
            ActionBar actionBar = act.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(StringIds.titleActuatorWork);
            }
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.actuatorWorkLayout, container, false);

        // get the View for the STOP button
        stopButton = view.findViewById(ViewIds.actuatorStop);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onStopClicked(v);
            }
        });
        // get the View for the START button
        startButton = view.findViewById(ViewIds.actuatorStart);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onStartClicked(v);
            }
        });
        // get the View for the ActuatorName
        titleView = view.findViewById(ViewIds.actuatorName);
        // get the View for the ActuatorDescription
        subtitleView = view.findViewById(ViewIds.actuatorDescription);
        // get the View for the ActuatorResult
        resultView = view.findViewById(ViewIds.actuatorResult);
        // The result area, the value label and the seek bar start hidden; ActuatorStatusTask
        // reveals them according to the actuator's type.
        resultView.setVisibility(View.GONE);
        resultView.setText("-");
        // get the View for the ActuatorValue
        progressLabel = view.findViewById(ViewIds.actuatorValue);
        progressLabel.setVisibility(View.GONE);
        // get the View for the SeekBar
        valueSeekBar = view.findViewById(ViewIds.actuatorSeekBar);
        valueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the progress followed by the translated unit; for example, progress 40
                // gives "40" plus that unit. The label also follows changes not made by the user.
                CharSequence value = new StringBuilder().append(progress).append(TranslationManager.getString(StringIds.valueUnit)).toString();
                progressLabel.setText(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        valueSeekBar.setVisibility(View.GONE);
        // load status from CU
        loadStatus();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // check connection
        runStartupCheck();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Runs before super.onPause and does not wait for the check to finish.
        runPauseCheck();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
