/*
 * Feeds a list or grid view with rows of title, subtitle and image resource, built from bike
 * records, trouble codes, string resources, plain strings or a ResultList's label/value pairs.
 * Each add method appends rows to the backing list and calls notifyDataSetChanged so the attached
 * view redraws; addSeries instead returns without a refresh when given null or no items. getView
 * inflates a layout chosen by the display style and caches its child views in a ViewHolder tag for
 * reuse. In the star-list style, tapping a row's star saves that row as the user's bike in the
 * default shared preferences and shows a confirmation toast.
 */
package app.adapter;

import app.catalog.CarSelector;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.model.ResultItem;
import app.model.ResultList;
import app.translation.TranslationManager;
import app.types.BikeRecord;
import lists.ListType;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

public class BikeListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Fixed at construction; picks the row layout in getView and whether the icon is hidden.
     */
    private ListType displayStyle;
    private LayoutInflater inflater;
    /**
     * Rows in display order; a row's index here is both its adapter position and its item id.
     */
    private ArrayList<Row> items = new ArrayList<>();
    /**
     * Starts false and is set only when getView inflates a LIST_STAR row; after that it stays
     * true, and both view setup and binding use it to find and wire the star view.
     */
    private boolean showStarButton = false;

    /**
     * One display entry; id stays 0 unless the add method sets it, which addRow, addItem and
     * addSeries do not.
     */
    public static class Row {
        public int id;
        public int imageRes;
        public String subtitle;
        public String title;
    }

    /**
     * Title and subtitle are resolved as strings now, each text id paired with its own group, so
     * the row keeps the text as it reads at the moment it is added.
     */
    public void addBikeRecord(BikeRecord bikeRecord) {
        Row row = new Row();
        row.id = bikeRecord.getId();
        row.imageRes = bikeRecord.getImageRes();
        int titleTextId = bikeRecord.getTitleTextId();
        TranslationManager.TextGroup titleGroup = bikeRecord.getTitleGroup();
        row.title = TranslationManager.getTextForGroup(titleTextId, titleGroup);
        row.subtitle = TranslationManager.getTextForGroup(bikeRecord.getSubtitleTextId(), bikeRecord.getSubtitleGroup());
        this.items.add(row);
        notifyDataSetChanged();
    }

    /**
     * Child views cached on the item view's tag so a recycled view is bound without looking them
     * up again; starView is filled only in star style, and subtitleView can be null when the
     * layout has no subtitle view.
     */
    public static class ViewHolder {
        TextView subtitleView;
        TextView titleView;
        ImageView imageView;
        ImageView starView;
    }

    public BikeListAdapter(Context context, ListType displayStyle) {
        this.context = context;
        this.displayStyle = displayStyle;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public void addRow(String title, String subtitle, int imageRes) {
        Row row = new Row();
        row.title = title;
        row.subtitle = subtitle;
        row.imageRes = imageRes;
        this.items.add(row);
        notifyDataSetChanged();
    }

    /**
     * The title is read from the context's string resources at add time, not when the row is
     * drawn.
     */
    public void addItem(int stringId, String subtitle, int imageRes) {
        Row row = new Row();
        row.title = this.context.getString(stringId);
        row.subtitle = subtitle;
        row.imageRes = imageRes;
        this.items.add(row);
        notifyDataSetChanged();
    }

    public void addRowWithId(int id, String title, String subtitle, int imageRes) {
        Row row = new Row();
        row.id = id;
        row.title = title;
        row.subtitle = subtitle;
        row.imageRes = imageRes;
        this.items.add(row);
        notifyDataSetChanged();
    }

    /**
     * The title comes from the trouble-code text group, with group used as the text id, while code
     * becomes the row id.
     */
    public void addTroubleCode(int code, int group, String subtitle, int imageRes) {
        Row row = new Row();
        row.id = code;
        row.title = TranslationManager.getTextForGroup(group, TranslationManager.TextGroup.LNG_TROUBLE_CODES);
        row.subtitle = subtitle;
        row.imageRes = imageRes;
        this.items.add(row);
        notifyDataSetChanged();
    }

    /**
     * Each ResultItem becomes one row with its label as title, its value as subtitle and image 0,
     * and the view is refreshed once after the whole batch rather than per row.
     */
    public void addSeries(ResultList resultList) {
        if (resultList == null || resultList.getItems().isEmpty()) {
            return;
        }
        Iterator<ResultItem> it = resultList.getItems().iterator();
        while (it.hasNext()) {
            ResultItem next = it.next();
            Row row = new Row();
            row.title = next.getLabel();
            row.subtitle = next.getValue();
            row.imageRes = 0;
            this.items.add(row);
        }
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Row getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The item id is the position itself, so Row.id plays no part here and ids shift if rows
        // are inserted before others.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup parent) {
        View itemView;
        ViewHolder viewHolder;
        // A null view means there is no recycled view to reuse, so a new one is inflated and its
        // children looked up once.
        if (view == null) {
            viewHolder = new ViewHolder();
            boolean showImage = true;
            // GRID and GRID_NO_PIC share the grid layout and differ only in hiding the icon; for
            // example GRID_NO_PIC sets showImage to false, so the icon is hidden further down.
            // LIST_NO_PIC and any unlisted style both use the plain list layout.
            switch (this.displayStyle) {
                case GRID:
                    // attachToRoot is false so the parent only supplies layout parameters and the
                    // list view adds the row itself.
                    itemView = this.inflater.inflate(LayoutIds.gridItem, parent, false);
                    break;
                case LIST_STAR:
                    View inflate = this.inflater.inflate(LayoutIds.listStarItem, parent, false);
                    this.showStarButton = true;
                    itemView = inflate;
                    break;
                case LIST_DETAILS:
                    itemView = this.inflater.inflate(LayoutIds.listDetailsItem, parent, false);
                    break;
                case LIST_DOUBLE_LINE_DETAILS:
                    itemView = this.inflater.inflate(LayoutIds.listDoubleLineDetailsItem, parent, false);
                    break;
                case GRID_NO_PIC:
                    showImage = false;
                    itemView = this.inflater.inflate(LayoutIds.gridItem, parent, false);
                    break;
                case LIST_SPLASH_IMAGE:
                    showImage = false;
                    itemView = this.inflater.inflate(LayoutIds.listSplashImageItem, parent, false);
                    break;
                case LIST_NO_PIC:
                    showImage = false;
                    itemView = this.inflater.inflate(LayoutIds.listItem, parent, false);
                    break;
                case LIST_DOUBLE_LINE:
                    showImage = false;
                    itemView = this.inflater.inflate(LayoutIds.listDoubleLineItem, parent, false);
                    break;
                default:
                    itemView = this.inflater.inflate(LayoutIds.listItem, parent, false);
                    break;
            }
            viewHolder.titleView = (TextView) itemView.findViewById(ViewIds.title);
            viewHolder.subtitleView = (TextView) itemView.findViewById(ViewIds.subtitle);
            viewHolder.imageView = (ImageView) itemView.findViewById(ViewIds.icon);
            if (!showImage) {
                // 8 is View.GONE, so the hidden icon also takes no space in the row.
                viewHolder.imageView.setVisibility(8);
            }
            if (this.showStarButton) {
                viewHolder.starView = (ImageView) itemView.findViewById(ViewIds.star);
            }
            itemView.setTag(viewHolder);
        } else {
            itemView = view;
            // A recycled view is taken to carry the ViewHolder set on it when it was inflated by
            // this adapter.
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.titleView.setText(this.items.get(i).title);
        TextView textView = viewHolder.subtitleView;
        // Layouts without a subtitle view give a null here, so the subtitle is set only when the
        // view exists.
        if (textView != null) {
            textView.setText(this.items.get(i).subtitle);
        }
        // The bitmap is decoded on every bind, including for rows whose icon is hidden.
        viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.items.get(i).imageRes));
        if (this.showStarButton) {
            // The position is stored on the star itself and read back at click time, so a recycled
            // star reports the row it currently shows; each bind replaces the listener.
            viewHolder.starView.setTag(Integer.valueOf(i));
            viewHolder.starView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View clicked) {
                    // Saves the tapped row's model, with the selected series, as the user's bike.
                    CarSelector filter = CarSelector.Companion.getInstance();
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(BikeListAdapter.this.context);
                    SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                    // The series comes from the selector's current selection, not from the row.
                    edit.putString("myBikeSeries", filter.getSelectedSeries().getName());
                    // The tapped row's subtitle is saved as the model; apply writes the
                    // preferences in the background.
                    edit.putString("myBikeModel", BikeListAdapter.this.items.get((Integer) clicked.getTag()).subtitle);
                    edit.apply();
                    Context context = BikeListAdapter.this.context;
                    // The toast reads as the saved-bike text, a colon and the tapped row's title.
                    Toast.makeText(context, ((Object) BikeListAdapter.this.context.getText(StringIds.myBikeSaved)) + ": " + BikeListAdapter.this.items.get(((Integer) clicked.getTag()).intValue()).title, Toast.LENGTH_SHORT).show();
                }
            });
        }
        return itemView;
    }
}
