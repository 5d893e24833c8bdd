/*
 * Shows one adaptation entry from the control unit's group list and runs steps on it, each through
 * a static AsyncTask that reaches the fragment through a WeakReference and the static getters.
 * Each task shows a cancelable ProgressDialog while busy. onCreateView starts InfoLoadTask to fill
 * the title and description. onResume runs ProgressTask with code 100, the action button runs it
 * with code 1, and onPause runs it with code 200 and blocks until that step has run. A
 * ProgressTask result shows only when its TestResult carries a non-empty message: the hint text
 * appears and the action button is disabled.
 */
package actuators;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ids.LayoutIds;
import ids.StringIds;
import ids.ViewIds;
import app.model.ResetReadCommand;
import app.model.TestResult;
import app.rallemex.VersionManager;
import app.catalog.CarSelector;
import logging.FileLogger;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BikeAdaptationWorkFragment#createWithId} factory method to
 * create an instance of this fragment.
 */
public class BikeAdaptationWorkFragment extends Fragment {

    // Anzeigedaten laden.
    static class InfoLoadTask extends AsyncTask<Void, Void, Void> {
        // Nutzung WeakReference, um Referenz zum Fragment, von dem der Task aufgerufen wurde,
        // vorzuhalten.
        private WeakReference fragmentRef;
        /**
         * Entry at position workItemId of the group list, fetched in the background and read by
         * showInfo.
         */
        ResetReadCommand info;
        /**
         * Opened in onPreExecute and closed in showInfo.
         */
        ProgressDialog dialog;

        public void setFragmentRef(WeakReference fragmentRef) {
            this.fragmentRef = fragmentRef;
        }

        @Override
        protected Void doInBackground(Void... params) {
            Cu cu = CarSelector.Companion.getInstance().getCu();
            // The group list is read off the UI thread; the cast requires the entry to be a
            // ResetReadCommand.
            info = (ResetReadCommand) cu.getGroupList().get(
                    getWorkItemId((BikeAdaptationWorkFragment) fragmentRef.get()));
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs inside execute on the UI thread, so the fragment must still be attached to give
            // a context for the dialog.
            dialog = new ProgressDialog(((BikeAdaptationWorkFragment) fragmentRef.get()).getContext());
            dialog.setCancelable(true);
            dialog.setMessage(((BikeAdaptationWorkFragment) fragmentRef.get()).getText(StringIds.progressMessage));
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            showInfo(result);
        }

        protected void showInfo(Void result) {
            // The dialog is dismissed before the texts are filled.
            dialog.dismiss();
            // Daten einblenden.
            getTitleText((BikeAdaptationWorkFragment) fragmentRef.get()).setText(info.getDescription());
            getDescriptionText((BikeAdaptationWorkFragment) fragmentRef.get()).setText(info.getDescriptionLong());
        }
    }

    // Führt den gewählten Befehl mit Fortschrittsdialog aus.
    static class ProgressTask extends AsyncTask<Integer, Void, Void> {
        // Nutzung WeakReference, um Referenz zum Fragment, von dem der Task aufgerufen wurde,
        // vorzuhalten.
        private WeakReference fragmentRef;
        /**
         * Replaced only by the code 1 read; codes 100 and 200 leave the TestResult created in
         * onPreExecute in place.
         */
        TestResult resultInfo;
        /**
         * Set by codes 100 and 200; showResult does not read it.
         */
        boolean success;
        ProgressDialog dialog;

        public void setFragmentRef(WeakReference fragmentRef) {
            this.fragmentRef = fragmentRef;
        }

        @Override
        protected Void doInBackground(Integer... params) {
            Cu cu = CarSelector.Companion.getInstance().getCu();
            // Code 100 asks isBusy, code 200 asks isFaultSupported, and code 1 reads fault codes
            // for workItemId; any other code does nothing.
            switch (params[0]) {
                case 100:
                    success = cu.isBusy();
                    break;
                case 200:
                    success = cu.isFaultSupported();
                    break;
                case 1:
                    resultInfo = cu.readFaultCodesNow(getWorkItemId((BikeAdaptationWorkFragment) fragmentRef.get()));
                    break;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Initialisiere Ergebnis der Hintergrundtask.
            resultInfo = new TestResult(false, "");
            // The dialog is created before doInBackground starts and stays until showResult.
            dialog = new ProgressDialog(((BikeAdaptationWorkFragment) fragmentRef.get()).getContext());
            dialog.setCancelable(true);
            dialog.setMessage(((BikeAdaptationWorkFragment) fragmentRef.get()).getText(StringIds.progressMessage));
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            showResult(result);
        }

        protected void showResult(Void result) {
            dialog.dismiss();
            // The hint appears only when the message has at least one character; for example, a
            // code 1 read whose TestResult carries a message shows that message.
            if (resultInfo.getMessage().length() > 0) {
                getHintText((BikeAdaptationWorkFragment) fragmentRef.get()).setVisibility(TextView.VISIBLE);
                getHintText((BikeAdaptationWorkFragment) fragmentRef.get()).setText(resultInfo.getMessage());
                // Once a message has been shown, the action button stays disabled on this view.
                getActionButton((BikeAdaptationWorkFragment) fragmentRef.get()).setEnabled(false);
            }
        }
    }

    // Datenteile, die von außen mitgegeben wurden, z.B. bei dem Erzeugen des Fragments.
    private static final String ITEM_ID = "id";
    /**
     * Position in the group list and the basis for the professional-version limit.
     */
    private int workItemId;

    // Fragmentdaten.
    private boolean professional;
    // Texte der Anzeige.
    private TextView titleText;
    private TextView descriptionText;
    private TextView hintText;
    // Ausführen
    private View actionButton;

    /**
     * The framework recreates fragments through this constructor; the id comes from the arguments.
     */
    public BikeAdaptationWorkFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param parm1 Id of selected list item.
     * @return A new instance of fragment BikeAdaptationWorkFragment.
     */
    public static BikeAdaptationWorkFragment createWithId(int parm1) {
        // The id goes into the arguments Bundle so it survives recreation; onCreate reads it back.
        FileLogger.writeRuntime("BikeAdaptationWorkFragment", "newInstance");
        BikeAdaptationWorkFragment fragment = new BikeAdaptationWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ITEM_ID, parm1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, workItemId stays 0.
        if (getArguments() != null) {
            workItemId = getArguments().getInt(ITEM_ID);
        }
        // Abfrage, ob Version mit vollem Funktionsumfang vorhanden.
        professional = VersionManager.isVersionAvailable(VersionManager.Version.V_PROFESSIONAL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar bar = activity.getSupportActionBar();
            if (bar != null) {
                bar.setTitle(StringIds.titleBikeAdaptation);
            }
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragmentBikeAdaptationWork, container, false);
        // Taste  zum Ausführen der Tätigkeit.
        actionButton = view.findViewById(ViewIds.buttonAction);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ausführung für weitere Einträge nur in der Vollversion möglich.
                if (!professional && workItemId > 1) {
                    // Without the professional version, ids 0 and 1 may run; higher ids show the
                    // toast.
                    String msg = String.format(getString(StringIds.messageProVersionOnly), VersionManager.getVersionLabel());
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    runAction(BikeAdaptationWorkFragment.this);
                }
            }
        });
        // Kopftext
        titleText = (TextView) view.findViewById(ViewIds.textTitle);
        // Text für Beschreibung
        descriptionText = (TextView) view.findViewById(ViewIds.textDescription);
        hintText = (TextView) view.findViewById(ViewIds.textHint);
        // The hint stays hidden until a ProgressTask result carries a message.
        hintText.setVisibility(TextView.GONE);
        hintText.setText("-");
        // The entry texts are loaded again each time the view is created.
        loadInfo();
        return view;
    }

    @Override
    public void onPause() {
        // startFinish blocks until its background step is done, so the pause waits for code 200.
        startFinish();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Code 100 runs on every resume, after the framework's own resume handling.
        startPrepare();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Code 1 runs on each accepted press of the action button.
     */
    private void startFetch() {
        FileLogger.logError(getClass().getName());
        ProgressTask groupTask = new ProgressTask();
        groupTask.setFragmentRef(new WeakReference(this));
        groupTask.execute(1);
    }

    private void startPrepare() {
        FileLogger.logError(getClass().getName());
        ProgressTask referenceTask = new ProgressTask();
        referenceTask.setFragmentRef(new WeakReference(this));
        referenceTask.execute(100);
    }

    private void startFinish() {
        FileLogger.logError(getClass().getName());
        ProgressTask referenceTask = new ProgressTask();
        referenceTask.setFragmentRef(new WeakReference(this));
        try {
            // get blocks the UI thread until doInBackground returns; the dialog is dismissed later
            // by onPostExecute. Failures are only printed, and the pause goes on.
            referenceTask.execute(200).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    private void loadInfo() {
        FileLogger.logError(getClass().getName());
        InfoLoadTask infoTask = new InfoLoadTask();
        infoTask.setFragmentRef(new WeakReference(this));
        // The info task runs in the background; the texts are filled in when its onPostExecute
        // runs.
        infoTask.execute();
   }

    // Getter für die verwendeten "static"-Klassen.
    static View getActionButton(BikeAdaptationWorkFragment fragment) {
        return fragment.actionButton;
    }

    static boolean isProfessional(BikeAdaptationWorkFragment fragment) {
        return fragment.professional;
    }

    static int getWorkItemId(BikeAdaptationWorkFragment fragment) {
        return fragment.workItemId;
    }

    static TextView getDescriptionText(BikeAdaptationWorkFragment fragment) {
        return fragment.descriptionText;
    }

    static TextView getHintText(BikeAdaptationWorkFragment fragment) {
        return fragment.hintText;
    }

    static TextView getTitleText(BikeAdaptationWorkFragment fragment) {
        return fragment.titleText;
    }

    static void runAction(BikeAdaptationWorkFragment fragment) {
        // Used by the action button's listener after the version check.
        fragment.startFetch();
    }
}
