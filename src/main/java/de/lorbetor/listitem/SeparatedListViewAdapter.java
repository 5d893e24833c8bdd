package de.lorbetor.listitem;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lib.ui.res.color;
import lib.ui.res.drawable;
import lib.ui.res.id;
import lib.ui.res.layout;

import java.util.ArrayList;
import java.util.TreeSet;

/*
 * 
 * Our main list adapter for standard list entries
 * 
 * 
 */

public class SeparatedListViewAdapter extends BaseAdapter {

	/**
	 * Item structure to standard row
	 */
	public static class SeparatedListItem {
		public String title;
		public String description;
		public int icon;
		public int id;
		public int color;
	}

	/*
	 * Class for recycling view
	 */
	public static class ViewHolder {
		TextView txtTitle;
		TextView txtDescription1;
		ImageView icon;
	}

	/**
	 * Representation of icons used in our listview
	 */
	public enum ListIcon {
		/**
		 * Each constant maps to one drawable in addItem(ListIcon). A null hint falls back to the
		 * info icon.
		 */
		icoOk, icoNotOk, icoNeutral, icoInfo, icoCar, icoBluetooth, icoBluetoothSearch
	}

	// Internal list of list entries
	private ArrayList<SeparatedListItem> mData = new ArrayList<SeparatedListItem>();

	// Show or hide icon in list
	private boolean showIcon = false;

	// Type definitions
	private final static int TYPE_ITEM = 0;
	private final static int TYPE_SEPARATOR = 1;
	/**
	 * Must equal the number of distinct types returned by getItemViewType, since ListView keeps
	 * one recycle pool per type.
	 */
	private final static int TYPE_MAX_COUNT = 2;

	// Icons
	private int mIcoOk;
	private int mIcoNotOk;
	private int mIcoNeutral;
	private int mIcoInfo;
	private int mIcoCar;
	private int mIcoBluetooth;
	private int mIcoBluetoothSearch;

	// Internal list of separator entries
	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

	// Needed to draw the listview
	private LayoutInflater mInflater;
	private Context context;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param showIcon
	 */
	public SeparatedListViewAdapter(Context context, boolean showIcon) {
		super();
		this.context = context;
		this.showIcon = showIcon;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Set icons to bitmap resources
		mIcoOk = drawable.ok;
		mIcoNotOk = drawable.notok;
		mIcoNeutral = drawable.notsupported;
		mIcoInfo = drawable.info;
		mIcoCar = drawable.vehicle;
		mIcoBluetooth = drawable.ic_action_bluetooth;
		mIcoBluetoothSearch = drawable.ic_action_bluetooth_searching;
	}

	/**
	 * Add new standard list entry
	 * 
	 * @param title
	 * @param description
	 * @param iconhint
	 * @param bgcolor
	 */
	public void addItem(final String title, final String description, final int iconhint, int bgcolor) {
		// Entries added without an identifier get id 0.
		addItem(title, description, iconhint, bgcolor, 0);
	}

	/**
	 * Add new standard list entry
	 * 
	 * @param title
	 * @param description
	 * @param iconhint
	 * @param bgcolor
	 * @param identifier
	 */
	public void addItem(final String title, final String description, final int iconhint, int bgcolor, int identifier) {
		// Here iconhint is a drawable resource id used as is. bgcolor is a color resource id, or
		// -1 for the default blue background chosen in getView.
		final SeparatedListItem item = new SeparatedListItem();
		item.id = identifier;
		item.title = title;
		item.description = description;
		item.icon = iconhint;
		item.color = bgcolor;
		mData.add(item);
		// update data in our adapter
		notifyDataSetChanged();
	}

	/**
	 * Add new standard list entry
	 * 
	 * @param title
	 * @param description
	 * @param iconhint
	 * @param bgcolor
	 */
	public void addItem(final String title, final String description, final ListIcon iconhint, int bgcolor) {
		final SeparatedListItem item = new SeparatedListItem();
		item.id = 0;
		item.title = title;
		item.description = description;
		// Every constant has a case. A constant added later without one would leave icon at 0.
		if (iconhint != null) {
			switch (iconhint) {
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
			default:
				break;
			}
		} else {
			// No icon given, use the info icon
			item.icon = mIcoInfo;
		}
		item.color = bgcolor;
		mData.add(item);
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
		// Separators keep icon, id and color at 0. getView reads only the title for separator
		// rows.
		newItem.description = null;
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

	/**
	 * Covers the deprecated Resources.getColor(int) and setBackgroundDrawable calls below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		int type = getItemViewType(position);
		// Es kann keine ConverView vorhanden sein
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case TYPE_ITEM:
				convertView = mInflater.inflate(layout.lv_row_standard, parent, false);
				holder.txtTitle = (TextView) convertView.findViewById(id.lv_txtTitle);
				holder.txtDescription1 = (TextView) convertView.findViewById(id.lv_txtDescription1);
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
				// Setting any click listener, even null, makes the view clickable. The separator
				// row then takes the tap itself, and the ListView item click listener is not fired
				// for it.
				convertView.setOnClickListener(null);
				break;
			}
			if (convertView != null) {
				convertView.setTag(holder);
			}
		} else {
			// Holder is available
			// Get Holder from view
			holder = (ViewHolder) convertView.getTag();
		}

		switch (type) {
		case TYPE_ITEM:
			holder.txtTitle.setText(mData.get(position).title);
			holder.txtDescription1.setText(mData.get(position).description);
			holder.icon.setImageResource(mData.get(position).icon);
			ShapeDrawable drawable = new ShapeDrawable();
			drawable.setShape(new OvalShape());
			drawable.getPaint().setColor(context.getResources().getColor(color.colorIconBgGreen));
			holder.icon.setBackgroundDrawable(drawable);
			// -1 means no color was given and selects the blue oval. Any other value is resolved
			// through getColor as a color resource id, which must exist, or
			// Resources.NotFoundException is thrown.
			if (mData.get(position).color != -1) {
				drawable = new ShapeDrawable();
				drawable.setShape(new OvalShape());
				drawable.getPaint().setColor(context.getResources().getColor(mData.get(position).color));
				holder.icon.setBackgroundDrawable(drawable);
			} else {
				drawable = new ShapeDrawable();
				drawable.setShape(new OvalShape());
				drawable.getPaint().setColor(context.getResources().getColor(color.colorIconBgBlue));
				holder.icon.setBackgroundDrawable(drawable);
			}
			break;
		case TYPE_SEPARATOR:
			holder.txtTitle.setText(mData.get(position).title);
			break;
		}
		return convertView;
	}
}
