package app.status.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.adapter.BikeListAdapter
import app.catalog.CarSelector
import de.lorbetor.rallemex.R
import lists.ListType

/**
 * Identification screen: the selected control unit's identification rows, read in the background.
 */
open class StatusFragment : Fragment() {
    companion object {
        fun newInstance(): Fragment = StatusFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.identificationTitle)
        val view = inflater.inflate(R.layout.fragment_list, container, false)
        val list = view.findViewById<ListView>(android.R.id.list)
        val empty = view.findViewById<TextView>(android.R.id.empty)
        val adapter = BikeListAdapter(requireContext(), ListType.LIST_DOUBLE_LINE)
        list.emptyView = empty
        list.adapter = adapter
        CarSelector.getInstance().cu?.readValues { rows ->
            adapter.addSeries(rows)
            empty.setText(R.string.emptyListText)
        }
        return view
    }
}
