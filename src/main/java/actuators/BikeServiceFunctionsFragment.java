/*
 * Lists the service functions reported by the Cu and opens the fragment for the tapped entry.
 * onCreateView starts FunctionsLoadTask, which builds a BikeListAdapter in onPreExecute and fills
 * it on a worker thread from getFaultCodeList(). onPostExecute then binds it to the
 * android.R.id.list view, with this fragment as click listener. A tap asks the Cu for
 * getFaultFragment at the same position, so row order must match the order of getFaultCodeList().
 * The wait dialog is also kept on the fragment, so it can be dismissed if the view goes away
 * first.
 */
package actuators;

import app.adapter.BikeListAdapter;
import lists.ListType;
import app.model.MenuItem2;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import logging.FileLogger;

import app.catalog.CarSelector;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.ids.LayoutIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BikeServiceFunctionsFragment extends Fragment implements
        AdapterView.OnItemClickListener {

    /**
     * Assigned only in FunctionsLoadTask.onPostExecute and null until then, so updateEmptyText
     * must not run any earlier.
     */
    private AbsListView listView;

    // Progress dialog of the running load, dismissed with the view.
    private ProgressDialog progressDialog;

    /**
     * Get ui list.
     *
     * @return listView.
     */
    static AbsListView getListView(
            BikeServiceFunctionsFragment fragment
    ) {
        return fragment.listView;
    }

    /**
     * Set ui list.
     *
     * @param listView list view to set.
     */
    static void setListView(
            BikeServiceFunctionsFragment fragment,
            AbsListView listView
    ) {
        fragment.listView = listView;
    }

    /**
     * Set the text shown for an empty list.
     *
     * @param emptyText text to set.
     */
    static void setEmptyMessage(
            BikeServiceFunctionsFragment fragment,
            CharSequence emptyText
    ) {
        // Relies on listView and its empty view being set first, which onPostExecute does before
        // calling this.
        fragment.updateEmptyText(emptyText);
    }

    private void loadFunctions() {
        FileLogger.logError(this.getClass().getName());
        var functionsLoaderTask = new FunctionsLoadTask();
        // Set before execute, since execute runs onPreExecute at once and that method reads the
        // reference.
        functionsLoaderTask.setFragmentRef(
                new WeakReference<>(this)
        );
        functionsLoaderTask.execute();
    }

    /**
     * Load the service functions asynchronously.
     */
    static class FunctionsLoadTask
            extends AsyncTask<Void, Void, Void> {

        // Weak reference to avoid memory leak.
        private WeakReference fragmentRef;

        // Function adapter.
        BikeListAdapter functionAdapter;

        // Dialog
        ProgressDialog dialog;

        @Override
        protected Void doInBackground(Void... params) {
            // Compose list of functions.
            CarSelector controller = CarSelector.Companion.getInstance();
            ArrayList<MenuItem2> functions =
                    controller
                            .getCu()
                            .getFaultCodeList();
            // Each function adds one row from its title resource id plus the fixed values "0" and
            // 0; only the title comes from the function.
            for (var function : functions) {
                functionAdapter.addItem(
                        function.getTitleResId(),
                        "0",
                        0
                );
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Show the functions if loading with success.
            BikeServiceFunctionsFragment fragment =
                    (BikeServiceFunctionsFragment) fragmentRef.get();
            // Guards against a cleared reference or a destroyed view. In both cases the dialog is
            // still dismissed below.
            View v = fragment == null ? null : fragment.getView();
            if (v != null) {
                // Set list view.
                setListView(
                        (BikeServiceFunctionsFragment)
                                fragmentRef.get(),
                        v.findViewById(android.R.id.list)
                );
                // Add the empty view.
                TextView empty =
                        v.findViewById(android.R.id.empty);
                // The empty view must be attached before the count check, since setEmptyMessage
                // writes into it.
                getListView(
                        (BikeServiceFunctionsFragment)
                                fragmentRef.get()
                ).setEmptyView(empty);
                // Set the adapter.
                getListView(
                        (BikeServiceFunctionsFragment)
                                fragmentRef.get()
                ).setAdapter(functionAdapter);
                getListView(
                        (BikeServiceFunctionsFragment)
                                fragmentRef.get()
                ).setOnItemClickListener(
                        ((BikeServiceFunctionsFragment)
                                fragmentRef.get())
                );
                // When nothing was loaded, the empty view shows text_no_functions instead of its
                // layout text.
                if (functionAdapter.getCount() < 1) {
                    setEmptyMessage(
                            (BikeServiceFunctionsFragment)
                                    fragmentRef.get(),
                            ((BikeServiceFunctionsFragment)
                                    fragmentRef.get()).getString(
                                    StringIds.text_no_functions
                            )
                    );
                }
            }
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // The adapter is built here, before doInBackground, so the worker only adds to it. The
            // user can cancel the dialog. Storing it on the fragment lets onDestroyView dismiss it
            // if the view is torn down before onPostExecute.
            functionAdapter = new BikeListAdapter(
                    ((BikeServiceFunctionsFragment)
                            fragmentRef.get()).getContext(),
                    ListType.LIST_NO_PIC
            );
            // Show progress dialog for waiting.
            dialog = new ProgressDialog(
                    ((BikeServiceFunctionsFragment)
                            fragmentRef.get()).getContext()
            );
            dialog.setCancelable(true);
            dialog.setMessage(
                    ((BikeServiceFunctionsFragment)
                            fragmentRef.get()).getText(StringIds.text_please_wait)
            );
            ((BikeServiceFunctionsFragment) fragmentRef.get()).progressDialog = dialog;
            dialog.show();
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
     * Set text view for empty list.
     *
     * @param message message to show.
     */
    private void updateEmptyText(
            CharSequence message
    ) {
        // Only a TextView empty view gets the text; an empty view of any other kind is left
        // unchanged.
        View emptyView = listView.getEmptyView();
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Dismissing here and clearing the field keeps the dialog from outliving the view it
        // belongs to.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Build functions view.
     *
     * @return inflated functions GUI.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        AppCompatActivity activity =
                (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar supportActionBar =
                    activity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(
                        StringIds.title_service_functions);
            }
        }
        View view =
                inflater.inflate(
                        LayoutIds.fragment_bike_service_functions, container, false
                );
        // Every view creation reloads the list, including the return from the back stack.
        loadFunctions();
        return view;
    }

    @Override
    public void onItemClick(
            AdapterView parent, View view, int position, long id
    ) {
        CarSelector controller =
                CarSelector.Companion.getInstance();
        // The position indexes the Cu's fault fragments directly, so it relies on the rows being
        // in getFaultCodeList order.
        Fragment function =
                controller.getCu().
                        getFaultFragment(position);
        // Nothing opens when there is no activity or the Cu returns no fragment for this position.
        if (getActivity() == null || function == null) {
            return;
        }
        FragmentTransaction ft =
                getActivity().getSupportFragmentManager().beginTransaction();
        // Replaces the content of fragment_container, not this fragment's own parent, and puts the
        // list on the back stack so Back returns to it.
        ft.replace(ViewIds.fragment_container, function);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Return instance.
     *
     * @return new instance.
     */
    public static BikeServiceFunctionsFragment newInstance(
    ) {
        FileLogger.writeRuntime(
                "BikeServiceFunctionsFragment",
                "newInstance"
        );
        return new BikeServiceFunctionsFragment();
    }
}
