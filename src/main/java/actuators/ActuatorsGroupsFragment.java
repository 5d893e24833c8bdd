/*
 * Shows the actuator groups from the current control unit's data snapshot as a list and opens the
 * actuator list for a tapped group. onCreateView inflates the list layout, keeps the container and
 * starts LoadGroupsTask. The task builds the adapter on the main thread, fills it on a worker
 * thread, then attaches it to the list and registers the fragment as click listener. Taps past the
 * first two rows are refused unless proMode was set in onCreate. The task reaches the fragment
 * only through a weak reference.
 */
package actuators;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.BikeListAdapter;
import lists.ListType;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.rallemex.VersionManager;
import app.catalog.CarSelector;
import device.actuator.ActuatorGroup;
import logging.FileLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Display Actuator Groups.
 */
@SuppressWarnings("SpellCheckingInspection")
public class ActuatorsGroupsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Parent passed to onCreateView; its id is the target of the replace in onItemClick, so it
     * must be set before any row can be tapped.
     */
    private ViewGroup container;
    /**
     * Set once in onCreate from the version check; when false, positions 2 and higher only show a
     * toast.
     */
    private boolean proMode;

    /**
     * The weak reference lets the fragment be collected while the task is still running.
     */
    private void loadGroups() {
        FileLogger.logError(getClass().getName());
        LoadGroupsTask task = new LoadGroupsTask();
        task.setFragment(new WeakReference(this));
        task.execute();
    }

    public static ActuatorsGroupsFragment newInstance() {
        FileLogger.writeRuntime("ActuatorsGroupsFragment", "newInstance");
        ActuatorsGroupsFragment fragment = new ActuatorsGroupsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proMode = VersionManager.isVersionAvailable(VersionManager.Version.V_BASIC);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(StringIds.actuatorsTitle); // Set activity title
            }
        }
        View view = inflater.inflate(LayoutIds.listLayout, container, false);
        // Kept for onItemClick, which swaps the next fragment into this same container.
        this.container = container;

        // Loading starts before the view is returned, so the rows are bound later in showResult
        // through getView rather than through this view.
        loadGroups();

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View row, int i, long id) {
        if (!proMode && i > 1) { // only the first two groups are available without the basic version
            // The version label is formatted into the versionRequired text, which names the
            // version needed.
            Toast.makeText(getContext(),
                    String.format(getString(StringIds.versionRequired), VersionManager.getVersionLabel()),
                    Toast.LENGTH_SHORT).show();
        } else {
            BikeListAdapter.Row bikeRow = (BikeListAdapter.Row) adapterView.getAdapter().getItem(i);
            int actId = bikeRow.id;
            // Rows with a negative id are not opened.
            if (actId > -1) {
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                if (activity != null) {
                    Fragment listFrag = ActuatorsListFragment.newInstance(actId);
                    FragmentTransaction transaction =
                            activity.getSupportFragmentManager().beginTransaction();
                    // The group list is replaced in place and put on the back stack, so Back
                    // returns to it.
                    transaction.replace(container.getId(), listFrag);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Result type is Void, so the filled adapter is passed from the worker thread to onPostExecute
     * through the field instead of the return value.
     */
    static class LoadGroupsTask extends AsyncTask<Void, Void, Void> {
        BikeListAdapter adapter;
        private WeakReference<ActuatorsGroupsFragment> fragmentRef;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread inside execute(), so setFragment must have been called
            // first; the adapter is built only when a context exists.
            Context context = fragmentRef.get().getContext();
            if (context != null)
                adapter = new BikeListAdapter(context, ListType.LIST_NO_PIC);
        }

        protected Void loadInBackground(Void... params) {
            if (fragmentRef.get().getActivity() != null) {
                // Each group from the snapshot becomes one row through toPacket, in the snapshot's
                // order.
                ArrayList<ActuatorGroup> actuatorGroups = CarSelector.Companion.getInstance().getCu().getDataSetSnapshot().getGroups();
                for (ActuatorGroup g : actuatorGroups) adapter.addBikeRecord(g.toPacket());
            }
            return null;
        }

        protected void showResult(Void p) {
            ActuatorsGroupsFragment fragment = fragmentRef.get();
            // If the fragment has been collected, nothing is bound.
            if (fragment == null) return;
            View view = fragment.getView();
            if (view!=null) {
                ListView listView = view.findViewById(android.R.id.list);
                TextView emptyView = view.findViewById(android.R.id.empty);
                listView.setEmptyView(emptyView);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(fragmentRef.get());
                // With zero rows the list shows the empty view, so it is given the noEntries text.
                if (adapter.getCount() < 1) {
                    emptyView.setText(fragmentRef.get().getString(StringIds.noEntries));
                }
            }
        }

        public void setFragment(WeakReference b) {
            fragmentRef = b;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Void doInBackground(Void... voids) {
            return loadInBackground(voids);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Void result) {
            showResult(result);
        }
    }
}
