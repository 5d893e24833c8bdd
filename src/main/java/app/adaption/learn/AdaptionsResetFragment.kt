/*
 * Runs a step-by-step reset-and-learn screen driven by the learnState LiveData of a
 * fragment-scoped LearnViewModel. Each step value maps to one render method, which usually calls
 * resetViews first, shows its own widgets and wires the primary button to a handler that sets the
 * next step back on the view model. The observer then draws that step. Fields filled by the
 * adaption and currentState observers (texts, list flags, canReset) are read later by the render
 * and click methods. setupRecycler must run before the observers, and the first INFO state is set
 * only after all of them are registered.
 */
package app.adaption.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adaption.learn.LearnViewModel.LearnStep
import app.ids.StringIds
import app.translation.TranslationManager
import app.adapter.ResultAdapter
import app.databinding.AdaptionsResetBinding

class AdaptionsResetFragment : Fragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives view teardown but
     * not the fragment; lateinit means nothing may touch it before onCreate.
     */
    private lateinit var adaptionsResetBmsxViewModel: LearnViewModel
    /**
     * The recycler swaps between the two adapters: resetAdapter for the DATA step, dataAdapter for
     * LEARN_THROTTLE_START.
     */
    private val resetAdapter = ResultAdapter()
    private val dataAdapter = ResultAdapter()

    /**
     * Mirrors the last learnState value and is written before the when dispatch reads it.
     */
    var state = LearnStep.INFO
    /**
     * Derived from counts greater than zero in the adaption; hasAdaptions decides in onReadyClick
     * whether the reset list is shown or skipped.
     */
    var hasAdaptions = false
    var hasLearnedData = false
    /**
     * Copied from currentState and checked only when the reset button is confirmed.
     */
    private var canReset = false
    /**
     * Both texts stay empty until an adaption arrives; showInfo shows secondaryText only when it
     * is non-empty.
     */
    private var primaryText = ""
    private var secondaryText = ""

    /**
     * The binding is valid only between onCreateView and onDestroyView; reading binding outside
     * that window throws through the !! getter.
     */
    private var _binding: AdaptionsResetBinding? = null
    private val binding
        get() = _binding!!

    companion object {

        fun newInstance(sectionNumber: Int) =
            AdaptionsResetFragment().apply {
                arguments = Bundle().apply {
                    putInt("section_number", sectionNumber)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adaptionsResetBmsxViewModel = ViewModelProvider(this).get(LearnViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AdaptionsResetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping is tied to the fragment's destruction rather than the view's, so a view
        // teardown alone leaves learning running.
        adaptionsResetBmsxViewModel.stopLearn()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first so the progress maximum, layout manager and divider are in place before any
        // observer renders a step.
        setupRecycler()

        // The host activity must be an AppCompatActivity for the cast. When a count is zero,
        // setItems is skipped and the adapter keeps whatever it already held.
        adaptionsResetBmsxViewModel.getAdaption().observe(viewLifecycleOwner) { adaption ->
            adaption?.let {
                (activity as AppCompatActivity).supportActionBar?.title = it.title
                primaryText = it.primaryText
                secondaryText = it.secondaryText
                hasAdaptions = it.adaptions.count > 0
                hasLearnedData = it.learnedData.count > 0
                if (hasAdaptions) {
                    resetAdapter.setItems(it.resetItems)
                }
                if (hasLearnedData) {
                    dataAdapter.setItems(it.dataItems)
                }
            }
        }

        // A true result leads to the same screen as the RESET_END step; false or null does
        // nothing.
        adaptionsResetBmsxViewModel.resetResult.observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    showWaitStart()
                }
            }
        }

        adaptionsResetBmsxViewModel.currentState.observe(viewLifecycleOwner) {
            // Expects a non-null Boolean; a null value would throw at the !!.
            canReset = it!!
        }

        adaptionsResetBmsxViewModel.learnState.observe(viewLifecycleOwner) {
            // Steps without a branch, such as CHECK_IF_LEARNING_REQUIRED set by onWaitEndClick,
            // fall to else and leave the current screen unchanged.
            state = it!!
            when (state) {
                LearnStep.DATA -> {
                    showResetList()
                }

                LearnStep.RESET_START -> {
                    showResetPrompt()
                }

                LearnStep.RESET_END -> {
                    showWaitStart()
                }

                LearnStep.WAIT_START_AFTER_RESET -> {
                    renderWaitStart(LearnStep.WAIT_START_AFTER_RESET)
                }

                LearnStep.WAIT_END_AFTER_RESET -> {
                    renderWaitEnd(LearnStep.WAIT_END_AFTER_RESET)
                }

                LearnStep.INFO -> {
                    showReady()
                }

                LearnStep.END -> {
                    showInfo()
                }

                LearnStep.LEARN_THROTTLE_START -> {
                    showDataList()
                }

                LearnStep.WAIT_START_AFTER_LEARN -> {
                    renderWaitStart(LearnStep.WAIT_START_AFTER_LEARN)
                }

                LearnStep.WAIT_END_AFTER_LEARN -> {
                    renderWaitEnd(LearnStep.WAIT_END_AFTER_LEARN)
                }

                LearnStep.LEARN_THROTTLE_MAX_DONE -> {
                    // Only recolours the status bar without calling resetViews, so the data list
                    // from showDataList stays on screen.
                    highlightSuccess()
                }

                LearnStep.LEARN_THROTTLE_END -> {
                    showLearn()
                }

                else -> {
                    // ignore
                }
            }
        }

        adaptionsResetBmsxViewModel.waitCount.observe(viewLifecycleOwner) {
            // The bar maximum is 20 and the label shows half the count by integer division: a
            // count of 20 fills the bar and reads 10, and a count of 7 reads 3.
            binding.progressBar.progress = it!!
            val counter = it / 2
            binding.progressLabel.text = "$counter ${TranslationManager.getString(StringIds.secondsUnit)}"
        }

        // This is set only when no state exists yet, after every observer is registered, so the
        // first state is drawn. INFO draws showReady, while END draws showInfo.
        if (adaptionsResetBmsxViewModel.learnState.value == null) {
            adaptionsResetBmsxViewModel.setLearnState(LearnStep.INFO)
        }
    }

    /**
     * This is the shared baseline that hides every view, zeroes the progress bar and re-enables
     * the primary button. Click listeners and texts are not cleared, so each screen sets its own.
     */
    private fun resetViews() {
        binding.titleView.visibility = View.GONE
        binding.messageView.visibility = View.GONE
        binding.statusView.visibility = View.GONE
        binding.progressLabel.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.progressBar.progress = 0
        binding.confirmCheckBox.visibility = View.GONE
        binding.primaryButton.visibility = View.GONE
        binding.primaryButton.isEnabled = true
        binding.backButton.visibility = View.VISIBLE
    }

    private fun showInfo() {
        resetViews()
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = TranslationManager.getString(StringIds.endTitle)
        if (secondaryText.isNotEmpty()) {
            binding.messageView.visibility = View.VISIBLE
            binding.messageView.text = secondaryText
        }
        // The back button still pops the back stack here; only its label changes on this final
        // screen.
        binding.backButton.setText(StringIds.finish)
    }

    private fun showResetList() {
        binding.recyclerView.adapter = resetAdapter
        // Batches from startReset are appended with addAll after any items that setItems gave from
        // the adaption.
        adaptionsResetBmsxViewModel.startReset().observe(viewLifecycleOwner) {
            it?.let {
                resetAdapter.addAll(it)
            }
        }
        // Called after the adapter swap; resetViews changes visibility only and leaves the adapter
        // in place.
        resetViews()
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = TranslationManager.getString(StringIds.dataTitle)
        binding.recyclerView.visibility = View.VISIBLE
        binding.primaryButton.visibility = View.VISIBLE
        binding.primaryButton.setText(StringIds.next)
        binding.primaryButton.setOnClickListener { onResetClick(it) }
    }

    private fun onResetClick(view: View) {
        adaptionsResetBmsxViewModel.setLearnState(LearnStep.RESET_START)
    }

    private fun showReady() {
        resetViews()
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = TranslationManager.getString(StringIds.infoTitle)
        binding.messageView.visibility = View.VISIBLE
        binding.messageView.text = primaryText
        binding.primaryButton.visibility = View.VISIBLE
        binding.primaryButton.setText(StringIds.next)
        binding.primaryButton.setOnClickListener { onReadyClick(it) }
    }

    private fun onReadyClick(view: View) {
        // For example, an adaption with three adaptions goes to the DATA list, while one with none
        // goes straight to the reset prompt.
        if (hasAdaptions) {
            adaptionsResetBmsxViewModel.setLearnState(LearnStep.DATA)
        } else {
            adaptionsResetBmsxViewModel.setLearnState(LearnStep.RESET_START)
        }
    }

    private fun showLearn() {
        resetViews()
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = TranslationManager.getString(StringIds.learnTitle)
        binding.messageView.visibility = View.VISIBLE
        binding.messageView.text = TranslationManager.getString(StringIds.beforeWaitMessage)
        binding.primaryButton.visibility = View.VISIBLE
        binding.primaryButton.setText(StringIds.proceed)
        binding.primaryButton.setOnClickListener { onLearnClick(it) }
    }

    private fun onLearnClick(view: View) {
        adaptionsResetBmsxViewModel.setLearnState(LearnStep.WAIT_START_AFTER_LEARN)
    }

    private fun highlightSuccess() {
        binding.statusView.setBackgroundColor(resources.getColor(android.R.color.holo_green_light))
    }

    private fun showDataList() {
        resetViews()
        binding.recyclerView.adapter = dataAdapter
        // Learned batches are appended to dataAdapter as they arrive, after any items set from the
        // adaption.
        adaptionsResetBmsxViewModel.startLearn().observe(viewLifecycleOwner) {
            it?.let {
                dataAdapter.addAll(it)
            }
        }
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = TranslationManager.getString(StringIds.learnThrottleTitle)
        binding.messageView.visibility = View.VISIBLE
        binding.messageView.text = TranslationManager.getString(StringIds.learnThrottleMessage)
        binding.statusView.visibility = View.VISIBLE
        // The status bar starts red for this step and turns green when LEARN_THROTTLE_MAX_DONE
        // arrives.
        binding.statusView.setBackgroundColor(resources.getColor(android.R.color.holo_red_light))
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun renderWaitStart(step: LearnStep) {
        resetViews()
        binding.titleView.visibility = View.VISIBLE
        // The title follows the step that was passed in; any other step falls back to the waiting
        // text.
        binding.titleView.text = TranslationManager.getString(
            when (step) {
                LearnStep.WAIT_START_AFTER_RESET -> {
                    StringIds.resetTitle
                }

                LearnStep.WAIT_START_AFTER_LEARN -> {
                    StringIds.learnTitle
                }

                else -> {
                    StringIds.waiting
                }
            }
        )
        binding.messageView.visibility = View.VISIBLE
        binding.messageView.text = TranslationManager.getString(StringIds.waitStartMessage)
        binding.progressLabel.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        // No primary button is shown while waiting, so this screen changes only when learnState
        // changes; the timer feeds the waitCount observer that moves the bar.
        adaptionsResetBmsxViewModel.startWaitTimer()
    }

    private fun renderWaitEnd(step: LearnStep) {
        resetViews()
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = TranslationManager.getString(
            when (step) {
                LearnStep.WAIT_END_AFTER_RESET -> {
                    StringIds.resetTitle
                }

                LearnStep.WAIT_END_AFTER_LEARN -> {
                    StringIds.learnTitle
                }

                else -> {
                    StringIds.waiting
                }
            }
        )
        binding.messageView.visibility = View.VISIBLE
        binding.messageView.text = TranslationManager.getString(StringIds.waitEndMessage)
        binding.primaryButton.visibility = View.VISIBLE
        binding.primaryButton.isEnabled = true
        binding.primaryButton.setText(StringIds.proceed)
        // The captured step decides which state the click sets next.
        binding.primaryButton.setOnClickListener { onWaitEndClick(step, it) }
    }

    /**
     * WAIT_END_AFTER_RESET leads to CHECK_IF_LEARNING_REQUIRED and WAIT_END_AFTER_LEARN leads to
     * END; any other step returns without setting a state.
     */
    private fun onWaitEndClick (state: LearnStep, view: View) {
        adaptionsResetBmsxViewModel.setLearnState(
            when (state) {
                LearnStep.WAIT_END_AFTER_RESET -> {
                    LearnStep.CHECK_IF_LEARNING_REQUIRED
                }

                LearnStep.WAIT_END_AFTER_LEARN -> {
                    LearnStep.END
                }

                else -> {
                    return
                }
            }
        )
    }

    private fun showResetPrompt() {
        resetViews()
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = TranslationManager.getString(StringIds.reset)
        binding.messageView.visibility = View.VISIBLE
        binding.messageView.text = TranslationManager.getString(StringIds.resetPromptMessage)
        binding.confirmCheckBox.visibility = View.VISIBLE
        // The reset button starts disabled below, and each click on the checkbox enables or
        // disables it to match the checked state.
        binding.confirmCheckBox.setOnClickListener { onCheckChanged(it) }
        binding.primaryButton.visibility = View.VISIBLE
        binding.primaryButton.isEnabled = false
        binding.primaryButton.setText(StringIds.reset)
        binding.primaryButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCheckChanged(view: View) {
        binding.primaryButton.isEnabled = (view as CheckBox).isChecked
    }

    private fun onConfirmClick(view: View) {
        // When the reset is not allowed, a toast appears and the state is left unchanged.
        if (canReset) {
            // The outcome comes back through resetResult or learnState, which then draw the next
            // screen.
            adaptionsResetBmsxViewModel.startReading()
        } else {
            Toast.makeText(context, StringIds.resetNotPossible, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Reached both from a true resetResult and from the RESET_END step; the click moves on to the
     * wait-after-reset countdown.
     */
    private fun showWaitStart() {
        resetViews()
        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = TranslationManager.getString(StringIds.resetTitle)
        binding.messageView.visibility = View.VISIBLE
        binding.messageView.text = TranslationManager.getString(StringIds.beforeWaitMessage)
        binding.primaryButton.visibility = View.VISIBLE
        binding.primaryButton.setText(StringIds.proceed)
        binding.primaryButton.setOnClickListener { onWaitStartClick(it) }
    }

    private fun onWaitStartClick(view: View) {
        adaptionsResetBmsxViewModel.setLearnState(LearnStep.WAIT_START_AFTER_RESET)
    }

    private fun setupRecycler() {
        resetViews()
        // A maximum of 20 sets the bar scale that the waitCount observer fills.
        binding.progressBar.max = 20
        binding.progressLabel.setText(StringIds.waiting)
        binding.confirmCheckBox.text = TranslationManager.getString(StringIds.confirmReset)
        binding.backButton.visibility = View.VISIBLE
        binding.backButton.setText(StringIds.back)
        binding.backButton.setOnClickListener { onBackClick(it) }
        // The layout manager and divider are set once per view; adding the decoration in the show
        // methods would stack dividers.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = resetAdapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    private fun onBackClick(view: View) {
        activity?.let {
            // Every screen shares this one back listener, wired in setupRecycler.
            it.supportFragmentManager?.popBackStack()
        }
    }
}
