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

import app.catalog.CarSelector;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;
import de.lorbetor.rallemex.R;
import logging.FileLogger;

/**
 * Connection test of the selected control unit: the start button asks whether the unit answers
 * and shows the outcome.
 */
public class ConnectionTestFragment extends Fragment {
    private TextView statusView;

    public static ConnectionTestFragment newInstance() {
        return new ConnectionTestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.connectionTestTitle);
            }
        }
        View view = inflater.inflate(R.layout.fragment_connection_test, container, false);
        statusView = view.findViewById(R.id.statusText);
        view.findViewById(R.id.actionButton).setOnClickListener(v -> {
            FileLogger.logError(getClass().getName());
            new TestTask().execute();
        });
        return view;
    }

    private class TestTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            statusView.setText(R.string.pleaseWait);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Cu cu = CarSelector.Companion.getInstance().getCu();
            return cu != null && cu.isConnected();
        }

        @Override
        protected void onPostExecute(Boolean connected) {
            statusView.setText(connected ? R.string.connectionOk : R.string.connectionFailed);
        }
    }
}
