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

/**
 * Three buttons run runAction with index 0, 1 or 2 on the selected control unit and show the
 * returned message.
 */
public class IndexedActionFragment extends Fragment {

    private CarSelector session;

    private boolean ultimateEnabled;

    private TextView statusText;

    public static IndexedActionFragment newInstance() {
        IndexedActionFragment f = new IndexedActionFragment();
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
                actionBar.setTitle(StringIds.stringId9);
        }

        View view = inflater.inflate(LayoutIds.layoutId5, container, false);

        Button indexButton1 = view.findViewById(ViewIds.viewId21);

        indexButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startAction(0);
            }
        });

        Button indexButton2 = view.findViewById(ViewIds.viewId19);

        indexButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startAction(1);
            }
        });

        Button indexButton3 = view.findViewById(ViewIds.viewId20);

        indexButton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startAction(2);
            }
        });

        statusText = view.findViewById(ViewIds.viewId10);
        statusText.setText(StringIds.stringId16);

        return view;
    }

    private void startAction(int index) {

        FileLogger.logError(getClass().getName());

        // execute takes Integer varargs, so the index travels as the single element read back as
        // params[0] in runAction.
        int indexInt = index;
        Integer indexInteger = Integer.valueOf(indexInt);
        Integer[] params = new Integer[1];
        params[0] = indexInteger;

        // The buttons stay enabled, so repeated clicks queue further tasks; with the default
        // serial executor of execute they run one after another.
        IndexedActionTask pollTask = new IndexedActionTask();
        pollTask.execute(params);
    }

    private class IndexedActionTask extends AsyncTask<Integer, Void, Void> {

        CarSelector session;
        ProgressDialog progressDialog;
        /**
         * Stays empty when session is null, so the status text is then cleared.
         */
        String resultText = "";

        @Override
        protected void onPreExecute() {

            if (!ultimateEnabled) {

                String msg =
                        String.format(getString(StringIds.stringId26), VersionManager.getVersionLabel());

                Toast.makeText
                        (getContext(), msg, Toast.LENGTH_SHORT).
                        show();
                // There is no onCancelled override, so after the toast no dialog appears and the
                // status text is unchanged.
                cancel(true);
            } else {
                session = IndexedActionFragment.this.session;

                progressDialog = new ProgressDialog(getActivity());

                // Not cancelable; only showResult closes it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getText(StringIds.stringId84));
                progressDialog.show();
            }
        }

        protected Void runAction(Integer... params) {

            if (session != null) {
                Cu cu = session.getCu();

                // For a cu of none of the three types, the shown message comes from this default
                // result.
                TestResult result = new TestResult();

                if (cu instanceof ControlUnitGroupA)
                    result = ((ControlUnitGroupA) cu).runAction(params[0]);
                else if (cu instanceof ControlUnitGroupB)
                    result = ((ControlUnitGroupB) cu).runAction(params[0]);
                else if (cu instanceof ControlUnitGroupC)
                    result = ((ControlUnitGroupC) cu).runAction(params[0]);
                // The message is shown whether the action succeeded or not; there is no separate
                // error path.
                resultText = result.getMessage();
            }
            return null;
        }

        @Override
        protected Void doInBackground(Integer... params) {

            return runAction(params);
        }

        protected void showResult(Void aVoid) {

            if (progressDialog != null) progressDialog.dismiss();

            statusText.setText(resultText);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showResult(aVoid);
        }
    }

}
