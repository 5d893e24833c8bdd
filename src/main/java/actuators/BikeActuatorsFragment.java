/*
 * Lists the actuators reported by the selected control unit and opens the work screen for the one
 * tapped. A background task fills a list adapter with one row per supported group. It then binds
 * the adapter to the list in the inflated layout and makes the fragment its click listener. The
 * row position is passed on as the actuator index, so it lines up with the order of
 * getSupportedGroups.
 */
package actuators;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.BikeListAdapter;
import app.catalog.CarSelector;
import ids.LayoutIds;
import ids.StringIds;
import lists.ListType;
import logging.FileLogger;
import app.model.OnOffCommand;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BikeActuatorsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Parent view passed to onCreateView; its id is the target of the replace transaction in
     * onItemClick.
     */
    private ViewGroup container;

    private void loadActuators() {
        FileLogger.logError(getClass().getName());
        ActuatorsLoadTask task = new ActuatorsLoadTask();
        task.setFragmentRef(new WeakReference<Fragment>(this));
        task.execute();
    }

    /**
     * The adapter is created on the UI thread in onPreExecute, filled in doInBackground, and
     * attached to the list only in onPostExecute.
     */
    static class ActuatorsLoadTask extends AsyncTask<Void, Void, Void> {
        BikeListAdapter adapter;
        private WeakReference<Fragment> fragmentRef;

        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            ArrayList<OnOffCommand> l = CarSelector.Companion.getInstance().getCu().getSupportedGroups();
            for (OnOffCommand e : l) {
                // Each row shows the group's description; the "0" and 0 are passed unchanged for
                // every row.
                adapter.addRow(e.getDescription(), "0", 0);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            adapter = new BikeListAdapter(fragmentRef.get().getContext(), ListType.LIST_NO_PIC);

            // show progress dialog
            progressDialog = new ProgressDialog(fragmentRef.get().getContext());
            progressDialog.setCancelable(true);
            progressDialog.setMessage(fragmentRef.get().getText(StringIds.loadingMessage));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void v) {
            View rootView = fragmentRef.get().getView();
            // A null root view means the fragment's view is already gone; binding is skipped, but
            // the dialog is still dismissed below.
            if (rootView != null) {
                final ListView listView = rootView.findViewById(android.R.id.list);
                final TextView emptyView = rootView.findViewById(android.R.id.empty);
                listView.setEmptyView(emptyView);
                listView.setAdapter(adapter);
                // The fragment itself handles taps, so a tap reaches onItemClick with the row
                // position.
                listView.setOnItemClickListener((AdapterView.OnItemClickListener) fragmentRef.get());

                // With no supported groups, the empty view takes the list's place and shows the
                // noActuators text.
                if (adapter.getCount() < 1) {
                    emptyView.setText(fragmentRef.get().getString(StringIds.noActuators));
                }
            }
            progressDialog.dismiss();
        }

        public void setFragmentRef(WeakReference<Fragment> theRef) {
            fragmentRef = theRef;
        }
    }

    public static BikeActuatorsFragment newInstance() {
        FileLogger.writeRuntime("BikeActuatorsFragment", "newInstance");
        return new BikeActuatorsFragment();
    }

    public BikeActuatorsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // set ActionBar title
        AppCompatActivity act = (AppCompatActivity) getActivity();
        if (act != null) {
            ActionBar actionBar = act.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(StringIds.titleActuators);
            }
        }
        // Inflate the layout for this fragment
        View listViewFrameLayout = inflater.inflate(LayoutIds.listLayout, container, false);
        this.container = container;
        loadActuators();
        return listViewFrameLayout;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // show the work fragment for the selected actuator
        AppCompatActivity act = (AppCompatActivity) getActivity();
        if (act != null) {
            // Position 0 is the first row, built from the first entry of getSupportedGroups, and
            // becomes actuatorId 0.
            BikeActuatorWorkFragment newFragment = BikeActuatorWorkFragment.newInstance(position);
            FragmentTransaction transaction = act.getSupportFragmentManager().beginTransaction();
            transaction.replace(container.getId(), newFragment);
            // The back-stack entry lets Back return to this list instead of leaving the screen.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
