/*
 * Shows the values of one data group for a selected code. newInstance stores the code in the
 * arguments, and onCreate reads it back. onCreateView inflates a list layout and starts
 * LoadDetailsTask. The task builds the adapter on the main thread, fills it from
 * Cu.getDataByGroup(code) on the background thread, then attaches it to the fragment's list on the
 * main thread. When no rows arrive, the empty view shows the empty-details text.
 */
package actuators;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.catalog.CarSelector;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.model.ScaledValue;
import logging.FileLogger;
import app.adapter.BikeListAdapter;
import lists.ListType;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TroublecodesReadDetailsFragment extends Fragment {

    /**
     * The adapter is fully filled before it is set on any list, so the background thread never
     * changes an adapter a list is already showing.
     */
    static class LoadDetailsTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progress;

        BikeListAdapter adapter;


        /**
         * Weak, so a running task does not keep a closed fragment in memory.
         */
        private WeakReference<TroublecodesReadDetailsFragment> ref;

        @Override
        protected Void doInBackground(Void... params) {

            Cu cu = CarSelector.Companion.getInstance().getCu();
            TroublecodesReadDetailsFragment fragment = ref.get();
            // If the fragment has been collected, nothing is loaded; onPostExecute then finds no
            // fragment and only dismisses the dialog.
            if (null == fragment) {
                return null;
            }
            // Each ScaledValue becomes one two-line row: its text as title and its display string
            // as subtitle, with 0 as the third argument.
            ArrayList<ScaledValue> values = cu.getDataByGroup(fragment.code);
            if (values.size() > 0) {
                for (ScaledValue value : values) {
                    adapter.addRow(value.getText(),
                            value.getDisplayString(), 0);
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the adapter exists before rows are
            // added to it.
            adapter = new BikeListAdapter(ref.get().getContext(), ListType.LIST_DOUBLE_LINE);
            progress = new ProgressDialog(ref.get().getContext());
            progress.setCancelable(true);
            progress.setMessage(ref.get().getText(StringIds.progressMessage));
            progress.show();
        }

        protected void onPostExecute(Void result) {
                TroublecodesReadDetailsFragment fragment = ref.get();
                // getView is null if the view was destroyed before loading finished; binding is
                // then skipped.
                View content = null != fragment ? fragment.getView() : null;
                if (null != content) {
                    // The list is looked up here rather than in onCreateView, because the view is
                    // only available through getView after onCreateView returns.
                    fragment.list = content.findViewById(android.R.id.list);
                    TextView empty = content.findViewById(android.R.id.empty);
                    fragment.list.setEmptyView(empty);
                    fragment.list.setAdapter(adapter);
                    // The empty text is set only when zero rows were added; list has just been
                    // assigned, which setEmptyText needs.
                    if ( adapter.getCount() < 1) {
                        fragment.setEmptyText(fragment.getString(StringIds.emptyDetails));
                    }
                }

            // Dismissed whether or not the list could be bound.
            progress.dismiss();
        }

        public void setRef(WeakReference<TroublecodesReadDetailsFragment> ref) {
            this.ref = ref;
        }
    }

    /**
     * Null until the first load completes; only onPostExecute assigns it.
     */
    private AbsListView list;
    private int code;

    private void startLoad() {

        FileLogger.logError(this.getClass().getName());

        LoadDetailsTask task = new LoadDetailsTask();
        task.setRef(new WeakReference<>(this));
        task.execute();
    }


    public static TroublecodesReadDetailsFragment newInstance(final int code) {
        FileLogger.writeRuntime(TroublecodesReadDetailsFragment.class.getSimpleName(), "newInstance");
        TroublecodesReadDetailsFragment fragment = new TroublecodesReadDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields code 0, which is then passed to getDataByGroup.
            code = getArguments().getInt("code", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View output = inflater.inflate(LayoutIds.listFragment, container, false);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (null != activity) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (null != actionBar) {

                actionBar.setTitle(StringIds.detailsTitle);

            }
        }

        // Started before the view is returned; onPostExecute is posted to the main thread later,
        // by which time getView returns this view.
        startLoad();
        return output;
    }

    /**
     * Requires list to be set and to have an empty view; it is only called from onPostExecute
     * after both are assigned.
     */
    private void setEmptyText(final CharSequence emptyText) {
        final View empty = list.getEmptyView();
        if (empty instanceof TextView) {
            ((TextView) empty).setText(emptyText);
        }
    }


}
