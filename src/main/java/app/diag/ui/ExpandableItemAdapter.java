package app.diag.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.ResultItem;
import app.model.ResultList;

/**
 * Expandable list of control-unit values in named groups. A child row is ticked while its item is
 * highlighted, which is how the selection screen keeps the user's choice.
 */
public class ExpandableItemAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<String> groups = new ArrayList<>();
    private final ArrayList<ResultList> children = new ArrayList<>();

    public ExpandableItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void addGroup(String title, ResultList items) {
        groups.add(title);
        children.add(items);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void selectAll() {
        setAllHighlighted(true);
    }

    public void deselectAll() {
        setAllHighlighted(false);
    }

    private void setAllHighlighted(boolean highlighted) {
        for (ResultList list : children) {
            for (ResultItem item : list.getItems()) {
                item.setHighlighted(highlighted);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(groups.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        ResultItem item = (ResultItem) getChild(groupPosition, childPosition);
        CheckedTextView text = view.findViewById(android.R.id.text1);
        text.setText(item.getLabel());
        text.setChecked(item.isHighlighted());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
