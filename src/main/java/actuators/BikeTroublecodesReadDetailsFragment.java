/*
 * Shows the detail values recorded for one trouble code of the selected control unit. The code
 * arrives as a hexadecimal string argument and is parsed to an int in onCreate. A background task
 * passes it to getDataByGroup and turns each returned ScaledValue into a row of its text and
 * display string. The adapter is then bound to the layout's list, which the fragment keeps so it
 * can set the empty text.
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

import app.adapter.BikeListAdapter;
import app.catalog.CarSelector;
import ids.LayoutIds;
import ids.StringIds;
import lists.ListType;
import logging.FileLogger;
import app.model.ScaledValue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BikeTroublecodesReadDetailsFragment extends Fragment {
    /**
     * Parsed from the "code" argument; stays 0 when the fragment has no arguments.
     */
    private int code;

    /**
     * Set only in onPostExecute; setEmptyText relies on it having been set first.
     */
    private AbsListView listView;

    private void loadDetails() {
        FileLogger.logError(getClass().getName());
        TroublecodesLoadTask task = new TroublecodesLoadTask();
        task.setFragmentRef(new WeakReference<Fragment>(this));
        task.execute();
    }

    static class TroublecodesLoadTask extends AsyncTask<Void, Void, Void> {
        BikeListAdapter adapter;
        private WeakReference<Fragment> fragmentRef;

        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... params) {
            // Reads code through the fragment reference on the background thread; it was set in
            // onCreate, before onCreateView started this task.
            ArrayList<ScaledValue> l = CarSelector.Companion.getInstance().getCu().getDataByGroup(((BikeTroublecodesReadDetailsFragment)(fragmentRef.get())).code);
            if (l.size() > 0) {
                for (ScaledValue e : l) {
                    // Each row pairs the value's label with its display string; the trailing 0 is
                    // the same for every row.
                    adapter.addRow(e.getText(), e.getDisplayString(), 0);
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            adapter = new BikeListAdapter(fragmentRef.get().getContext(), ListType.LIST_DOUBLE_LINE);

            // show progress dialog
            progressDialog = new ProgressDialog(fragmentRef.get().getContext());
            progressDialog.setCancelable(true);
            progressDialog.setMessage(fragmentRef.get().getText(StringIds.loadingMessage));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void v) {
            View rootView = fragmentRef.get().getView();
            // When the view is gone the list is not bound, but the dialog is still dismissed.
            if (rootView != null) {
                ((BikeTroublecodesReadDetailsFragment)(fragmentRef.get())).setListView(rootView.findViewById(android.R.id.list));
                final TextView emptyView = rootView.findViewById(android.R.id.empty);
                (((BikeTroublecodesReadDetailsFragment)(fragmentRef.get())).getListView()).setEmptyView(emptyView);
                (((BikeTroublecodesReadDetailsFragment)(fragmentRef.get())).getListView()).setAdapter(adapter);

                // When getDataByGroup returns no values for the code, the empty view shows the
                // noTroublecodeDetails text.
                if (adapter.getCount() < 1) {
                    ((BikeTroublecodesReadDetailsFragment)(fragmentRef.get())).showEmptyText(fragmentRef.get().getString(StringIds.noTroublecodeDetails));
                }
            }
            progressDialog.dismiss();
        }

        public void setFragmentRef(WeakReference<Fragment> theRef) {
            fragmentRef = theRef;
        }
    }

    public static BikeTroublecodesReadDetailsFragment newInstance(String code) {
        FileLogger.writeRuntime("BikeTroublecodesReadDetailsFragment", "newInstance");
        BikeTroublecodesReadDetailsFragment fragment = new BikeTroublecodesReadDetailsFragment();
        Bundle args = new Bundle();
        // Kept as a string here; onCreate converts it to the int used for the query.
        args.putString("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    public BikeTroublecodesReadDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Radix 16 reads the argument as hexadecimal, so "1A" gives 26; text that is not
            // hexadecimal makes parseInt throw NumberFormatException.
            code = Integer.parseInt(getArguments().getString("code", ""), 16);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View listViewFrameLayout = inflater.inflate(LayoutIds.troublecodeDetailsLayout, container, false);
        // set ActionBar title
        AppCompatActivity act = (AppCompatActivity) getActivity();
        if (act != null) {
            ActionBar actionBar = act.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(StringIds.titleTroublecodeDetails);
            }
        }
        // Started after inflation; onPostExecute looks up the list in the view returned here.
        loadDetails();
        return listViewFrameLayout;
    }

    private void setListView(AbsListView lv) {
        listView = lv;
    }

    private AbsListView getListView() {
        return listView;
    }

    private void showEmptyText(CharSequence title) {
        setEmptyText(title);
    }

    /**
     * Does nothing unless the empty view set in onPostExecute is a TextView.
     */
    private void setEmptyText(CharSequence text) {
        View emptyView = listView.getEmptyView();
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(text);
        }
    }
}
