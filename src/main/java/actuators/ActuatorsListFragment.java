/*
 * Shows the actuators of one group as a list and opens a work screen for a tapped actuator.
 * newInstance puts the group id into the arguments, onCreate reads it back, and onCreateView
 * starts LoadActuatorsTask with that id. The task builds the adapter and shows a loading dialog on
 * the main thread, fills the adapter on a worker thread from the snapshot's actuators for the
 * group, then binds it to the list and dismisses the dialog. The fragment is held only through a
 * weak reference.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.BikeListAdapter;
import lists.ListType;
import loading.LoadingHelper;
import loading.LoadingHelperFactory;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.catalog.CarSelector;
import device.actuator.ActuatorRecord;
import logging.FileLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Display Actuators.
 */
@SuppressWarnings("SpellCheckingInspection")
public class ActuatorsListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ViewGroup container;
    /**
     * Read from the arguments in onCreate: -1 if the key is missing, left at 0 if there are no
     * arguments at all.
     */
    private int groupId;

    private void loadActuators() {
        FileLogger.logError(getClass().getName());
        LoadActuatorsTask task = new LoadActuatorsTask();
        task.setFragment(new WeakReference(this));
        // The id is copied into the task before execute, so later changes to the field do not
        // reach a running load.
        task.setGroupId(groupId);
        task.execute();
    }

    public static ActuatorsListFragment newInstance(int groupId) {
        FileLogger.writeRuntime("ActuatorsListFragment", "newInstance");
        ActuatorsListFragment fragment = new ActuatorsListFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putInt("actuatorsGroup", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            groupId = getArguments().getInt("actuatorsGroup", -1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A ClassCastException from this call is swallowed, so attaching carries on with any
        // context type.
        try {
            android.support.v4.media.session.b_2.a(context);
        } catch (ClassCastException ignore) {
            // a context of another type is ignored
        }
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
        this.container = container;

        loadActuators();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View row, int i, long id) {
        BikeListAdapter.Row bikeRow = (BikeListAdapter.Row) adapterView.getAdapter().getItem(i);
        int actId = bikeRow.id;
        if (actId > -1) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity != null) {
                // Both the list position and the row's id are handed on.
                Fragment detailsFrag = ActuatorsWorkFragment.createWithIds(i, actId);
                FragmentTransaction transaction =
                        activity.getSupportFragmentManager().beginTransaction();
                // Replaces this list in place and adds it to the back stack, so Back returns to
                // the group's actuators.
                transaction.replace(container.getId(), detailsFrag);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

    static class LoadActuatorsTask extends AsyncTask<Void, Void, Void> {
        BikeListAdapter adapter;
        private WeakReference<ActuatorsListFragment> fragmentRef;
        Integer groupIdValue;
        /**
         * Shown in onPreExecute and dismissed at the end of showActuators, on both paths.
         */
        private LoadingHelper loadingDialog;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread inside execute(); the adapter is created only when a context
            // exists.
            Context context = fragmentRef.get().getContext();
            if (context != null)
                adapter = new BikeListAdapter(context, ListType.LIST_NO_PIC);

            loadingDialog = LoadingHelperFactory.create(fragmentRef.get());
            loadingDialog.show();
        }

        protected Void loadInBackground(Void... params) {
            if (fragmentRef.get().getActivity() != null) {
                // Only the actuators for groupIdValue are read; each becomes one row through
                // toPacket.
                ArrayList<ActuatorRecord> actuators = CarSelector.Companion.getInstance().getCu().getDataSetSnapshot().getActuatorsFor(groupIdValue);
                for (ActuatorRecord rec : actuators) adapter.addBikeRecord(rec.toPacket());
            }
            return null;
        }

        protected void showActuators(Void param) {
            ActuatorsListFragment fragment = fragmentRef.get();
            // A collected fragment gives a null view, so binding is skipped but the dialog below
            // is still dismissed.
            View view = fragment != null ? fragment.getView() : null;
            if (view!=null) {
                ListView listView = view.findViewById(android.R.id.list);
                TextView emptyView = view.findViewById(android.R.id.empty);
                listView.setEmptyView(emptyView);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(fragmentRef.get());
                // With zero rows the empty view is shown with the noEntries text.
                if (adapter.getCount() < 1) {
                    emptyView.setText(fragmentRef.get().getString(StringIds.noEntries));
                }
            }
            loadingDialog.dismiss();
        }

        public void setFragment(WeakReference b) {
            fragmentRef = b;
        }

        public void setGroupId(Integer b) {
            groupIdValue = b;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Void doInBackground(Void... voids) {
            return loadInBackground(voids);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Void result) {
            showActuators(result);
        }
    }
}
