/*
 * Shows the list of adaptions held by AdaptionViewModel and opens the one the user picks.
 * onCreateView inflates the binding and keeps the parent container. onViewCreated connects an
 * AdaptionAdapter to the fragment's listener and observes the view model's adaption list and
 * please-wait flag for the lifetime of the view. A tapped row goes from the adapter through
 * listener to onAdaptionClicked, which asks the view model to open that adaption in the
 * container's id.
 */
package app.adaption.ui

import app.adaption.Adaption
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ids.StringIds
import databinding.FragmentAdaptionBinding
import loading.LoadingHelper
import loading.LoadingHelperFactory

/**
 * Ein Fragment, um die Liste der Adaptionen anzuzeigen.
 */
class AdaptionFragment : Fragment() {
    companion object {
        fun create() = AdaptionFragment()
    }

    // This property is only valid between onCreateView and onDestroyView.
    private var binding: FragmentAdaptionBinding? = null
    /**
     * Created lazily on first use and scoped to this fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(AdaptionViewModel::class.java) }

    interface AdaptionListener {
        fun onAdaptionSelected(adaption: Adaption)
    }

    private fun getBinding(): FragmentAdaptionBinding {
        // Throws if called before onCreateView or after onDestroyView.
        return binding!!
    }

    /**
     * Set only when onCreateView gets a non-null container; onAdaptionClicked throws
     * UninitializedPropertyAccessException if it never was.
     */
    private lateinit var container: ViewGroup

    /**
     * Forwards clicks to onAdaptionClicked. onDetach clears it, so an adapter built after that
     * gets no listener.
     */
    private var listener: AdaptionListener? = object : AdaptionListener {
        override fun onAdaptionSelected(adaption: Adaption) {
            onAdaptionClicked(adaption)
        }
    }
    private lateinit var mPleaseWaitDialog: LoadingHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AdaptionListener) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAdaptionBinding.inflate(inflater, container, false)
        container?.apply {
            this@AdaptionFragment.container = this
        }
        (activity as AppCompatActivity).supportActionBar?.setTitle(StringIds.adaptionsTitle)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Methode wird nach OnCreateView aufgerufen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AdaptionAdapter()
        // The adapter only gets the listener if it was not cleared by onDetach.
        listener?.let { adapter.setListener(it) }
        getBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        getBinding().recyclerView.adapter = adapter
        getBinding().recyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        // Beim Auflisten der Adaptionen
        viewModel.getAdaptions().observe(viewLifecycleOwner, { adaptions ->
            adaptions?.apply {
                // A null list is skipped and the adapter keeps its previous rows.
                adapter.setAdaptions(adaptions)
            }
        })
        // Pleasewait-Darstellung aktiv ?
        viewModel.getPleaseWait().observe(viewLifecycleOwner, { show -> showPleaseWait(show) })
    }

    fun onAdaptionClicked(adaption: Adaption) {
        // With no attached activity the click is ignored.
        activity?.apply {
            viewModel.openAdaption(this, container.id, adaption)
        }
    }

    /**
     * Methode zum Anzeigen/Ausblenden des "Bitte warten..."-Dialogs.
     */
    private fun showPleaseWait(show: Boolean) {
        // The dialog is created on the first call and reused for every later show or hide.
        if (!::mPleaseWaitDialog.isInitialized) {
            mPleaseWaitDialog = LoadingHelperFactory.create(this)
        }
        val dialog: LoadingHelper = mPleaseWaitDialog
        if (show) {
            dialog.show()
        } else {
            dialog.hide()
        }
    }

}
