/*
 * Backs a ListView in which item rows and section separator rows share one list. Both add paths
 * append to mData, and a separator also records its index in mSeparatorsSet; getItemViewType
 * checks that set so getView inflates and binds the layout for the right kind. Item rows show a
 * title, the first description and an icon on an oval background filled from a color resource. The
 * ListIcon overload turns enum values into drawable ids fixed in the constructor.
 */
package de.lorbetor.listitem;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.ColorIds;
import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.LayoutIds;

import java.util.ArrayList;
import java.util.TreeSet;

public class ListViewAdapterTwoLinesEasy extends BaseAdapter {
    /**
     * getViewTypeCount returns TYPE_MAX_COUNT, and ListView expects every getItemViewType result
     * to lie from 0 up to one less than it, so a new row type needs a larger count.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_MAX_COUNT = 2;
    /**
     * Rows in display order; the index of an entry is its list position.
     */
    private ArrayList<SeparatedListItem> mData = new ArrayList<ListViewAdapterTwoLinesEasy.SeparatedListItem>();
    /**
     * Positions in mData that are separators; they stay right only while rows are appended, never
     * inserted.
     */
    private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
    private LayoutInflater mInflater;

    /**
     * Drawable resource ids that the ListIcon overload copies into items; assigned in the
     * constructor.
     */
    private int mIcoOk;
    private int mIcoNotOk;
    private int mIcoNeutral;
    private int mIcoInfo;
    private int mIcoCar;
    private int mIcoBluetooth;
    private int mIcoBluetoothSearch;
    /**
     * Set from the constructor's useId; decides whether the icon view in item rows is visible.
     */
    private boolean showIcon = false;

    private Context context;

    public static class SeparatedListItem {
        public String title;
        public String Description1;
        public String Description2;
        public int id;
        /**
         * icon is a drawable id and color a color resource id, or -1 for the default background;
         * separators leave both at 0.
         */
        public int icon;
        public int color;
    }

    public enum ListIcon {
        icoOk,
        icoNotOk,
        icoNeutral,
        icoInfo,
        icoCar,
        icoBluetooth,
        icoBluetoothSearch
    }

    public void addItem(final String title, final String Description1, final String Description2, final int icon, final int color) {
        addItem(title, Description1, Description2, icon, color, 0);
    }

    public void addItem(final String title, final String Description1, final String Description2, final int icon, final int color, final int id) {
        final SeparatedListItem item = new SeparatedListItem();
        item.id = id;
        item.title = title;
        item.Description1 = Description1;
        item.Description2 = Description2;
        item.icon = icon;
        item.color = color;
        mData.add(item);
        // notifyDataSetChanged makes an attached ListView redraw with the new row.
        notifyDataSetChanged();
    }

    public void addItem(final String title, final String Description1, final String Description2, final ListIcon icon, final int color) {
        final SeparatedListItem item = new SeparatedListItem();
        item.id = 0;
        item.title = title;
        item.Description1 = Description1;
        item.Description2 = Description2;
        // The switch covers all seven constants, so any non-null icon sets a drawable; null falls
        // back to the info icon.
        if (icon != null) {
            switch (icon) {
                case icoBluetooth:
                    item.icon = mIcoBluetooth;
                    break;
                case icoBluetoothSearch:
                    item.icon = mIcoBluetoothSearch;
                    break;
                case icoCar:
                    item.icon = mIcoCar;
                    break;
                case icoInfo:
                    item.icon = mIcoInfo;
                    break;
                case icoNeutral:
                    item.icon = mIcoNeutral;
                    break;
                case icoNotOk:
                    item.icon = mIcoNotOk;
                    break;
                case icoOk:
                    item.icon = mIcoOk;
                    break;
            }
        } else {
            item.icon = mIcoInfo;
        }
        item.color = color;
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addSeparatorItem(int id) {
        // id is a string resource id; its text becomes the separator title.
        addSeparatorItem(context.getResources().getText(id).toString());
    }

    public void addSeparatorItem(final String title) {
        final SeparatedListItem item = new SeparatedListItem();
        item.title = title;
        item.Description1 = null;
        item.Description2 = null;
        mData.add(item);
        // save separator position
        mSeparatorsSet.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public SeparatedListItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the item's stored id.
        return position;
    }

    public static class ViewHolder {
        TextView txtTitle;
        TextView txtDescription1;
        ImageView icon;
        CheckBox checkBox;
    }

    public ListViewAdapterTwoLinesEasy(Context context, final ArrayList<SeparatedListItem> listData, boolean useId, boolean dummy) {
        this.context = context;
        showIcon = useId;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mIcoOk = DrawableIds.carIcon;
        mIcoNotOk = DrawableIds.ecuIcon;
        mIcoNeutral = DrawableIds.stopIcon;
        mIcoInfo = DrawableIds.lightIcon;
        mIcoCar = DrawableIds.batteryIcon;
        mIcoBluetooth = DrawableIds.warningIcon;
        mIcoBluetoothSearch = DrawableIds.hornIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int type = getItemViewType(position);
        // ListView hands back only recycled views of the same view type, so a reused view's holder
        // has the fields this type needs.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(LayoutIds.itemLayout, parent, false);
                    holder.txtTitle = (TextView) convertView.findViewById(ViewIds.sendButtonView);
                    holder.txtDescription1 = (TextView) convertView.findViewById(ViewIds.buttonView);
                    holder.icon = (ImageView) convertView.findViewById(ViewIds.listView);
                    // Visibility is set only when the row is inflated; recycled views keep it.
                    holder.icon.setVisibility((showIcon ? View.VISIBLE : View.GONE));
                    break;
                case TYPE_SEPARATOR:
                    convertView = mInflater.inflate(LayoutIds.listLayout, parent, false);
                    holder.txtTitle = (TextView) convertView.findViewById(ViewIds.titleView);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        switch (type) {
            case TYPE_ITEM:
                holder.txtTitle.setText(mData.get(position).title);
                holder.txtDescription1.setText(mData.get(position).Description1);
                holder.icon.setImageResource(mData.get(position).icon);

                //construt circle draw for icon background
                ShapeDrawable oval = new ShapeDrawable();
                oval.setShape(new OvalShape());
                oval.getPaint().setColor(this.context.getResources().getColor(ColorIds.accentColor));
                holder.icon.setBackgroundDrawable(oval);

                // -1 selects primaryColor; any other value is passed to getColor and must be a
                // valid color resource id, or Resources.NotFoundException is thrown.
                if (mData.get(position).color != -1) {
                    oval = new ShapeDrawable();
                    oval.setShape(new OvalShape());
                    oval.getPaint().setColor(this.context.getResources().getColor(mData.get(position).color));
                    holder.icon.setBackgroundDrawable(oval);
                } else {
                    //default bg color
                    oval = new ShapeDrawable();
                    oval.setShape(new OvalShape());
                    oval.getPaint().setColor(this.context.getResources().getColor(ColorIds.primaryColor));
                    holder.icon.setBackgroundDrawable(oval);

                }
                break;
            case TYPE_SEPARATOR:
                // Separators only set the title; their other fields aren't read.
                holder.txtTitle.setText(mData.get(position).title);
                break;
        }
        return convertView;
    }

}
