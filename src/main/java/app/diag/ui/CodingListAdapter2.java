/*
 * Backs a list of coding options split by section headers. addItem appends a row with spinner
 * options and a default index that is also its first selection; addHeader appends a title-only row
 * and records its position in headerPositions, which getItemViewType uses to choose between the
 * two layouts. getView builds or reuses a holder per view type and refills the spinner from the
 * row's options on every bind. A selection listener writes the chosen index back into the row's
 * ListItem and colours the shown value when it differs from the default.
 */
package app.diag.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.TreeSet;

public class CodingListAdapter2 extends BaseAdapter {

    /**
     * ListItem rows in display order; a row's list index is its adapter position.
     */
    private ArrayList items = new ArrayList<>();
    /**
     * Positions of header rows in items; valid because rows are only appended, and clear resets
     * both collections together.
     */
    private TreeSet headerPositions = new TreeSet();
    private LayoutInflater inflater;

    private Context context;

    public static class ListItem {
        public String code;
        public String title;
        public String description;
        /**
         * Strings shown in the row's spinner; null for headers.
         */
        public ArrayList options;
        public int defaultIndex; // Default selected option index
        public int selectedIndex; // Currently selected option index

    }

    public CodingListAdapter2(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * defaultIndex must lie inside options, because getView passes selectedIndex to
     * Spinner.setSelection.
     */
    public void addItem(String code, String title, String description, ArrayList options, int defaultIndex) {
        ListItem item = new ListItem();
        item.code = code;
        item.title = title;
        item.description = description;
        item.options = options;
        item.defaultIndex = defaultIndex;
        Log.d("CODING_LIST",String.valueOf(defaultIndex));
        item.selectedIndex = defaultIndex;
        items.add(item);
        notifyDataSetChanged();
    }

    public void addHeader(String title) {
        ListItem item = new ListItem();
        item.code = "";
        item.title = title;
        item.description = "";
        item.options = null;
        item.defaultIndex = 0;
        item.selectedIndex = 0;
        items.add(item);
        // The header's position is the index it just got; for example, the first header added to
        // an empty list is position 0.
        headerPositions.add(items.size() - 1);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        headerPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public ListItem getItem(int position) {
        return (ListItem) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a header and 0 an option row; both stay below the count of 2 given by
        // getViewTypeCount.
        return headerPositions.contains(position) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        int type = getItemViewType(position);
        // A new holder per new view; a header holder gets only titleView, while an option row also
        // gets its description view and spinner.
        if (convertView == null) {
            holder = new ItemViewHolder();
            switch (type) {
                case 0:
                    convertView = inflater.inflate(LayoutIds.codingListItem, parent, false);
                    holder.titleView = (TextView) convertView.findViewById(ViewIds.itemText);
                    holder.descriptionView = (TextView) convertView.findViewById(ViewIds.itemDescription);
                    holder.spinner = (Spinner) convertView.findViewById(ViewIds.itemSpinner);
                    break;
                case 1:
                    convertView = inflater.inflate(LayoutIds.codingListHeader, parent, false);
                    holder.titleView = (TextView) convertView.findViewById(ViewIds.headerText);
                    break;
            }
            if (convertView != null) {
                convertView.setTag(holder);
            }
        } else {
            // Reusing the tag is sound because the list only hands back views of the same view
            // type, so a header never receives an option-row holder.
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.titleView.setText(((ListItem)items.get(position)).title);
        if (type == 0) {
            if (!((ListItem)items.get(position)).description.isEmpty()) {
                holder.descriptionView.setVisibility(View.VISIBLE);
                holder.descriptionView.setText(((ListItem)items.get(position)).description);
            } else {
                // Uses GONE rather than INVISIBLE so an empty description takes no space.
                holder.descriptionView.setVisibility(View.GONE); // Hide description view if description is empty
            }
            // Copies the options into a String array of the same size on every bind, then builds a
            // new spinner adapter from it.
            String[] values = new String[((ListItem)items.get(position)).options.size()];
            String[] spinnerOptions = (String[]) ((ListItem)items.get(position)).options.toArray(values);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_spinner_item, spinnerOptions);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.spinner.setAdapter(adapter);
            // Restores the stored choice, so a recycled spinner shows this row's value and not the
            // previous row's.
            holder.spinner.setSelection(((ListItem)items.get(position)).selectedIndex);

            // The tag carries the row position into the listener, where the parameter named
            // position means the chosen option instead.
            holder.spinner.setTag(position);
            final ItemViewHolder finalViewHolder = holder;
            holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Handle item selection
                    ListItem tmp = (ListItem)items.get((int)parent.getTag());
                    // Saves the option index into the row, so the choice survives scrolling and
                    // rebinding.
                    tmp.selectedIndex = position;
                    finalViewHolder.spinner.setSelection(position);
                    items.set((int)parent.getTag(),tmp);

                    // Cast to TextView and update its appearance
                    TextView selectedTextView = (TextView) parent.getChildAt(0);
                    if (selectedTextView != null) {
                        // Highlight a value that differs from the default
                        selectedTextView.setTextColor(tmp.selectedIndex != tmp.defaultIndex ? Color.YELLOW : Color.WHITE);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

        }
        return convertView;
    }

    /**
     * Caches the row's child views in the view's tag so a reused view skips findViewById.
     */
    public static class ItemViewHolder {
        TextView titleView;
        TextView descriptionView;
        Spinner spinner;
    }
}
