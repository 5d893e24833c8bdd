package ui.adapters

import lists.ListType
import app.resources3.LayoutIds
import R3.StringIds
import app.resources3.ViewIds
import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.preference.PreferenceManager
import app.catalog.CarSelector
import java.util.ArrayList

/**
 * Adapter used to display the items on the item selector
 * Allows to show a text, an image or both, depending on the list type
 */

class ItemListAdapter(private val context: Context,
                      private val listType: ListType) : BaseAdapter() {
    private val items = ArrayList<ListItem>()
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Set to true once a LIST_STAR row is inflated and never reset, so the star handling below
     * then applies to every later bind.
     */
    private var starView: Boolean = false

    class ListItem {
        var title = ""
        var subtitle = ""
        var image: Int = 0
    }

    class ViewHolder {
        var titleView: TextView? = null
        var subtitleView: TextView? = null
        var imageView: ImageView? = null
        var starView: ImageView? = null
    }

    /**
     * Add an item based on a string resource id
     * @param id Resource id to be added as the string
     * @param subtitle Subtitle text
     * @param image id of the image resource
     */
    fun addResourceItem(id: Int, subtitle: String, image: Int) {
        val item = ListItem()
        item.title = context.getString(id)
        item.subtitle = subtitle
        item.image = image
        items.add(item)
        // Each add refreshes the list, so adding n items one by one triggers n refreshes.
        notifyDataSetChanged()
    }

    /**
     * Add an item based on a regular string
     * @param title Item to be added as the string
     * @param subtitle Subtitle text
     * @param image id of the image resource
     */
    fun addItem(title: String, subtitle: String, image: Int) {
        val item = ListItem()
        item.title = title
        item.subtitle = subtitle
        item.image = image
        items.add(item)
        notifyDataSetChanged()
    }

    override fun getItem(index: Int): ListItem {
        return items[index]
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(index: Int): Long {
        // Ids are positions, so they change whenever items shift.
        return index.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        val holder: ViewHolder
        // Only read while inflating. A recycled row keeps the image visibility it was given when
        // first inflated.
        var showImage = true

        if (view == null) {
            holder = ViewHolder()
            when (listType) {
                ListType.GRID -> view = inflater.inflate(LayoutIds.list_grid_row_image, parent, false)
                ListType.GRID_NO_PIC-> {
                    view = inflater.inflate(LayoutIds.list_grid_row_image, parent, false)
                    showImage = false
                }
                ListType.LIST_DOUBLE_LINE -> {
                    view = inflater.inflate(LayoutIds.list_row_double_line, parent, false)
                    showImage = false
                }
                ListType.LIST_NO_PIC -> {
                    view = inflater.inflate(LayoutIds.list_row_no_pic, parent, false)
                    showImage = false
                }
                ListType.LIST_SPLASH_IMAGE -> {
                    view = inflater.inflate(LayoutIds.list_labeled_image, parent, false)
                    showImage = false
                }
                ListType.LIST_DETAILS -> view = inflater.inflate(LayoutIds.list_row_details, parent, false)
                ListType.LIST_DOUBLE_LINE_DETAILS-> view = inflater.inflate(LayoutIds.list_row_double_line_details, parent, false)
                ListType.LIST_STAR -> {
                    view = inflater.inflate(LayoutIds.list_row_star, parent, false)
                    starView = true
                }
                else -> view = inflater.inflate(LayoutIds.list_row_no_pic, parent, false)
            }

            // A layout lacking one of these ids leaves that holder field null, and the binding
            // below skips it.
            holder.titleView = view!!.findViewById<View>(ViewIds.list_title) as TextView?
            holder.subtitleView = view.findViewById<View>(ViewIds.list_subtitle) as TextView?
            holder.imageView = view.findViewById<View>(ViewIds.list_image) as ImageView?
            if (!showImage) holder.imageView?.visibility = View.GONE
            if (starView) {
                holder.starView = view.findViewById<View>(ViewIds.star) as ImageView?
            }
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            view.tag = holder
        } else {
            // Assumes convertView was inflated by this adapter, so its tag is a ViewHolder.
            holder = view.tag as ViewHolder
        }

        // Runs for new and recycled rows alike, overwriting whatever a recycled row showed before.
        if (holder.titleView != null) holder.titleView!!.text = items[position].title
        if (holder.subtitleView != null) holder.subtitleView!!.text = items[position].subtitle
        if (holder.imageView != null) {
            // The bitmap is decoded again on every bind, recycled rows included.
            val bitmap = BitmapFactory.decodeResource(context.resources, items[position].image)
            holder.imageView!!.setImageBitmap(bitmap)
        }
        // The star's tag is rewritten on every bind because a recycled row may now stand for
        // another position. The click handler reads the tag at click time instead of capturing
        // position.
        if (starView) {
            // In case we are displaying a star
            if (holder.starView != null) {
                // Store the position inside the view
                holder.starView!!.tag = position
            }

            // Set the onclick event when the star is clicked
            holder.starView?.setOnClickListener { view ->
                val carSelector = CarSelector.instance
                val settings = PreferenceManager.getDefaultSharedPreferences(context)
                val editor = settings.edit()
                // The series comes from the selector's selection at click time, and the model
                // comes from the clicked row's subtitle.
                editor.putString("myBikeSeries", carSelector.selectedSeries.name)
                val pos = view.tag as Int
                editor.putString("myBikeModel", items[pos].subtitle)
                // apply() writes asynchronously, so the toast below does not wait for it.
                editor.apply()
                // Issue a toast
                Toast.makeText(context, context.getText(StringIds.selected_car).toString() + ": " + items[view.tag as Int].title, Toast.LENGTH_SHORT).show()
            }
        }

        return view
    }
}
