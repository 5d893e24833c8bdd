/*
 * Shows one actuator of the selected control unit and runs its test through two static AsyncTask
 * classes, which reach the fragment only through a WeakReference and the static getters at the end
 * of the class. onStart queues an ActuatorStepTask for the START step, and onPause queues another
 * for the END step. The Start button queues an ActuatorWorkTask that runs a whole test: a start
 * check, the ON or RUN command with the slider value, a wait of one second per step shown on the
 * progress bar, OFF, and an end check. Each task's onPreExecute sets the buttons, texts and
 * progress bar on the UI thread, and onPostExecute or onCancelled restores them. The Cancel button
 * cancels the most recently started ActuatorWorkTask, which ends its wait loop early.
 */
package actuators;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import core.LayoutIds;
import core.StringIds;
import app.rallemex.VersionManager;
import core.ViewIds;
import app.translation.TranslationManager;
import app.model.EcuResponse;
import app.catalog.CarSelector;
import device.actuator.ActuatorJob;
import device.actuator.ActuatorRecord;
import device.actuator.CommandRecord;
import logging.FileLogger;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import java.lang.ref.WeakReference;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ActuatorsWorkFragment#createWithIds} factory method to
 * create an instance of this fragment.
 */
public class ActuatorsWorkFragment extends Fragment {

    // Führt den eigentlichen Aktor-Test im Hintergrund aus.
    static class ActuatorWorkTask extends AsyncTask<Void, Integer, Void> {
        // Nutzung WeakReference, um Referenz zum Fragment, von dem der Task aufgerufen wurde,
        // vorzuhalten.
        private WeakReference fragmentRef;
        /**
         * Set by setActuatorId before execute; onPreExecute and doInBackground use it as the key
         * for the record in the current control unit's data set snapshot.
         */
        int actuatorId;
        /**
         * Filled in onPreExecute; showFinished and onCancelled read its level for the end text, so
         * they rely on onPreExecute having run.
         */
        ActuatorRecord actuatorInfo;
        /**
         * Reset to a new EcuResponse in onPreExecute, then replaced by each writeState call, so
         * after a full run it holds the answer to the OFF write if the record has OFF.
         */
        EcuResponse result;
        /**
         * Wait time in seconds, taken in onPreExecute from the delay of the ON command, or of the
         * RUN command if there is no ON; it stays 0 if neither exists. It is both the progress bar
         * maximum and the loop count.
         */
        int duration = 0;
        // Ergebnis des Tests.
        boolean startResult;
        /**
         * Slider reading taken on the UI thread in onPreExecute, so the background thread never
         * touches the SeekBar itself.
         */
        int progressValue;

        /**
         * Must be called before execute, because onPreExecute dereferences fragmentRef straight
         * away.
         */
        public void setFragmentRef(WeakReference fragmentRef) {
            this.fragmentRef = fragmentRef;
        }

        void setActuatorId(int actId) {
            actuatorId = actId;
        }

        @Override
        protected void onProgressUpdate(Integer ... values) {
            super.onProgressUpdate(values);
            Log.d(TAG, "Progress: " + values[0]);
            // Progress is delivered on the UI thread and may arrive after the fragment is gone;
            // the update is dropped then.
            if (fragmentRef.get() == null) return;
            getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setProgress(values[0]);
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.d(TAG, "doInBackground");

            // Copy of the duration that onPreExecute worked out; the loop below counts this copy,
            // so the reassignments of duration in the ON and RUN branches do not change how many
            // seconds are waited.
            int d = duration;
            // Commands are sent only while the fragment is attached to an activity; otherwise
            // nothing is written and onPostExecute just resets the display.
            if (((ActuatorsWorkFragment) fragmentRef.get()).getActivity() != null) {
                // Anzuzeigende Seite verfügbar.
                Cu cu = CarSelector.Companion.getInstance().getCu();
                ActuatorRecord info = cu.getDataSetSnapshot().getRecord(actuatorId);
                // A record with a START command gets a connection check first; its outcome goes to
                // startResult and is replaced later by the END check if the record also has END.
                if (info.findCommand(ActuatorJob.ACTUATOR_START) != null) {
                    Log.d(TAG, "doInBackground: ACTUATOR_START");
                    startResult = cu.isConnected();
                }
                // ON is preferred; RUN is tried only when there is no ON. Both write the slider
                // value read in onPreExecute.
                CommandRecord run = info.findCommand(ActuatorJob.ACTUATOR_ON);
                if (run != null) {
                    Log.d(TAG, "doInBackground: ACTUATOR_ON");
                    // Wartezeit für Ausführnung ermitteln.
                    duration = run.getDelay();
                    // Führe jetzt Befehl aus.
                    result = cu.writeState(actuatorId, ActuatorJob.ACTUATOR_ON, progressValue);
                } else {
                    // Versuche, alternativen Befehl zu finden.
                    run = info.findCommand(ActuatorJob.ACTUATOR_RUN);
                    if (run != null) {
                        Log.d(TAG, "doInBackground: ACTUATOR_RUN");
                        // Wartezeit für Ausführnung ermitteln.
                        duration = run.getDelay();
                        // Führe jetzt Befehl aus.
                        result = cu.writeState(actuatorId, ActuatorJob.ACTUATOR_RUN, progressValue);
                    }
                }
                // The wait publishes i+1 once per second, so the bar goes 1..d: a delay of 5
                // publishes 1, 2, 3, 4, 5 over about five seconds, matching the maximum of 5 set
                // in onPreExecute.
                try {
                    // isCancelled is checked each second, and cancel(true) from the Cancel button
                    // also interrupts the sleep; the InterruptedException is caught below and ends
                    // the loop at once.
                    for (int i = 0; i < d; i++) {
                        // Abbruch der Hintergrundtask?
                        if (isCancelled()) break;
                        // Fortschritt übermitteln.
                        publishProgress(i+1);
                        // Warte eine Sekunde.
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    // After an interruption, as after a normal end, flow goes on to the OFF and
                    // END steps, so a cancelled test still sends OFF to the actuator.
                    e.printStackTrace();
                }
                // Prüfe, ob Aktor-Deaktivierungsbefehl vorhanden.
                if (info.findCommand(ActuatorJob.ACTUATOR_OFF) != null) {
                    // OFF always writes value 0, whatever the slider shows.
                    Log.d(TAG, "doInBackground: ACTUATOR_OFF");
                    // Schalte jetzt Aktor ab.
                    result = cu.writeState(actuatorId, ActuatorJob.ACTUATOR_OFF, 0);
                }
                // The END check overwrites startResult, so the START check's outcome survives only
                // when the record has no END command.
                if (info.findCommand(ActuatorJob.ACTUATOR_END) != null) {
                    Log.d(TAG, "doInBackground: ACTUATOR_END");
                    startResult = cu.isWritable();
                }
            }
            // Outcomes are kept in the fields startResult and result rather than returned; the UI
            // callbacks of this task do not read them.
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread inside execute, before doInBackground; it repeats the
            // ON-then-RUN choice so that the progress maximum matches the wait.
            Log.d(TAG, "OnPreExecute");
            // Info zum Aktor abrufen.
            actuatorInfo = CarSelector.Companion.getInstance()
                    .getCu()
                    .getDataSetSnapshot()
                    .getRecord(actuatorId);
            CommandRecord run = actuatorInfo.findCommand(ActuatorJob.ACTUATOR_ON);
            if (run != null) {
                duration = run.getDelay();
            } else {
                run = actuatorInfo.findCommand(ActuatorJob.ACTUATOR_RUN);
                if (run != null) {
                    duration = run.getDelay();
                }
            }
            // With no delay, the progress bar and status line stay hidden, and the run has no
            // wait.
            if (duration > 0) {
                // Fortschrittsbalken einrichten.
                getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setMax(duration);
                getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setVisibility(ProgressBar.VISIBLE);
                // Start is disabled for the whole run so a second test cannot be queued behind
                // this one, and Cancel is enabled.
                getStatusText((ActuatorsWorkFragment) fragmentRef.get()).setVisibility(TextView.VISIBLE);
            }

            // Setze Default-Werte für Anzeige.
            // Taste für "Start" inaktiv.
            setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getStartButton((ActuatorsWorkFragment) fragmentRef.get()), false);
            // Taste für "Abbrechen" aktiv.
            setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getCancelButton((ActuatorsWorkFragment) fragmentRef.get()), true);

            // Lese Funktion zum Beenden der Aktor-Steuerung ein.
            getEndText((ActuatorsWorkFragment) fragmentRef.get()).setText(TranslationManager.
                    getTextForGroup(actuatorInfo.getDelay(),
                            TranslationManager.TextGroup.LNG_ACTUATORS));
            // Initialisiere Ergebnis der Hintergrundtask.
            result = new EcuResponse();
            // Lese Schieberegler-Wert ein.
            progressValue = getSeekBar((ActuatorsWorkFragment) fragmentRef.get()).getProgress();
        }

        @Override
        protected void onPostExecute(Void result) {
            // AsyncTask calls this only after a normal completion; a cancelled task goes to
            // onCancelled instead.
            showFinished(result);
        }

        /**
         * Restores the idle display: Start on, Cancel off, end text from the record's level, and
         * the progress bar and status line hidden.
         */
        protected void showFinished(Void result) {
            Log.d(TAG, "OnPostExecute");
            // The fragment can be gone: a pause does not wait for the run to end.
            if (fragmentRef.get() == null) return;
            // Taste für "Start" wieder aktiv.
            setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getStartButton((ActuatorsWorkFragment) fragmentRef.get()), true);
            // Taste für "Abbrechen" wieder inaktiv.
            setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getCancelButton((ActuatorsWorkFragment) fragmentRef.get()), false);
            // Lese Funktion zum Beenden der Aktor-Steuerung ein.
            getEndText((ActuatorsWorkFragment) fragmentRef.get()).setText(TranslationManager.
                    getTextForGroup(actuatorInfo.getLevel(),
                            TranslationManager.TextGroup.LNG_ACTUATORS));
            // Beende Anzeige des Fortschrittsbalken.
            getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setVisibility(ProgressBar.INVISIBLE);
            // Resetting to 0 makes the next run start from an empty bar.
            getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setProgress(0);
            getStatusText((ActuatorsWorkFragment) fragmentRef.get()).setVisibility(TextView.INVISIBLE);
        }

        @Override
        protected void onCancelled() {
            // Called in place of onPostExecute once a cancelled doInBackground has returned, so
            // the display is restored only after the OFF and END steps have run.
            Log.d(TAG, "OnCancelled");
            // Taste für "Start" wieder aktiv.
            setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getStartButton((ActuatorsWorkFragment) fragmentRef.get()), true);
            // Taste für "Abbrechen" wieder inaktiv.
            setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getCancelButton((ActuatorsWorkFragment) fragmentRef.get()), false);
            // Lese Funktion zum Beenden der Aktor-Steuerung ein.
            getEndText((ActuatorsWorkFragment) fragmentRef.get()).setText(TranslationManager.
                    getTextForGroup(actuatorInfo.getLevel(),
                            TranslationManager.TextGroup.LNG_ACTUATORS));
            // Beende Anzeige des Fortschrittsbalken.
            getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setVisibility(ProgressBar.INVISIBLE);
            getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setProgress(0);
            getStatusText((ActuatorsWorkFragment) fragmentRef.get()).setVisibility(TextView.INVISIBLE);

            super.onCancelled();
        }

    }

    /**
     * Runs one step per instance: the job passed to execute picks what doInBackground does, and
     * actionType, set separately, picks what onPreExecute and showResult change on screen. The
     * callers in this class set both to the same value.
     */
    static class ActuatorStepTask extends AsyncTask<ActuatorJob, Integer, Void> {
        // Nutzung WeakReference, um Referenz zum Fragment, von dem der Task aufgerufen wurde,
        // vorzuhalten.
        private WeakReference fragmentRef;
        int actuatorId;
        /**
         * Slider reading taken in onPreExecute and written with the ON command.
         */
        int actuatorValue;
        ActuatorRecord actuatorInfo;
        EcuResponse result;
        /**
         * Seconds to wait, taken from the delay of the command that matches actionType; it is 0
         * when the record has no such command.
         */
        int duration = 0;
        // Ergebnis des Tests.
        boolean succeeded;
        // Art der Aktor-Aktion
        ActuatorJob actionType;

        public void setFragmentRef(WeakReference fragmentRef) {
            this.fragmentRef = fragmentRef;
        }

        void setActuatorId(int actId) {
            actuatorId = actId;
        }

        /**
         * Must be set before execute, because onPreExecute switches on it.
         */
        public void setActionType(ActuatorJob actionType) {
            this.actionType = actionType;
        }

        @Override
        protected void onProgressUpdate(Integer ... values) {
            super.onProgressUpdate(values);
            // Drops progress that arrives after the fragment is gone.
            if (fragmentRef.get() == null) return;
            getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setProgress(values[0]);
        }

        @Override
        protected Void doInBackground(ActuatorJob ... jobs) {
            // Copy of the duration worked out in onPreExecute, used as the loop count.
            int d = duration;
            // The step is skipped when the fragment is gone or detached from its activity.
            if (fragmentRef.get() != null && ((ActuatorsWorkFragment) fragmentRef.get()).getActivity() != null) {
                // Anzuzeigende Seite verfügbar.
                Cu cu = CarSelector.Companion.getInstance().getCu();
                // START and END only query the control unit and store the answer in succeeded; ON
                // and OFF write to the actuator. Any other job, RUN included, throws.
                switch (jobs[0]) {
                    case ACTUATOR_START:
                        succeeded = cu.isConnected();
                        break;
                    case ACTUATOR_END:
                        succeeded = cu.isWritable();
                        break;
                    case ACTUATOR_ON:
                        result = cu.writeState(actuatorId, ActuatorJob.ACTUATOR_ON, actuatorValue);
                        break;
                    case ACTUATOR_OFF:
                        result = cu.writeState(actuatorId, ActuatorJob.ACTUATOR_OFF, 0);
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + jobs[0]);
                }
                // Wartezeit für Ausführnung abwarten.
                try {
                    // Same one-second wait as in ActuatorWorkTask, but with no cancellation check.
                    for (int i = 0; i < d; i++) {
                        // Fortschritt übermitteln.
                        publishProgress(i + 1);
                        // Warte eine Sekunde.
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Info zum Aktor abrufen.
            actuatorInfo = CarSelector.Companion.getInstance()
                    .getCu()
                    .getDataSetSnapshot()
                    .getRecord(actuatorId);
            // Also looked up for START and END, so a delay on those commands makes the step wait
            // as well, though the bar is not shown for them.
            CommandRecord run = actuatorInfo.findCommand(actionType);
            if (run != null) {
                duration = run.getDelay();
            }
            // START and END match no case here, so they leave the buttons and progress bar
            // unchanged before the step.
            switch (actionType) {
                case ACTUATOR_RUN:
                    // Setze Default-Werte für Anzeige.
                    // Taste für "Start" inaktiv.
                    setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getStartButton((ActuatorsWorkFragment) fragmentRef.get()), false);
                    // Lese Funktion zum Beenden der Aktor-Steuerung ein.
                    getEndText((ActuatorsWorkFragment) fragmentRef.get()).setText(TranslationManager.
                            getTextForGroup(actuatorInfo.getDelay(),
                                    TranslationManager.TextGroup.LNG_ACTUATORS));
                    // The bar is shown only for a positive delay; its maximum equals the number of
                    // seconds waited.
                    if (duration > 0) {
                        // Fortschrittsbalken einrichten.
                        getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setMax(duration);
                        getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setVisibility(ProgressBar.VISIBLE);
                        getStatusText((ActuatorsWorkFragment) fragmentRef.get()).setVisibility(TextView.VISIBLE);
                    }
                    break;
                case ACTUATOR_ON:
                    // Taste für "Start" inaktiv.
                    setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getStartButton((ActuatorsWorkFragment) fragmentRef.get()), false);
                    // Taste für "Abbrechen" aktiv.
                    setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getCancelButton((ActuatorsWorkFragment) fragmentRef.get()), true);
                    // Lese Funktion zum Beenden der Aktor-Steuerung ein.
                    getEndText((ActuatorsWorkFragment) fragmentRef.get()).setText(TranslationManager.
                            getTextForGroup(actuatorInfo.getDelay(),
                                    TranslationManager.TextGroup.LNG_ACTUATORS));
                    if (duration > 0) {
                        // Fortschrittsbalken einrichten.
                        getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setMax(duration);
                        getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setVisibility(ProgressBar.VISIBLE);
                        getStatusText((ActuatorsWorkFragment) fragmentRef.get()).setVisibility(TextView.VISIBLE);
                    }
                    break;
                // OFF puts the buttons back to idle before the write is sent.
                case ACTUATOR_OFF:
                    // Taste für "Start" aktiv.
                    setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getStartButton((ActuatorsWorkFragment) fragmentRef.get()), true);
                    // Taste für "Abbrechen" inaktiv.
                    setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getCancelButton((ActuatorsWorkFragment) fragmentRef.get()), false);
                    break;
            }
            // Initialisiere Ergebnis der Hintergrundtask.
            result = new EcuResponse();
            // Lese Schieberegler-Wert ein.
            actuatorValue = getSeekBar((ActuatorsWorkFragment) fragmentRef.get()).getProgress();
        }

        @Override
        protected void onPostExecute(Void result) {
            // Reached only after a normal completion.
            showResult(result);
        }

        /**
         * Whenever the fragment still exists, this sets Start on and Cancel off, so even a START
         * step from onStart leaves the buttons in idle state; texts and the bar are reset only for
         * RUN, ON and OFF.
         */
        protected void showResult(Void result) {
            if (fragmentRef.get() == null) return;
            // Taste für "Start" wieder aktiv.
            setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getStartButton((ActuatorsWorkFragment) fragmentRef.get()), true);
            // Taste für "Abbrechen" wieder inaktiv.
            setButtonEnabled((ActuatorsWorkFragment) fragmentRef.get(), getCancelButton((ActuatorsWorkFragment) fragmentRef.get()), false);
            switch (actionType) {
                case ACTUATOR_RUN:
                case ACTUATOR_ON:
                case ACTUATOR_OFF:
                    // Lese Funktion zum Beenden der Aktor-Steuerung ein.
                    getEndText((ActuatorsWorkFragment) fragmentRef.get()).setText(TranslationManager.
                            getTextForGroup(actuatorInfo.getLevel(),
                                    TranslationManager.TextGroup.LNG_ACTUATORS));
                    // Beende Anzeige des Fortschrittsbalken.
                    getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setVisibility(ProgressBar.INVISIBLE);
                    getProgressBar((ActuatorsWorkFragment) fragmentRef.get()).setProgress(0);
                    getStatusText((ActuatorsWorkFragment) fragmentRef.get()).setVisibility(TextView.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Log tag shared by both task classes.
     */
    private static final String TAG = "ACTUATOR AsyncTask";
    // Datenteile, die von außen mitgegeben wurden, z.B. bei dem Erzeugen des Fragments.
    private static final String ITEM_ID = "id";
    /**
     * Id of the chosen list entry, used to limit the buttons in the non-professional version.
     */
    private int itemId;
    private static final String ACTUATOR_ID = "actuator_id";
    /**
     * Record key for the actuator, handed to every task and to refreshTexts.
     */
    private int actuatorId;

    // Fragmentdaten.
    private boolean isProfessional;
    // Text zum Aktortest.
    private TextView startText;
    private TextView unusedText;
    private TextView endText;
    /**
     * Shown together with the progress bar while a timed step runs.
     */
    private TextView statusText;
    // Fortschrittsbalken.
    private ProgressBar progressBar;
    // Taste für "Start"
    private View startButton;
    // Taste für "Abbrechen"
    private View cancelButton;
    // Schieberegler für Aktorwert
    private SeekBar seekBar;
    // Text für Wert des Schiebereglers
    private TextView seekValueText;


    // SUB-Task für Durchführung des Tests.
    private ActuatorsWorkFragment.ActuatorWorkTask workTask;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the ids
     * come from the arguments instead.
     */
    public ActuatorsWorkFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param parm1 Id of selected actor list item.
     * @param parm2 Id of defined actor
     * @return A new instance of fragment ActuatorsWorkFragment.
     */
    public static ActuatorsWorkFragment createWithIds(int parm1, int parm2) {
        // The ids are stored in the arguments Bundle so they survive recreation; onCreate reads
        // them back.
        FileLogger.writeRuntime("ActuatorsWorkFragment", "newInstance");
        ActuatorsWorkFragment fragment = new ActuatorsWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ITEM_ID, parm1);
        bundle.putInt(ACTUATOR_ID, parm2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both ids keep their default of 0.
        if (getArguments() != null) {
            itemId = getArguments().getInt(ITEM_ID);
            actuatorId = getArguments().getInt(ACTUATOR_ID);
        }
        // Abfrage, ob Version mit vollem Funktionsumfang vorhanden.
        isProfessional = VersionManager.isVersionAvailable(VersionManager.Version.V_PROFESSIONAL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar bar = activity.getSupportActionBar();
            if (bar != null) {
                bar.setTitle(StringIds.titleActuatorsWork);
            }
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragmentActuatorsWork, container, false);
        // Taste für "Start"
        startButton = view.findViewById(ViewIds.buttonStart);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the professional version, only item ids below 1 may start a test: id 0
                // starts, id 1 shows the toast.
                if (!isProfessional && itemId >= 1) {
                    String msg = String.format(getString(StringIds.messageProVersionOnly), VersionManager.getVersionLabel());
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    startWork(ActuatorsWorkFragment.this);
                }
            }
        });
        // Taste für "Abbrechen"
        cancelButton = view.findViewById(ViewIds.buttonCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the limit is above 1, so in the non-professional version ids 0 and 1 may
                // cancel.
                if (!isProfessional && itemId > 1) {
                    String msg = String.format(getString(StringIds.messageProVersionOnly), VersionManager.getVersionLabel());
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                } else if (workTask != null) {
                    // cancel(true) interrupts the running sleep; only the task stored by the
                    // latest startWorkTask is reached.
                    workTask.cancel(true);
                }
            }
        });
        // Text zum Starten des Aktortests
        startText = (TextView) view.findViewById(ViewIds.textStart);
        // Text, auch situationsabhängig gefüllt
        endText = (TextView) view.findViewById(ViewIds.textEnd);
        unusedText = (TextView) view.findViewById(ViewIds.textUnused);
        // The unused text is hidden and filled with a dash.
        unusedText.setVisibility(TextView.GONE);
        unusedText.setText("-");
        // Text für Wert des Schiebereglers
        seekValueText = (TextView) view.findViewById(ViewIds.textSeekValue);
        // The value text and slider are hidden, but the listener still keeps the text in step with
        // the slider position plus unit.
        seekValueText.setVisibility(TextView.GONE);
        // Schieberegler konfigurieren.
        seekBar = (SeekBar) view.findViewById(ViewIds.seekBarValue);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Hänge Maßeinheit dran.
                String unit = progress + TranslationManager.getString(StringIds.stringUnit);
                // Führe Anzeige durch.
                getSeekValueText(ActuatorsWorkFragment.this).setText(unit);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The slider is hidden, yet the tasks still read its current progress as the value to
        // write.
        seekBar.setVisibility(SeekBar.GONE);
        // Fortschrittsbalken einsetzen.
        progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
        // The maximum stays 0 until a task sets it to a delay.
        progressBar.setMax(0);
        progressBar.setVisibility(ProgressBar.INVISIBLE);
        // Statuszeile
        statusText = (TextView) view.findViewById(ViewIds.textStatus);
        statusText.setVisibility(TextView.INVISIBLE);
        // Lese Text zum Starten des Aktor-Test ein.
        refreshTexts();
        // The view is returned after refreshTexts, so the texts and Cancel visibility are set
        // before first display.
        return view;
    }

    /**
     * Fills the start and end texts from the record through the actuator text group; it must run
     * after cancelButton is found, because it may hide it.
     */
    private void refreshTexts() {
        // Info zum Aktor abrufen.
        ActuatorRecord actuatorInfo = CarSelector.Companion.getInstance()
                .getCu()
                .getDataSetSnapshot()
                .getRecord(actuatorId);
        // Lese Text zum Starten des Aktor-Tests.
        startText.setText(TranslationManager.
                getTextForGroup(actuatorInfo.getType(),
                        TranslationManager.TextGroup.LNG_ACTUATORS));
        // Lese Text zum Beenden des Aktor-Tests ein.
        endText.setText(TranslationManager.
                getTextForGroup(actuatorInfo.getDuration(),
                        TranslationManager.TextGroup.LNG_ACTUATORS));
        // Wenn die Aktor-Deaktivierung möglich ist, kann der Test durch den Nutzer abgebrochen
        // werden.
        if (!actuatorInfo.hasOff()) {
            // Taste für "Cancel" bleibt ausgeblendet.
            cancelButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs the END step on every pause without waiting for it (see runEndAction).
     */
    @Override
    public void onPause() {
        // Queues the END step before the framework's pause handling.
        runEndAction();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Queues the START step each time the fragment starts; AsyncTask.execute runs tasks one
        // after another, so a test begun afterwards runs behind it.
        runStartAction();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Creates a new ActuatorWorkTask and keeps it in workTask for the Cancel button; the id and
     * reference are set before execute because onPreExecute runs inside that call.
     */
    private void startWorkTask() {
        FileLogger.logError(getClass().getName());
        workTask = new ActuatorWorkTask();
        workTask.setFragmentRef(new WeakReference(this));
        workTask.setActuatorId(actuatorId);
        workTask.execute();
    }

    /**
     * START step: a connection check, with the buttons left to showResult.
     */
    private void runStartAction() {
        FileLogger.logError(getClass().getName());
        ActuatorStepTask actionTask = new ActuatorStepTask();
        actionTask.setFragmentRef(new WeakReference(this));
        actionTask.setActuatorId(actuatorId);
        actionTask.setActionType(ActuatorJob.ACTUATOR_START);
        actionTask.execute(ActuatorJob.ACTUATOR_START);
    }

    private void runEndAction() {
        FileLogger.logError(getClass().getName());
        ActuatorsWorkFragment.ActuatorStepTask actionTask = new ActuatorsWorkFragment.ActuatorStepTask();
        actionTask.setFragmentRef(new WeakReference(this));
        actionTask.setActuatorId(actuatorId);
        actionTask.setActionType(ActuatorJob.ACTUATOR_END);
        // The END step runs in the background after any task queued before it, such as a running
        // ActuatorWorkTask; the pause goes on without waiting.
        actionTask.execute(ActuatorJob.ACTUATOR_END);
    }

    /**
     * Sets enabled and clickable together and tints the background to match.
     */
    private void applyEnabledStyle(View button, Boolean isActive) {
        button.setEnabled(isActive);
        button.setClickable(isActive);
        Drawable background = button.getBackground();
        if (isActive) {
            background.setColorFilter(null);
        } else {
            // MULTIPLY with gray darkens the background of an inactive button; a null filter
            // removes the tint again.
            background.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    // Getter für die verwendeten "static"-Klassen.
    static ActuatorWorkTask getWorkTask(ActuatorsWorkFragment fragment) {
        // These static accessors let the static task classes reach private fields through the
        // fragment object taken from their WeakReference.
        return fragment.workTask;
    }

    static View getCancelButton(ActuatorsWorkFragment fragment) {
        return fragment.cancelButton;
    }

    static View getStartButton(ActuatorsWorkFragment fragment) {
        return fragment.startButton;
    }

    static boolean getProfessional(ActuatorsWorkFragment fragment) {
        return fragment.isProfessional;
    }

    static int getItemId(ActuatorsWorkFragment fragment) {
        return fragment.itemId;
    }

    static ProgressBar getProgressBar(ActuatorsWorkFragment fragment) {
        return fragment.progressBar;
    }

    static SeekBar getSeekBar(ActuatorsWorkFragment fragment) {
        return fragment.seekBar;
    }

    static TextView getEndText(ActuatorsWorkFragment fragment) {
        return fragment.endText;
    }

    static TextView getSeekValueText(ActuatorsWorkFragment fragment) {
        return fragment.seekValueText;
    }

    static TextView getStatusText(ActuatorsWorkFragment fragment) {
        return fragment.statusText;
    }

    static void startWork(ActuatorsWorkFragment fragment) {
        // Used by the Start button's listener to begin a full test.
        fragment.startWorkTask();
    }

    static void setButtonEnabled(ActuatorsWorkFragment fragment, View button, Boolean isActive) {
        // Used by both task classes to change a button from their UI callbacks.
        fragment.applyEnabledStyle(button, isActive);
    }
}
