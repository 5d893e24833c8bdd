package app.diag.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import logging.FileLogger;

import java.lang.ref.WeakReference;

/**
 * Calls readStatusPairA once a second while a task runs, and readStatusPairB once when it is
 * cancelled.
 */
public class PollingFragment extends Fragment {

    private CarSelector session;

    private PollTask pollTask;

    private boolean ultimateEnabled;

    private Button startButton;
    private Button stopButton;

    public static PollingFragment newInstance() {
        PollingFragment f = new PollingFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        session = CarSelector.Companion.getInstance();
        ultimateEnabled = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null)
                actionBar.setTitle(StringIds.stringId3);
        }

        View view = inflater.inflate(LayoutIds.layoutId4, container, false);

        startButton = view.findViewById(ViewIds.viewId22);
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startPolling();
            }
        });
        stopButton = view.findViewById(ViewIds.viewId27);
        // Enabled only from PollTask.onPreExecute, and disabled again in onCancelled.
        stopButton.setEnabled(false);
        stopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // cancel(true) also interrupts the pause in pollUntilCancelled. The loop then sees
                // isCancelled and ends.
                if (pollTask != null) pollTask.cancel(true);
            }
        });
        return view;
    }

    private void startPolling() {

        FileLogger.logError(getClass().getName());

        // Replaces any earlier task reference. Start is disabled in onPreExecute, so one task
        // normally runs at a time.
        pollTask = new PollTask(this);
        pollTask.execute();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Only a running task is cancelled; its onCancelled then calls readStatusPairB and resets
        // the buttons.
        if (pollTask != null && pollTask.getStatus() == AsyncTask.Status.RUNNING) {

            pollTask.cancel(true);
        }
    }

    static class PollTask extends AsyncTask<Void, Void, Void> {

        private WeakReference fragmentRef;

        CarSelector session;
        /**
         * Stays empty when polling is stopped by the user or on detach, so the toast in
         * onCancelled then shows empty text.
         */
        String error = "";
        PollingFragment fragment;

        PollTask(PollingFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        protected Void pollUntilCancelled(Void... params) {

            // session is null when the version check in onPreExecute failed; then no read is done.
            if (session != null) {

                Cu cu = session.getCu();

                TestResult result = new TestResult();

                // Poll once per second until the task is cancelled or a read fails
                while (!isCancelled()) {

                    if (cu instanceof ControlUnitGroupA)
                        result = ((ControlUnitGroupA) cu).readStatusPairA();
                    else if (cu instanceof ControlUnitGroupB)
                        result = ((ControlUnitGroupB) cu).readStatusPairA();
                    else if (cu instanceof ControlUnitGroupC)
                        result = ((ControlUnitGroupC) cu).readStatusPairA();

                    if (!result.isSuccess()) {

                        error = result.getMessage();
                        cancel(true);
                        return null;
                    }

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return pollUntilCancelled(voids);
        }

        @Override
        protected void onPreExecute() {

            // Called on the UI thread directly from execute in startPolling, while the caller
            // still holds the fragment.
            fragment = (PollingFragment) fragmentRef.get();

            fragment.startButton.setEnabled(false);
            fragment.stopButton.setEnabled(true);

            if (!fragment.ultimateEnabled) {

                String msg = String.format(fragment.getString(StringIds.stringId26), VersionManager.getVersionLabel());
                Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
                // session stays null here, so onCancelled skips readStatusPairB and leaves start
                // disabled and stop enabled.
                cancel(true);
            } else {

                session = fragment.session;
            }
        }

        @Override
        protected void onCancelled() {

            super.onCancelled();

            // Runs only if polling was started. This covers a user stop, a failed read, or detach.
            if (session != null) {

                Cu cu = session.getCu();

                // The result of this closing read is not checked.
                if (cu instanceof ControlUnitGroupA)
                    ((ControlUnitGroupA) cu).readStatusPairB();
                else if (cu instanceof ControlUnitGroupB)
                    ((ControlUnitGroupB) cu).readStatusPairB();
                else if (cu instanceof ControlUnitGroupC)
                    ((ControlUnitGroupC) cu).readStatusPairB();

                if (fragment.getContext() != null)
                    Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();

                fragment.startButton.setEnabled(true);
                fragment.stopButton.setEnabled(false);
            }

        }
    }
}
