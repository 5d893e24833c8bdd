/*
 * Lists trouble codes read from the control unit: the service-item list for dtcType 1, the
 * service-data list otherwise. LoadListTask fills an adapter with a count row followed by one row
 * per code, and shows only the first code in full unless basicMode is on. Tapping a masked row
 * shows the version-required header as a toast. Tapping any other code row replaces this fragment
 * in the same container with TroublecodesReadDetailsFragment for the row id, adding the change to
 * the back stack. dtcType, basicMode and header are set in onCreate, container in onCreateView and
 * list when loading ends.
 */
package actuators;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.catalog.CarSelector;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.rallemex.VersionManager;
import logging.FileLogger;
import app.adapter.BikeListAdapter;
import lists.ListType;
import loading.LoadingHelper;
import loading.LoadingHelperFactory;
import app.codes.CodeEntry;
import app.codes.CodeList;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TroublecodesReadFragment extends Fragment implements AdapterView.OnItemClickListener {

    static class LoadListTask extends AsyncTask<Void, Void, Void> {

        private LoadingHelper progress;

        BikeListAdapter adapter;

        /**
         * Counts entries as they are listed; the first entry gets count 1 and is never masked.
         */
        int count = 0;


        private WeakReference<TroublecodesReadFragment> ref;

        @Override
        protected Void doInBackground(Void... params) {
            Cu cu = CarSelector.Companion.getInstance().getCu();
            CodeList codeList;
            // Same type switch as the title: 1 reads service items, anything else reads service
            // data.
            if (ref.get().dtcType == 1) {
                codeList = cu.getServiceItem();
            } else {
                codeList = cu.getServiceData();
            }
            // An empty code list adds no rows at all, not even the count row, so the empty text
            // appears.
            if (codeList.size() > 0) {
                // The count row is the first row, at position 0, which onItemClick ignores.
                adapter.addItem(StringIds.codeCount, String.valueOf(codeList.size()), 0);
                for (CodeEntry c : (ArrayList<CodeEntry>) codeList.getEntries()) {
                    count++;
                    // Without the basic version only the first code is shown in full, the rest are masked
                    if (ref.get().basicMode || count == 1) {
                        adapter.addRowWithId(c.getId(), c.getDescription(), c.getCode(), 0);
                    } else {
                        // Masked rows keep the real id but show the version header as title and
                        // only the first two characters of the code, e.g. "1234" becomes "12xx";
                        // codes must have at least two characters.
                        adapter.addRowWithId(c.getId(), ref.get().header, c.getCode().substring(0, 2) + "xx",0);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Without a context no adapter is created; onPostExecute then skips binding.
            Context ctx = ref.get().getContext();

            if (null != ctx) {
                adapter = new BikeListAdapter(ctx, ListType.LIST_DOUBLE_LINE);
            }
            // The loading indicator comes from LoadingHelperFactory for this fragment rather than
            // a ProgressDialog.
            progress = LoadingHelperFactory.create(this.ref.get());
            progress.show();
        }

        protected void onPostExecute(Void result) {

            TroublecodesReadFragment fragment = ref.get();
            View content = fragment != null ? fragment.getView() : null;
            // Binding needs both a live view and an adapter; otherwise only the indicator is
            // dismissed.
            if (content != null && this.adapter != null) {
                fragment.list = content.findViewById(android.R.id.list);
                TextView empty = content.findViewById(android.R.id.empty);
                fragment.list.setEmptyView(empty);
                fragment.list.setAdapter(this.adapter);
                // The fragment itself handles taps so that it can open details or show the version
                // toast.
                fragment.list.setOnItemClickListener(fragment);
                if (adapter.getCount() < 1) {

                    fragment.setEmptyText(fragment.getString(StringIds.emptyTroubleCodes));
                }
            }

            progress.dismiss();
        }

        public void setRef(WeakReference<TroublecodesReadFragment> ref) {
            this.ref = ref;
        }
    }

    private AbsListView list;
    /**
     * Saved so onItemClick can replace the fragment inside the same parent view.
     */
    private ViewGroup container;
    private boolean basicMode;
    /**
     * Version-required message, used both as the title of masked rows and as the toast shown when
     * one is tapped.
     */
    private String header;
    private int dtcType;

    private void startLoad() {

        FileLogger.logError(this.getClass().getName());

        LoadListTask task = new LoadListTask();
        task.setRef(new WeakReference<>(this));
        task.execute();
    }

    public static TroublecodesReadFragment newInstance(final int type) {
        FileLogger.writeRuntime(TroublecodesReadFragment.class.getSimpleName(), "newInstance");
        TroublecodesReadFragment fragment = new TroublecodesReadFragment();
        Bundle args = new Bundle();
        args.putInt("dtc_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dtcType = getArguments().getInt("dtc_type");
        }
        basicMode = VersionManager.isVersionAvailable(VersionManager.Version.V_BASIC);
        // Built once per onCreate, using the version label current at that time.
        header = String.format(
                getString(StringIds.versionRequiredFormat),
                VersionManager.getVersionLabel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View output = inflater.inflate(LayoutIds.listFragment, container, false);

        this.container = container;

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (null != activity) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (null != actionBar) {

                actionBar.setTitle(dtcType == 1 ? StringIds.readTitleType1 : StringIds.readTitle);

            }
        }

        startLoad();
        return output;
    }

    private void setEmptyText(final CharSequence emptyText) {
        final View empty = list.getEmptyView();
        if (empty instanceof TextView) {
            ((TextView) empty).setText(emptyText);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> a, View view, int position, long id) {

        // Position 0 holds the count row when codes exist, so it never opens details.
        if (position > 0) {
            final BikeListAdapter.Row row = (BikeListAdapter.Row) a.getAdapter().getItem(
                    position);
            // Only rows with a non-negative id lead anywhere.
            if (row.id > -1) {
                // Masked rows are recognised by the "xx" placed in their subtitle during loading.
                if (row.subtitle.contains("xx")) {
                    Toast.makeText(getContext(), this.header, Toast.LENGTH_SHORT).show();
                } else {
                    FragmentActivity activity = (AppCompatActivity) getActivity();
                    if (null != activity) {
                        // The row id is passed as the code that the details fragment uses to load
                        // its data group.
                        TroublecodesReadDetailsFragment fragment = TroublecodesReadDetailsFragment.newInstance(row.id);
                        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                        ft.replace(container.getId(), fragment);
                        // Back-stacked so the back button returns to this list.
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                }
            }
        }
    }

   }
