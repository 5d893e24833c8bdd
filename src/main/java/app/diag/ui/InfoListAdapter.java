package app.diag.ui;

import app.model.ResultList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.model.ResultItem;

/**
 * The type Info list adapter.
 */
public class InfoListAdapter extends BaseAdapter {
    /**
     * The Items.
     */
    private ResultList items = new ResultList();
    private LayoutInflater inflater;

    /**
     * Instantiates a new Info list adapter.
     *
     * @param context the context
     */
    @SuppressLint({"ServiceCast", "WrongConstant"})
    public InfoListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Add item.
     *
     * @param item the item
     */
    public void addItem(ResultItem item) {
        items.addItem(item);
        // Each added item refreshes the whole list.
        notifyDataSetChanged();
    }


    /**
     * Gets item.
     *
     * @param position the position
     * @return the item
     */
    @Override
    public ResultItem getItem(int position) {
        return items.getItems().get(position);
    }

    /**
     * Update item text.
     *
     * @param position the position
     * @param info     the info
     */
    public void updateItemText(int position, String info) {
        // The position must address an existing item. Its value is changed in place and the list
        // is redrawn.
        items.getItems().get(position).setValue(info);
        notifyDataSetChanged();
    }

    /**
     * Gets count.
     *
     * @return the count
     */
    @Override
    public int getCount() {
        return items.getItems().size();
    }

    /**
     * Gets item id.
     *
     * @param position the position
     * @return the item id
     */
    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id moves to another item when items are inserted before it.
        return position;
    }

    /**
     * Gets view.
     *
     * @param position    the position
     * @param convertView the convert view
     * @param parent      the parent
     * @return the view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A recycled row keeps its holder in the tag, so findViewById only runs when a row is
        // first inflated.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(LayoutIds.infoListItem, parent, false);
            final TextView descView = convertView.findViewById(ViewIds.itemText);
            holder.detailView = descView;
            final TextView titleView = convertView.findViewById(ViewIds.itemLabel);
            holder.titleView = titleView;
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        ResultItem item = items.getItems().get(position);
        holder.titleView.setText(item.getLabel());

        // Skipped when the row layout has no detail view.
        if (holder.detailView != null) {
            // Value and units are joined by a space: "12.5" and "V" give "12.5 V". A null units
            // value is shown as the text "null".
            String detailText = item.getValue() + " " + item.getUnits();
            holder.detailView.setText(detailText);
        }

        return convertView;
    }

    /**
     * The type Item view holder.
     */
    public static class ItemViewHolder {
        /**
         * The Detail view.
         */
        TextView detailView;
        /**
         * The Title view.
         */
        TextView titleView;
    }
}
