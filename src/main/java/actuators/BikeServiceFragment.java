/*
 * Shows a list of values read through the CarSelector's Cu and, while the user has pressed start,
 * keeps refreshing them. onCreateView wires the bottom navigation and launches ItemsLoadTask,
 * which fills a fresh InfoListAdapter from getSelectedValues(true) and binds it to the list. The
 * start item sets the active flag and launches DiagnosticsLoadTask, which copies the adapter's
 * items and reads each one again and again until active turns false, which both the stop item and
 * onStop do. The select item swaps in FunctionSelectionFragment on the back stack. The static
 * nested tasks reach the fragment only through a WeakReference and the static accessors below.
 */
package actuators;

import app.model.ResultItem;
import app.model.ResultList;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import app.catalog.CarSelector;
import app.diag.ui.InfoListAdapter;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.rallemex.VersionManager;
import logging.FileLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BikeServiceFragment extends Fragment implements
        View.OnClickListener {

    /**
     * The parent passed to onCreateView; its id is the target that the select action replaces with
     * FunctionSelectionFragment.
     */
    private ViewGroup container;

    /**
     * Rows shown in the list. It is created in onCreateView, then replaced in
     * ItemsLoadTask.onPreExecute and filled on that task's background thread. DiagnosticsLoadTask
     * later copies its items as the list to poll.
     */
    private InfoListAdapter adapter;

    private ProgressBar progressBar;

    /**
     * True from the start action until stop or onStop. The polling loop and publishResult both
     * read it at each step, so clearing it ends polling and makes any UI updates still queued do
     * nothing.
     */
    private boolean active;

    /**
     * Set once in onCreate; when false, publishResult shows real values only in the first two
     * rows.
     */
    private boolean basicEnabled;

    /**
     * Kept so that onDetach can cancel it; the items task is not kept.
     */
    private DiagnosticsLoadTask loadTask;

    private void loadItems() {
        FileLogger.logError(this.getClass().getName());
        var itemsLoadTask = new ItemsLoadTask();
        // The reference must be set before execute, because execute runs onPreExecute at once on
        // this thread and that method reads it.
        itemsLoadTask.setFragmentRef(new WeakReference<>(this));
        itemsLoadTask.execute();
    }

    private void loadDiagnostics() {
        FileLogger.logError(this.getClass().getName());
        // Each call overwrites the previous task reference. The start handler's active check keeps
        // repeated taps from launching extra tasks while polling is marked active.
        loadTask = new DiagnosticsLoadTask();
        loadTask.setFragmentRef(new WeakReference<>(this));
        loadTask.execute();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basicEnabled =
                VersionManager.isVersionAvailable(VersionManager.Version.V_BASIC);
    }

    /**
     * Build live data view.
     *
     * @return inflated GUI for live data.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View viewCar =
                inflater.inflate(
                        LayoutIds.fragment_bike_service, container, false
                );
        this.container = container;
        AppCompatActivity appBar =
                (AppCompatActivity) getActivity();
        // Without an activity no adapter is made here; ItemsLoadTask still creates one in
        // onPreExecute when a context exists.
        if (appBar != null) {
            adapter = new InfoListAdapter(getActivity());
            ActionBar actionBar =
                    appBar.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(
                        StringIds.title_bike_service);
            }
        }
        progressBar = viewCar.findViewById(ViewIds.progress_bar);
        BottomNavigationView bottomNavigationView =
                viewCar.findViewById(ViewIds.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        int id = item.getItemId();
                        // Start is ignored while polling is already marked active, so tapping it
                        // again does not start another loop.
                        if (id == ViewIds.action_start) {
                            if (active) {
                                return true;
                            }
                            // Set before loadDiagnostics, because the background loop exits at
                            // once if it reads false.
                            active = true;
                            loadDiagnostics();
                        } else if (id == ViewIds.action_stop) {
                            // Only clears the flag. The running loop notices at its next check and
                            // ends, and onPostExecute then stops the progress animation.
                            active = false;
                        } else if (id == ViewIds.action_select) {
                            // The selection screen replaces this one in the same container and is
                            // put on the back stack. Back returns here, onCreateView runs again
                            // and the items are reloaded.
                            var fragment =
                                    FunctionSelectionFragment.newInstance();
                            if (appBar != null) {
                                FragmentTransaction fragmentTransaction =
                                        appBar.getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.replace(
                                        getContainer(BikeServiceFragment.this).getId(),
                                        fragment
                                );
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();
                            }
                        }
                        // Every item, including ids not matched above, is reported as handled.
                        return true;
                    }
                }
        );
        loadItems();
        return viewCar;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only a task that is still running is cancelled. cancel(true) may interrupt the worker
        // thread, and onCancelled then runs instead of onPostExecute.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen ends polling, so the user must press start again on return.
        active = false;
    }

    /**
     * Load the selected items asynchronously.
     */
    static class ItemsLoadTask
            extends AsyncTask<Void, Void, Void> {

        // Weak reference to avoid memory leak.
        private WeakReference fragmentRef;
        // Dialog.
        ProgressDialog dialog;
        // Progress.
        int progress = 0;


        /**
         * Asks the Cu for its selected values with true as the argument. Every returned ResultItem
         * is appended, in order, to the adapter that onPreExecute placed on the fragment.
         */
        @Override
        protected Void doInBackground(Void... params) {
            CarSelector controller =
                    CarSelector.Companion.getInstance();
            var results = controller
                    .getCu()
                    .getSelectedValues(true);
            ArrayList<ResultItem> itemList = results.getItems();
            for (ResultItem resultItem : itemList) {
                ((BikeServiceFragment) fragmentRef.get()).adapter.addItem(resultItem);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            View v =
                    ((BikeServiceFragment) fragmentRef.get()).getView();
            // The adapter is bound only while the fragment still has a view.
            if (v == null) {
                return;
            }
            dialog.dismiss();
            ListView listView =
                    v.findViewById(ViewIds.list_items);
            // Binding happens only here, after all items are added, so the list shows the full set
            // at once.
            listView.setAdapter(((BikeServiceFragment) fragmentRef.get()).adapter);

        }

        /**
         * Runs before doInBackground. The new adapter replaces the one from onCreateView, so items
         * are added to an empty list. The dialog is not cancelable, so the wait message stays
         * until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            Context context =
                    ((BikeServiceFragment) fragmentRef.get()).getContext();
            if (context != null) {
                ((BikeServiceFragment) fragmentRef.get()).adapter =
                        new InfoListAdapter(context);
                dialog = new ProgressDialog(context);
                dialog.setCancelable(false);
                dialog.setMessage(
                        ((BikeServiceFragment) fragmentRef.get())
                                .getText(StringIds.text_please_wait)
                );
                dialog.show();
                progress = 0;
            }
        }

        /**
         * Set fragment reference as reference to avoid memory leak.
         *
         * @param fragmentRef reference from fragment.
         */
        public void setFragmentRef(WeakReference fragmentRef) {
            this.fragmentRef = fragmentRef;
        }
    }

    /**
     * Poll the values of the selected items while active.
     */
    static class DiagnosticsLoadTask
            extends AsyncTask<Void, Void, Void> {

        // Weak reference to avoid memory leak.
        private WeakReference fragmentRef;
        // List of chosen values.
        ResultList results;


        /**
         * The outer loop repeats full passes over the copied items while active, and the inner
         * check can stop a pass midway. Each read uses the item's id and index. Example: with
         * three items, rows 0, 1 and 2 are read, then 0, 1 and 2 again. The row index is copied
         * into position because the lambda needs an effectively final value.
         */
        @Override
        protected Void doInBackground(Void... params) {
            CarSelector controller =
                    CarSelector.Companion.getInstance();
            Cu cu = controller.getCu();
            while (isActive(
                    (BikeServiceFragment) fragmentRef.get())
            ) {
                for (int i = 0; i < results.getItems().size(); i++) {
                    if (!isActive(
                            (BikeServiceFragment) fragmentRef.get())
                    ) {
                        break;
                    }
                    ResultItem resultItem = (ResultItem) results.getItems().get(i);
                    ResultItem result = cu.getDataItem(resultItem.getId(), resultItem.getIndex());
                    Activity activity =
                            ((BikeServiceFragment) fragmentRef.get()).getActivity();
                    // With no activity the value just read is dropped, but the loop keeps polling.
                    if (activity != null) {
                        int position = i;
                        activity.runOnUiThread(() -> publishResult(position, result));
                    }
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread and checks active again, so updates queued before stop do not
         * change the list afterward. Example: with basic disabled, rows 0 and 1 show the value
         * read and row 2 shows the text_value_hidden string.
         */
        private void publishResult(int position, ResultItem resultItem) {
            if (isActive(
                    (BikeServiceFragment) fragmentRef.get())
            ) {
                String value;
                if (isBasicEnabled(
                        (BikeServiceFragment) fragmentRef.get())
                        || position < 2
                ) {
                    value = resultItem.getValue();
                } else {
                    value =
                            ((BikeServiceFragment) fragmentRef.get())
                                    .getString(StringIds.text_value_hidden
                                    );
                }
                // updateItemText writes the text into the row, and notifyDataSetChanged makes the
                // list redraw it.
                getAdapter(
                        (BikeServiceFragment) fragmentRef.get()
                ).updateItemText(position, value);
                getAdapter(
                        (BikeServiceFragment) fragmentRef.get()
                ).notifyDataSetChanged();
            }
        }

        @Override
        protected void onPostExecute(Void items) {
            finishLoading(items);
        }

        /**
         * Copies the adapter's current items into results on the UI thread, so the background loop
         * never walks the adapter itself; rows added to the adapter later are not polled. The
         * indeterminate bar shows that polling is running.
         */
        @Override
        protected void onPreExecute() {
            getProgressBar(
                    (BikeServiceFragment) fragmentRef.get()
            ).setIndeterminate(true);
            results = new ResultList();
            for (int i = 0; i < getAdapter(
                    (BikeServiceFragment) fragmentRef.get()
            ).getCount(); i++) {
                results.addItem(
                        getAdapter(
                                (BikeServiceFragment) fragmentRef.get()
                        ).getItem(i)
                );
            }
        }

        /**
         * Stops the progress animation once the loop has ended.
         */
        private void finishLoading(Void items) {
            getProgressBar(
                    (BikeServiceFragment) fragmentRef.get()
            ).setIndeterminate(false);
        }

        /**
         * Set fragment reference as reference to avoid memory leak.
         *
         * @param fragmentRef reference from fragment.
         */
        public void setFragmentRef(WeakReference fragmentRef) {
            this.fragmentRef = fragmentRef;
        }
    }

    /**
     * Generate instance with arguments set.
     */
    public static BikeServiceFragment newInstance(
            int liveDataId
    ) {
        BikeServiceFragment fragment = new BikeServiceFragment();
        Bundle args = new Bundle();
        // Stored in the arguments so that it survives recreation of the fragment by the system.
        args.putInt("livedata_id", liveDataId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Get view container.
     *
     * @return view container.
     */
    static ViewGroup getContainer(BikeServiceFragment fragment) {
        return fragment.container;
    }

    /**
     * Get info adapter.
     *
     * @return info adapter.
     */
    static InfoListAdapter getAdapter(
            BikeServiceFragment fragment
    ) {
        return fragment.adapter;
    }

    /**
     * Is basic enabled.
     *
     * @return true if the basic version is enabled.
     */
    static boolean isBasicEnabled(
            BikeServiceFragment fragment
    ) {
        return fragment.basicEnabled;
    }

    /**
     * Check if fragment is active.
     *
     * @param fragment fragment to check.
     * @return true if active.
     */
    static boolean isActive(BikeServiceFragment fragment) {
        return fragment.active;
    }

    /**
     * Get progress bar.
     *
     * @return progress bar.
     */
    static ProgressBar getProgressBar(
            BikeServiceFragment fragment
    ) {
        return fragment.progressBar;
    }

    /**
     * Set live data adapter.
     *
     * @param adapter adapter.
     */
    static void setAdapter2(
            BikeServiceFragment fragment,
            InfoListAdapter adapter
    ) {
        fragment.adapter = adapter;
    }

    /**
     * Set on/off.
     *
     * @param fragment the fragment.
     * @param isActive true if active.
     */
    static void setActive(
            BikeServiceFragment fragment,
            boolean isActive
    ) {
        // Setting false here stops a running polling loop at its next check.
        fragment.active = isActive;
    }

    /**
     * Load the diagnostics.
     *
     * @param fragment fragment to load.
     */
    static void triggerDiagnostics(
            BikeServiceFragment fragment
    ) {
        fragment.loadDiagnostics();
    }
}
