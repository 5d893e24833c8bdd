/*
 * Shows adaption names in a RecyclerView and reports a tapped row to an
 * AdaptionFragment.AdaptionListener. setAdaptions replaces the backing list with the items of an
 * AdaptionList and refreshes all rows. bindItem stores each row's Adaption in the view tag, and
 * the one shared click listener reads that tag back in onItemClick to find the selected item.
 */
package app.adaption.ui

import app.adaption.Adaption
import app.adaption.AdaptionList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutIds
import app.ids.ViewIds

class AdaptionAdapter : RecyclerView.Adapter<AdaptionAdapter.AdaptionViewHolder>() {
    private var adaptions: MutableList<Adaption> = java.util.ArrayList()
    /**
     * Clicks are ignored while no listener is set.
     */
    private var listener: AdaptionFragment.AdaptionListener? = null
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        run {
            onItemClick(this, v)
        }
    }

    /**
     * Methode wird beim Klick auf ein Listenelement aufgerufen.
     */
    fun onItemClick(adapter: AdaptionAdapter, v: View?) {
        // The cast throws for a view without an Adaption tag; bindItem sets that tag.
        val item = v?.tag as Adaption
        adapter.listener?.onAdaptionSelected(item)
    }

    fun bindItem(holder: AdaptionViewHolder, position: Int) {
        val item = adaptions.get(position)
        holder.label.setText(item.name)
        holder.mView.apply {
            // Overwritten on every bind, so a recycled view reports the item it shows now.
            tag = item
            setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdaptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.adaptionItem, parent, false)
        return AdaptionViewHolder(view)
    }

    fun setListener(listener: AdaptionFragment.AdaptionListener) {
        this.listener = listener
    }

    fun setAdaptions(adaptions: AdaptionList) {
        this.adaptions = adaptions.items
        // Rebinds every visible row, because the whole list may have changed.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = adaptions.size

    override fun onBindViewHolder(holder: AdaptionViewHolder, position: Int) {
        bindItem(holder, position)
    }

    inner class AdaptionViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val label: TextView = mView.findViewById(ViewIds.adaptionName)

        override fun toString(): String {
            return super.toString() + " '" + label.text + "'"
        }
    }

}
