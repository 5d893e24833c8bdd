package app.diag.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.bms.ChassisElectronicsHigh;
import app.catalog.CarSelector;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import de.lorbetor.rallemex.R;
import logging.FileLogger;

/**
 * Status scan of the chassis electronics: the start button reads the unit's status text and its
 * two status flags and shows them.
 */
public class ScanFragment extends Fragment {
    private TextView statusView;

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.statusScanTitle);
            }
        }
        View view = inflater.inflate(R.layout.fragment_connection_test, container, false);
        statusView = view.findViewById(R.id.statusText);
        view.findViewById(R.id.actionButton).setOnClickListener(v -> {
            FileLogger.logError(getClass().getName());
            new ScanTask().execute();
        });
        return view;
    }

    private class ScanTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            statusView.setText(R.string.pleaseWait);
        }

        @Override
        protected String doInBackground(Void... voids) {
            Cu cu = CarSelector.Companion.getInstance().getCu();
            if (!(cu instanceof ChassisElectronicsHigh)) {
                return "";
            }
            ChassisElectronicsHigh unit = (ChassisElectronicsHigh) cu;
            return unit.getStatusText().getMessage() + "\n"
                    + statusView.getContext().getString(R.string.statusFlags, unit.hasStatusFlag(0), unit.hasStatusFlag(1));
        }

        @Override
        protected void onPostExecute(String text) {
            statusView.setText(text);
        }
    }
}
