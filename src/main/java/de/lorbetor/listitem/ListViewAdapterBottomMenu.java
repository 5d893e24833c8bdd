package de.lorbetor.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lib.ui.res.id;
import lib.ui.res.layout;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * List adapter for listview in bottom menu fragment
 * 
 * 
 * ListViewAdapterBottomMenu.java
 */
public class ListViewAdapterBottomMenu extends BaseAdapter {

	// Internal list of list entries
	private ArrayList<SeparatedListItem> mData = new ArrayList<SeparatedListItem>();

	// Set to true, is we need an icon in list
	private boolean showIcon = false;

	// Type definitions
	private final static int TYPE_ITEM = 0;
	/**
	 * View type values must stay within 0 to TYPE_MAX_COUNT - 1, because ListView uses them as
	 * indexes into its recycled-view pools. TYPE_MAX_COUNT must equal the number of distinct
	 * types.
	 */
	private final static int TYPE_SEPARATOR = 1;
	private final static int TYPE_MAX_COUNT = 2;

	// Internal list of separator entries
	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

	private LayoutInflater mInflater;
	private Context context;

	/**
	 * Item structure to standard row
	 */
	public static class SeparatedListItem {
		public String title;
		public int icon;
		public int id;
	}

	/**
	 * Class for recycling view
	 */
	public static class ViewHolder {
		TextView txtTitle;
		ImageView icon;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param menuitems
	 * @param pairedDevices
	 * @param FromSetup
	 */
	public ListViewAdapterBottomMenu(Context context, ArrayList<SeparatedListItem> menuitems, boolean pairedDevices, boolean FromSetup) {
		super();
		this.context = context;
		// showIcon is fixed at construction and is only applied when a row view is first inflated.
		// Recycled rows keep the visibility they were created with.
		this.showIcon = pairedDevices;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Add new standard list entry
	 * 
	 * @param item
	 * @param iconhint
	 */
	public void addItem(final String item, final int iconhint) {
		final SeparatedListItem newItem = new SeparatedListItem();
		// Entries added here always get id 0. Row ids come from getItemId, which returns the
		// position.
		newItem.id = 0;
		newItem.title = item;
		newItem.icon = iconhint;
		mData.add(newItem);
		// update data in our adapter
		notifyDataSetChanged();
	}

	/**
	 * Add new separator entry
	 * 
	 * @param resID
	 */
	public void addSeparatorItem(int resID) {
		addSeparatorItem(context.getResources().getText(resID).toString());
	}

	/**
	 * Add new separator entry
	 * 
	 * @param item
	 */
	public void addSeparatorItem(final String item) {
		final SeparatedListItem newItem = new SeparatedListItem();
		newItem.title = item;
		// The index is taken after the add, so size() - 1 is the new row's position. Entries are
		// only ever appended, so stored separator positions stay valid.
		mData.add(newItem);
		// save separator position
		mSeparatorsSet.add(mData.size() - 1);
		// update data in our adapter
		notifyDataSetChanged();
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
		return position;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The type is known before recycling. ListView only hands back a convertView of the same
		// type, so the tag holds a holder that matches the layout.
		int type = getItemViewType(position);
		// Es kann keine ConverView vorhanden sein
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case TYPE_ITEM:
				convertView = mInflater.inflate(layout.lv_row_bottom_menu, parent, false);
				holder.txtTitle = (TextView) convertView.findViewById(id.lv_txtTitle);
				holder.icon = (ImageView) convertView.findViewById(id.lv_icoStatus);
				if (!showIcon) {
					holder.icon.setVisibility(View.GONE);
				} else {
					holder.icon.setVisibility(View.VISIBLE);
				}
				break;
			case TYPE_SEPARATOR:
				convertView = mInflater.inflate(layout.lv_row_separator, parent, false);
				holder.txtTitle = (TextView) convertView.findViewById(id.textGroupTitle);
				break;
			}
			// Storing the holder in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			// Holder is available
			holder = (ViewHolder) convertView.getTag();
		}

		switch (type) {
		case TYPE_ITEM:
			holder.txtTitle.setText(mData.get(position).title);
			holder.icon.setImageResource(mData.get(position).icon);
			break;
		case TYPE_SEPARATOR:
			holder.txtTitle.setText(mData.get(position).title);
			break;
		}

		return convertView;
	}

}
