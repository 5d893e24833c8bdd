/*
 * Holds the backup list as in-memory path/date pairs and draws each row as one text view showing
 * the date. Rows are added only through addItem, which refreshes the list at once. getView reuses
 * recycled rows by keeping the text view in a ViewHolder stored as the row's tag, so inflating and
 * looking up the view happen once per row view.
 */
package de.lorbetor.bmwbike.bm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.ids.LayoutIds
import app.ids.ViewIds

class FileListViewAdapter (context: Context): BaseAdapter() {

    class FileItem {
        var fileName: String = ""
        var date: String = ""
    }
    class ViewHolder {
        var textView: TextView? = null
    }

    private val items = ArrayList<FileItem>()
    private val inflater: LayoutInflater
            = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    fun addItem(fileName: String, date: String) {
        val item = FileItem()
        item.fileName = fileName
        item.date = date
        items.add(item)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): FileItem {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Ids are just positions, so they stay stable only because items are appended and never
     * removed here.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val holder: ViewHolder
        val view: View

        if (convertView == null) {
            holder = ViewHolder()
            view = inflater.inflate(LayoutIds.itemFileList, parent, false)
            holder.textView = view.findViewById<View>(ViewIds.tvFileName) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // The list shows the formatted date of each backup
        holder.textView?.text = items[position].date

        return view
    }

}
