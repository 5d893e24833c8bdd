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

import ids.LayoutIds;
import ids.ViewIds;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * List of coding entries with two row types: header rows (type 1) and choice rows with a spinner
 * (type 0).
 */
public class CodingListAdapter extends BaseAdapter {

    /**
     * The coding item object
     */
    public static class Item {
        /**
         * The coding key
         */
        public String key;
        /**
         * The entry title
         */
        public String title;
        /**
         * The entry note
         */
        public String note;
        /**
         * The choices array
         */
        public ArrayList choices;
        /**
         * The default choice
         */
        public int defaultChoice;
        /**
         * The selected choice
         */
        public int selectedChoice;
    }
    /**
     * The view holder for recycling
     */
    public static class ViewHolder {
        /**
         * The title view control
         */
        TextView titleView;
        /**
         * The note view control
         */
        TextView noteView;
        /**
         * The choice spinner control
         */
        Spinner choiceSpinner;
    }
    /**
     * The current inflater
     */
    private LayoutInflater inflater;
    /**
     * The current context
     */
    private Context context;
    /**
     * The coding items array
     */
    private ArrayList items = new ArrayList<Item>();
    /**
     * The header position set object
     */
    private TreeSet headerPositions = new TreeSet();
    /**
     * Constructor
     * @param context The current context
     */
    public CodingListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Add new item
     * @param key The coding key
     * @param title The entry title
     * @param note The entry note
     * @param choices The choices
     * @param defaultChoice The default choice
     */
    public void addItem(final String key, final String title, final String note, ArrayList choices, int defaultChoice) {
        // note must be non-null, choices must hold only Strings, and defaultChoice must be a valid
        // index into choices. getView calls note.isEmpty(), copies choices into a String array and
        // selects that index.
        Item item = new Item();
        item.key = key;
        item.title = title;
        item.note = note;
        item.choices = choices;
        item.defaultChoice = defaultChoice;
        Log.d("CODING_LIST", String.valueOf(defaultChoice));
        // Starts at the default, so the spinner text shows white until another choice is picked.
        item.selectedChoice = defaultChoice;
        this.items.add(item);
        this.notifyDataSetChanged();
    }
    /**
     * Add new header
     * @param title The header title
     */
    public void addHeader(final String title) {
        Item item = new Item();
        item.key = "";
        item.title = title;
        item.note = "";
        item.choices = null;
        item.defaultChoice = 0;
        item.selectedChoice = 0;
        this.items.add(item);
        // Records the index the header just received. Indexes stay valid because items are only
        // appended, or cleared together with this set.
        this.headerPositions.add(this.items.size() - 1);
        this.notifyDataSetChanged();
    }
    /**
     * Clear all items
     */
    public void clear() {
        this.items.clear();
        this.headerPositions.clear();
        this.notifyDataSetChanged();
    }
    /**
     * Get item
     * @param position The item position
     * @return The item
     */
    @Override
    public Item getItem(int position) {
        return (Item) this.items.get(position);
    }
    /**
     * Get items count
     * @return The items count
     */
    @Override
    public int getCount() {
        return this.items.size();
    }
    /**
     * Get item identifier
     * @param position The item position
     * @return The item identifier
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Get the view type for given position
     * @param position The item position
     * @return The content type
     */
    @Override
    public int getItemViewType(int position) {
        // Must return only 0 or 1 to match getViewTypeCount, so the list hands back recycled views
        // of the same type.
        return this.headerPositions.contains(position) ? 1 : 0;
    }
    /**
     * Get the view for coding item
     * @param position The item position
     * @param convertView The possible converted view
     * @param parent The parent view
     * @return The view for coding item
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        ViewHolder holder;
        // A recycled view always comes with a holder of its own type. Header holders, which have
        // no note view or spinner, therefore never reach the type 0 branch.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case 0:
                    convertView = this.inflater.inflate(LayoutIds.coding_list_item, null);
                    holder.titleView = (TextView) convertView.findViewById(ViewIds.text_title);
                    holder.noteView = (TextView) convertView.findViewById(ViewIds.text_desc);
                    holder.choiceSpinner = (Spinner) convertView.findViewById(ViewIds.combo_filter);
                    break;
                case 1:
                    convertView = this.inflater.inflate(LayoutIds.coding_list_header, null);
                    holder.titleView = (TextView) convertView.findViewById(ViewIds.text_header);
                    break;
            }
            if (convertView != null) {
                convertView.setTag(holder);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(((Item) this.items.get(position)).title);
        if (type == 0) {
            if (!((Item) this.items.get(position)).note.isEmpty()) {
                holder.noteView.setVisibility(View.VISIBLE);
                holder.noteView.setText(((Item) this.items.get(position)).note);
            } else {
                holder.noteView.setVisibility(View.GONE);
            }
            String[] choices = new String[((Item) this.items.get(position)).choices.size()];
            choices = (String[]) ((Item) this.items.get(position)).choices.toArray(choices);
            ArrayAdapter ad = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_item, choices);
            ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.choiceSpinner.setAdapter(ad);
            holder.choiceSpinner.setSelection(((Item) this.items.get(position)).selectedChoice);
            // The listener reads the row from this tag instead of a captured value, so a recycled
            // spinner writes to the item it currently shows.
            holder.choiceSpinner.setTag(position);
            final ViewHolder finalHolder = holder;
            holder.choiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position parameter here is the chosen index within choices, not the list
                    // row.
                    Item item = (Item) CodingListAdapter.this.items.get((Integer) parent.getTag());
                    item.selectedChoice = position;
                    finalHolder.choiceSpinner.setSelection(position);
                    CodingListAdapter.this.items.set((Integer) parent.getTag(), item);
                    TextView firstChild = (TextView) parent.getChildAt(0);
                    if (firstChild != null) {
                        // Yellow marks a choice that differs from the default; white marks one
                        // that matches it.
                        firstChild.setTextColor(item.selectedChoice != item.defaultChoice ? Color.YELLOW : Color.WHITE);
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        return convertView;
    }
    /**
     * The view type count
     * @return The view type count
     */
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values returned by getItemViewType.
        return 2;
    }
}
