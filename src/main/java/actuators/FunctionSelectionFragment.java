/*
 * Lets the user mark result items, grouped by frame, for the service value list. onCreateView
 * reads the Cu's frame list and, for each frame, adds a group labelled by its string resource that
 * holds getResultsByType for that frame's type. Tapping a child flips the highlighted flag on the
 * ResultItem itself. When the view is destroyed, every child of every group is gathered in order
 * into a ResultList and handed to setCachedData on the Cu, so the choices made here travel with
 * the items' flags.
 */
package actuators;

import app.model.ConfigItem;
import app.model.ResultItem;
import app.model.ResultList;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import app.catalog.CarSelector;
import app.diag.ui.ExpandableItemAdapter;
import app.ids.AnimIds;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;

import java.util.ArrayList;

public class FunctionSelectionFragment extends Fragment {

    private ExpandableItemAdapter adapter;

    private ExpandableListView listView;

    /**
     * Singleton taken in onCreate and used again in onDestroyView to reach the same Cu.
     */
    private CarSelector controller;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, so the select all and deselect all items
        // appear.
        setHasOptionsMenu(true);
        controller =
                CarSelector.Companion.getInstance();
    }

    @Override
    public void onCreateOptionsMenu(
            Menu menu,
            MenuInflater inflater
    ) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(
                AnimIds.menu_function_selection,
                menu
        );
    }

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
                        StringIds.title_bike_service);
            }
        }
        View view =
                inflater.inflate(
                        LayoutIds.fragment_function_selection, container, false
                );
        Cu cu =
                controller.getCu();
        ArrayList<ConfigItem> frames = cu.getFrameList();
        listView = view.findViewById(ViewIds.expandable_list);
        adapter = new ExpandableItemAdapter(getActivity());
        for (var frame : frames) {
            // Groups appear in getFrameList order, each labelled with the string for its frame.
            adapter.addGroup(getString(frame.getLabelResId()), cu.getResultsByType(frame.getType()));
        }
        listView.setAdapter(adapter);
        listView.setChoiceMode(ExpandableListView.CHOICE_MODE_MULTIPLE);
        listView.setOnChildClickListener(
                new ExpandableListView.OnChildClickListener() {
                    // Toggles the child's highlight and refreshes the list; returning true marks
                    // the click as handled.
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        ((ResultItem) adapter.getChild(groupPosition, childPosition))
                                .setHighlighted(
                                        !((ResultItem) adapter.getChild(groupPosition, childPosition)).isHighlighted()
                                );
                        adapter.refresh();
                        return true;
                    }
                }
        );
        return view;
    }

    @Override
    public void onDestroyView() {
        // All children are passed, highlighted or not, and the flags travel with each item.
        // Example: groups of 3 and 2 children give a list of 5 items, with group 0 first.
        ResultList resultList =
                new ResultList();
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            int groupLength = adapter.getChildrenCount(i);
            for (int j = 0; j < groupLength; j++) {
                resultList.addItem(
                        (ResultItem) adapter.getChild(i, j)
                );
            }
        }
        controller
                .getCu()
                .setCachedData(resultList);
        // The data is saved before super.onDestroyView, while the adapter is still held.
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public static FunctionSelectionFragment newInstance() {
        return new FunctionSelectionFragment();
    }

    @Override
    public boolean onOptionsItemSelected(
            MenuItem item
    ) {
        int id = item.getItemId();
        if (id == ViewIds.action_select_all) {
            adapter.selectAll();
            return true;
        }
        if (id == ViewIds.action_deselect_all) {
            adapter.deselectAll();
            return true;
        }
        // Other ids fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Get adapter.
     *
     * @return adapter with results.
     */
    static ExpandableItemAdapter getAdapter(
            FunctionSelectionFragment fragment
    ) {
        return fragment.adapter;
    }


}
