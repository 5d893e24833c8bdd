/*
 * Backs a ListView of single-line rows with an icon bitmap, mixed with section separator rows.
 * Rows are appended to mData, separators also store their index in mSeparatorsSet, and
 * getItemViewType reads that set so getView builds the matching layout. Icon bitmaps for the
 * ListIcon overload are decoded once per adapter in the constructor and shared by every item that
 * uses them.
 */
package de.lorbetor.listitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.ColorIds;
import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.LayoutIds;

import java.util.ArrayList;
import java.util.TreeSet;

public class SeparatedListViewAdapterSingleLine extends BaseAdapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_MAX_COUNT = 2;
    private ArrayList<SeparatedListItemSingleLine> mData = new ArrayList<SeparatedListItemSingleLine>();
    private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
    private LayoutInflater mInflater;

    /**
     * Decoded in the constructor; the same Bitmap object goes to every item with that icon.
     */
    private Bitmap mIcoOk;
    private Bitmap mIcoNotOk;
    private Bitmap mIcoNeutral;
    private Bitmap mIcoInfo;
    private Bitmap mIcoCar;
    private Bitmap mIcoBluetooth;
    private Bitmap mIcoBluetoothSearch;
    private boolean showIcon = false;

    private Context context;

    public static class SeparatedListItemSingleLine {
        public String title;
        public Bitmap bmp;
        /**
         * bmp may be any caller bitmap; color is a resource id given to setBackgroundResource,
         * with -1 for primaryColor.
         */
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

    /**
     * The bitmap is stored as given, including null, which leaves the icon view empty.
     */
    public void addItem(final String title, final Bitmap bmp, final int color) {
        final SeparatedListItemSingleLine item = new SeparatedListItemSingleLine();
        item.title = title;
        item.bmp = bmp;
        item.color = color;
        mData.add(item);
        notifyDataSetChanged();
    }


    public void addItem(final String title, final ListIcon icon, final int color) {
        final SeparatedListItemSingleLine item = new SeparatedListItemSingleLine();
        item.title = title;
        // null falls back to the info bitmap; every enum constant is covered by the switch.
        if (icon != null) {
            switch (icon) {
                case icoBluetooth:
                    item.bmp = mIcoBluetooth;
                    break;
                case icoBluetoothSearch:
                    item.bmp = mIcoBluetoothSearch;
                    break;
                case icoCar:
                    item.bmp = mIcoCar;
                    break;
                case icoInfo:
                    item.bmp = mIcoInfo;
                    break;
                case icoNeutral:
                    item.bmp = mIcoNeutral;
                    break;
                case icoNotOk:
                    item.bmp = mIcoNotOk;
                    break;
                case icoOk:
                    item.bmp = mIcoOk;
                    break;
            }
        } else {
            item.bmp = mIcoInfo;
        }
        item.color = color;
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addSeparatorItem(int id) {
        addSeparatorItem(context.getResources().getText(id).toString());
    }

    public void addSeparatorItem(final String title) {
        final SeparatedListItemSingleLine item = new SeparatedListItemSingleLine();
        item.title = title;
        mData.add(item);
        // save separator position
        mSeparatorsSet.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // contains on the TreeSet runs in logarithmic time in the number of separators.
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
    public SeparatedListItemSingleLine getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not anything stored in the item.
        return position;
    }

    public static class ViewHolder {
        TextView txtTitle;
        ImageView icon;
    }

    public SeparatedListViewAdapterSingleLine(Context context, final ArrayList<SeparatedListItemSingleLine> listData, boolean useId, boolean dummy) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so later addItem calls append to it
        // and changes the caller makes show up here after notifyDataSetChanged.
        if (listData != null) mData = listData;
        // useId controls icon visibility in item rows.
        showIcon = useId;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each decode reads the resource at construction, so building an adapter loads all seven
        // bitmaps.
        mIcoOk = BitmapFactory.decodeResource(context.getResources(), DrawableIds.carIcon);
        mIcoNotOk = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ecuIcon);
        mIcoNeutral = BitmapFactory.decodeResource(context.getResources(), DrawableIds.stopIcon);
        mIcoInfo = BitmapFactory.decodeResource(context.getResources(), DrawableIds.lightIcon);
        mIcoCar = BitmapFactory.decodeResource(context.getResources(), DrawableIds.batteryIcon);
        mIcoBluetooth = BitmapFactory.decodeResource(context.getResources(), DrawableIds.warningIcon);
        mIcoBluetoothSearch = BitmapFactory.decodeResource(context.getResources(), DrawableIds.hornIcon);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Separator positions get TYPE_SEPARATOR; everything else, including entries from the
        // supplied list, is TYPE_ITEM.
        int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_ITEM:
                    // Inflated with no parent, so layout parameters on the root of the XML aren't
                    // applied to the row.
                    convertView = mInflater.inflate(LayoutIds.dialogLayout, null);
                    holder.txtTitle = (TextView) convertView.findViewById(ViewIds.sendButtonView);
                    holder.icon = (ImageView) convertView.findViewById(ViewIds.listView);
                    holder.icon.setVisibility((showIcon ? View.VISIBLE : View.GONE));
                    break;
                case TYPE_SEPARATOR:
                    convertView = mInflater.inflate(LayoutIds.listLayout, null);
                    holder.txtTitle = (TextView) convertView.findViewById(ViewIds.titleView);
                    break;
            }
            convertView.setTag(holder);
        } else {
            // Recycled views come only from the same view type, so the stored holder has the
            // fields this branch uses.
            holder = (ViewHolder) convertView.getTag();
        }
        switch (type) {
            case TYPE_ITEM:
                holder.txtTitle.setText(mData.get(position).title);
                holder.icon.setImageBitmap(mData.get(position).bmp);


                holder.icon.setBackgroundResource(ColorIds.textColor);

                // -1 picks primaryColor; any other value replaces the background by resource id,
                // and 0 clears it since setBackgroundResource treats 0 as no background.
                if (mData.get(position).color != -1) {
                    holder.icon.setBackgroundResource(mData.get(position).color);
                } else {
                    holder.icon.setBackgroundResource(ColorIds.primaryColor);
                }
                break;
            case TYPE_SEPARATOR:
                holder.txtTitle.setText(mData.get(position).title);
                break;
        }
        return convertView;
    }

}
