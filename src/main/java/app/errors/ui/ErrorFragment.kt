package app.errors.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.catalog.CarSelector
import app.model.ResultList
import app.status.ui.StatusFragment
import de.lorbetor.libwgsoftdiag.controlunit.Cu

/**
 * The programming-info job: lists what the selected unit's readDataNow reads (date codes, model,
 * type, paint and option codes), one row per value.
 */
class ErrorFragment : Fragment(), Cu.DataListener {
    companion object {
        fun newInstance(): ErrorFragment = ErrorFragment()
    }

    private var list: ListView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ListView(requireContext())
        list = view
        CarSelector.getInstance().cu?.readData(this)
        return view
    }

    override fun onData(result: ResultList) {
        val view = list ?: return
        view.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, StatusFragment.rows(result))
    }
}
