/*
 * Shows navigation drawer entries, each row a drawer_layout whose image view gets the item's icon
 * resource and whose text view gets its title. The caller's ArrayList is held directly, so
 * getCount and getView see the caller's later changes. No ViewHolder is kept, so each bind repeats
 * findViewById.
 */
package ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.resources4.LayoutIds
import app.resources4.ViewIds
import java.util.ArrayList

/**
 * Adapter for the navigation drawer
 */
class NavDrawerAdapter(private val context: Context, private val navDrawerItems: ArrayList<NavDrawerItem>) : BaseAdapter() {

    override fun getCount(): Int {
        return navDrawerItems.size
    }

    override fun getItem(position: Int): Any {
        return navDrawerItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inflates only when no view is offered for reuse; either child missing from the layout is
     * skipped rather than failing.
     */
    override fun getView(position: Int, convertview: View?, parent: ViewGroup): View? {
        val view: View?
        val picView: ImageView?
        val txtView: TextView?
        if (convertview == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(LayoutIds.drawer_layout, parent, false)
        } else {
            view = convertview
        }

        if (view != null) picView = view.findViewById<View>(ViewIds.toolbarView) as ImageView?
        else
            picView = null
        if (view != null) txtView = view.findViewById<View>(ViewIds.contentView) as TextView?
        else
            txtView = null
        // The icon is treated as a drawable resource id set straight on the image view.
        if (picView != null)picView.setImageResource(navDrawerItems[position].icon)
        if (txtView != null) txtView.text = navDrawerItems[position].title
        return view
    }
}
