/*
 * Keeps an ordered list of rows for a ListView, where each row is either a separator showing only
 * a title or a Bluetooth device entry with title, description, icon and colored circle. The two
 * add methods append to mData and call notifyDataSetChanged; addSeparatorItem also records the new
 * index in mSeparatorsSet so getItemViewType can tell the row kinds apart. A device's
 * compatibility is turned into an icon and a color resource when it is added, and getView resolves
 * them when binding. getView inflates one of two layouts per row type and caches the child views
 * in a ViewHolder stored as the view's tag, so recycled views are rebound without new lookups.
 */
package de.lorbetor.rallemex.gui.preferences

import res.ColorResources
import R3.DrawableResources
import R3.LayoutIds
import R3.ViewIds

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import java.util.TreeSet

/**
 * Adapter für die Bluetooth-Geräteliste.
 */
class BluetoothListViewAdapter(
    private val context: Context,
    private val showIcon: Boolean
) : BaseAdapter() {
    /**
     * Both drawables are read once per adapter and shared by every device row.
     */
    private val mIcoUnknown = DrawableResources.icoUnknown
    private val mIcoObdConnector = DrawableResources.icoObdConnector
    /**
     * Rows in display order, so a list position is a direct index into this list.
     */
    private val mData: MutableList<SeparatedListItem> = mutableListOf()
    private val mInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Indices of separator rows in mData. Rows are only ever appended, so a recorded index keeps
     * pointing at the same row; only contains() is used.
     */
    private val mSeparatorsSet: MutableSet<Int> = TreeSet<Int>()

    /**
     * Resolves a string resource id to text and hands it to the String overload.
     */
    fun addSeparatorItem(string: Int) {
        addSeparatorItem(context.resources.getText(string).toString())
    }

    override fun getItem(int: Int): SeparatedListItem = mData[int]

    /**
     * The index is recorded after the add, so size - 1 is the new row: a separator added as the
     * third row is stored as 2.
     */
    fun addSeparatorItem(title: String) {
        mData.add(SeparatedListItem().apply {
            this.title = title
            description = ""
        })
        mSeparatorsSet.add(mData.size - 1)
        notifyDataSetChanged()
    }

    /**
     * Stores resource ids, not resolved values. FULL, PARTIALLY and NOT compatible all use the
     * connector icon and differ only in color; UNKNOWN and null both get the unknown icon and the
     * unknown color.
     */
    fun addItem(
        title: String,
        description: String,
        compatibility: AdapterCompatibility?
    ) {
        mData.add(SeparatedListItem().apply {
            id = 0
            this.title = title
            this.description = description
            this.compatibility = compatibility
            var color = ColorResources.compatibilityUnknown
            if (null != compatibility) {
                when (compatibility) {
                    AdapterCompatibility.FULL_COMPATIBLE -> {
                        icon = mIcoObdConnector
                        color = ColorResources.compatibilityFull
                    }

                    AdapterCompatibility.PARTIALLY_COMPATIBLE -> {
                        icon = mIcoObdConnector
                        color = ColorResources.compatibilityPartial
                    }

                    AdapterCompatibility.NOT_COMPATIBLE -> {
                        icon = mIcoObdConnector
                        color = ColorResources.compatibilityNone
                    }

                    AdapterCompatibility.UNKNOWN -> {
                        icon = mIcoUnknown
                        color = ColorResources.compatibilityUnknown
                    }
                }
            } else {
                icon = mIcoUnknown
                color = ColorResources.compatibilityUnknown
            }
            this.color = color
        })
        notifyDataSetChanged()
    }

    override fun getCount(): Int = mData.size

    /**
     * The row id is the position itself.
     */
    override fun getItemId(int: Int): Long = int.toLong()

    override fun getItemViewType(position: Int): Int {
        return if (mSeparatorsSet.contains(position)) TYPE_SEPARATOR else TYPE_ITEM
    }

    /**
     * Builds or rebinds the row view at position; the row type decides both the layout and which
     * holder fields exist.
     */
    override fun getView(position: Int, ConvertView: View?, parent: ViewGroup): View {
        var convertView = ConvertView
        val holder: ViewHolder
        val rowType = getItemViewType(position)

        // A view is inflated only when none is recycled. Because getViewTypeCount reports two
        // types, a recycled view has the same type as the row, so the holder cast below matches
        // its layout.
        if (convertView == null) {
            holder = ViewHolder()
            when (rowType) {
                TYPE_ITEM -> {
                    convertView = mInflater.inflate(LayoutIds.bluetoothListItem, parent, false)
                    holder.txtTitle = convertView!!.findViewById(ViewIds.itemTitle)
                    holder.txtDescription1 = convertView.findViewById(ViewIds.itemDescription)
                    holder.icon = convertView.findViewById(ViewIds.itemIcon)
                    // showIcon comes from the constructor; GONE removes the icon from the layout
                    // so it takes no space.
                    if (showIcon) {
                        holder.icon?.visibility = View.VISIBLE
                    } else {
                        holder.icon?.visibility = View.GONE
                    }
                }

                TYPE_SEPARATOR -> {
                    convertView = mInflater.inflate(LayoutIds.bluetoothListSeparator, parent, false)
                    holder.txtTitle = convertView.findViewById(ViewIds.separatorTitle)
                    // Setting a listener, even null, marks the separator view clickable, so taps
                    // on it are consumed by the row instead of being reported as list item clicks.
                    convertView.setOnClickListener(null)
                }
            }
            convertView?.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        // Runs for new and recycled views alike, so every field shown is overwritten on each bind.
        when (rowType) {
            TYPE_ITEM -> {
                holder.txtTitle!!.text = mData[position].title
                holder.txtDescription1!!.text = mData[position].description
                holder.icon!!.setImageResource(mData[position].icon)
                // Runder Hintergrund in der Standardfarbe, danach in der Farbe des Eintrags
                val shape = OvalShape()
                val circle = ShapeDrawable(shape)
                val paint = circle.paint
                paint.color = context.resources.getColor(ColorResources.compatibilityFull)
                holder.icon!!.background = circle
                // A stored color of -1 falls back to the compatibilityFull color; any other value
                // is treated as a color resource id. Each bind creates a new oval drawable.
                if (mData[position].color != -1) {
                    val shape = OvalShape()
                    val circle = ShapeDrawable(shape)
                    val paint = circle.paint
                    paint.color = context.resources.getColor(mData[position].color)
                    holder.icon!!.background = circle
                } else {
                    val shape = OvalShape()
                    val circle = ShapeDrawable(shape)
                    val paint = circle.paint
                    paint.color = context.resources.getColor(ColorResources.compatibilityFull)
                    holder.icon!!.background = circle
                }
            }

            TYPE_SEPARATOR -> {
                // Separator holders have only txtTitle set, so nothing else is touched here.
                holder.txtTitle!!.text = mData[position].title
            }
        }
        // Non-null here: either a recycled view was passed in or one of the two branches inflated
        // one.
        return convertView!!
    }

    /**
     * Must match the number of distinct values getItemViewType returns, here two.
     */
    override fun getViewTypeCount(): Int = TYPE_MAX_COUNT

    /**
     * Kompatibilitätsstufen für Bluetooth-Adapter.
     */
    enum class AdapterCompatibility {
        FULL_COMPATIBLE,
        PARTIALLY_COMPATIBLE,
        NOT_COMPATIBLE,
        UNKNOWN
    }

    /**
     * Datenklasse für einen Bluetooth-Listeneintrag.
     */
    class SeparatedListItem {
        var id = 0
        var title = ""
        var description = ""
        var compatibility: AdapterCompatibility? = null
        /**
         * icon and color hold resource ids; 0 is the default when no value was assigned.
         */
        var icon = 0
        var color = 0
    }

    /**
     * ViewHolder für die Listenansicht.
     */
    class ViewHolder {
        /**
         * For separator rows txtDescription1 and icon stay null, which is why they are only
         * dereferenced in the TYPE_ITEM branch.
         */
        var txtTitle: TextView? = null
        var txtDescription1: TextView? = null
        var icon: ImageView? = null
    }

    companion object {
        /**
         * View types must run from 0 to TYPE_MAX_COUNT - 1 for ListView recycling.
         */
        private const val TYPE_ITEM = 0
        private const val TYPE_SEPARATOR = 1
        private const val TYPE_MAX_COUNT = TYPE_SEPARATOR + 1
    }
}
