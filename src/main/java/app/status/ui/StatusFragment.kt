package app.status.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.catalog.CarSelector
import app.model.ResultList
import de.lorbetor.libwgsoftdiag.controlunit.Cu

/**
 * The identification job: lists what the selected unit's readValuesNow reads, one row per value.
 */
class StatusFragment : Fragment(), Cu.ValuesListener {
    companion object {
        fun newInstance(): StatusFragment = StatusFragment()

        /** The row text of one value: label, then value and unit. */
        fun rows(result: ResultList): ArrayList<String> {
            val rows = ArrayList<String>()
            for (item in result.items) {
                rows.add(item.text + "\n" + (item.value + " " + item.units).trim())
            }
            return rows
        }
    }

    private var list: ListView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ListView(requireContext())
        list = view
        CarSelector.getInstance().cu?.readValues(this)
        return view
    }

    override fun onValues(result: ResultList) {
        val view = list ?: return
        view.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, rows(result))
    }
}
