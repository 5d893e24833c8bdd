/*
 * Lists the adaptation groups of the selected control unit and opens a work screen for the row
 * tapped. A background task builds a list adapter from getGroupList while a LoadingHelper shows
 * progress. The task then binds the adapter to the layout's list and stores that list in the
 * fragment so the empty text can be set. Its onPostExecute checks that the fragment is still
 * referenced before touching the view. The tapped position is passed to the adaptation work
 * fragment as its id.
 */
package actuators;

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

import app.adapter.BikeListAdapter;
import app.catalog.CarSelector;
import ids.LayoutIds;
import ids.StringIds;
import lists.ListType;
import loading.LoadingHelper;
import loading.LoadingHelperFactory;
import logging.FileLogger;
import app.model.ResetReadCommand;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BikeAdaptationsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Parent view from onCreateView, kept for the replace transaction in onItemClick.
     */
    private ViewGroup container;

    /**
     * Assigned only in the load task's onPostExecute and null before that, so setEmptyText must
     * not run earlier.
     */
    private AbsListView listView;

    private void loadAdaptations() {
        FileLogger.logError(getClass().getName());
        AdaptationsLoadTask task = new AdaptationsLoadTask();
        task.setFragmentRef(new WeakReference<BikeAdaptationsFragment>(this));
        task.execute();
    }

    /**
     * The reference is typed to BikeAdaptationsFragment, so the fragment can be passed to
     * LoadingHelperFactory and used as the click listener without casts.
     */
    static class AdaptationsLoadTask extends AsyncTask<Void, Void, Void> {
        BikeListAdapter adapter;
        private LoadingHelper loader;
        private WeakReference<BikeAdaptationsFragment> fragmentRef;

        @Override
        protected Void doInBackground(Void... params) {
            ArrayList<ResetReadCommand> l = CarSelector.Companion.getInstance().getCu().getGroupList();
            for (ResetReadCommand e : l) {
                // One row per group, in list order, with the same "0" and 0 for every row.
                adapter.addRow(e.getDescription(), "0", 0);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            adapter = new BikeListAdapter(fragmentRef.get().getContext(), ListType.LIST_NO_PIC);
            // The loader is made from the fragment and shown before the background call starts; it
            // is dismissed at the end of onPostExecute whether or not the view still exists.
            loader = LoadingHelperFactory.create(fragmentRef.get());
            loader.show();
        }

        @Override
        protected void onPostExecute(Void v) {
            BikeAdaptationsFragment fragment = fragmentRef.get();
            // A collected fragment and a destroyed view both lead to null here, and then only the
            // loader is dismissed.
            View rootView = fragment != null ? fragment.getView() : null;
            if (rootView != null) {
                fragment.setListView(rootView.findViewById(android.R.id.list));
                final TextView emptyView = rootView.findViewById(android.R.id.empty);
                fragment.getListView().setEmptyView(emptyView);
                fragment.getListView().setAdapter(adapter);
                fragment.getListView().setOnItemClickListener(fragment);
            }
            // Example: an empty group list gives a count of 0, so the empty view shows the
            // noAdaptations text.
            if (rootView != null && adapter.getCount() < 1) {
                fragment.showEmptyText(fragment.getString(StringIds.noAdaptations));
            }
            loader.dismiss();
        }

        public void setFragmentRef(WeakReference<BikeAdaptationsFragment> theRef) {
            fragmentRef = theRef;
        }
    }

    public static BikeAdaptationsFragment newInstance() {
        FileLogger.writeRuntime("BikeAdaptationsFragment", "newInstance");
        return new BikeAdaptationsFragment();
    }

    public BikeAdaptationsFragment() {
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
                actionBar.setTitle(StringIds.titleAdaptations);
            }
        }
        // Inflate the layout for this fragment
        View multiTypeFrameLayout = inflater.inflate(LayoutIds.listLayout, container, false);
        this.container = container;
        loadAdaptations();
        return multiTypeFrameLayout;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // show the work fragment for the selected adaptation
        AppCompatActivity act = (AppCompatActivity) getActivity();
        if (act != null) {
            // The row position is the group's index in getGroupList, because rows were added in
            // that order.
            BikeAdaptationWorkFragment newFragment = BikeAdaptationWorkFragment.createWithId(position);
            FragmentTransaction transaction = act.getSupportFragmentManager().beginTransaction();
            transaction.replace(container.getId(), newFragment);
            // The back-stack entry makes Back return to this list.
            transaction.addToBackStack(null);
            transaction.commit();
        }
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
     * Writes only when the list's empty view is a TextView; otherwise the text is dropped.
     */
    private void setEmptyText(CharSequence text) {
        View view = listView.getEmptyView();
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
