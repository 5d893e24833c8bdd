/*
 * Runs the reset and learn sequence for the current adaption of the control unit chosen in
 * CarSelector, and reports progress through LiveData. The UI moves between steps with
 * setLearnState, which cancels any running control unit task and then posts the new step.
 * startReset and startLearn poll the adaption's item lists with this object as listener, and every
 * poll result is passed on through liveValues. They start nothing until getAdaption has delivered
 * an adaption. While a throttle step is active, poll results feed processLearnValue.
 * startWaitTimer counts half-second ticks and afterwards moves a WAIT_START step to its WAIT_END
 * step.
 */
package app.adaption.learn

import app.adaption.Adaption
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.BmwControlUnit
import app.catalog.CarSelector
import app.model.ResultItem
import app.model.ResultList
import app.model.TestResult
import app.rallemex.VersionManager
import app.rallemex.VersionManager.Version
import de.lorbetor.libwgsoftdiag.controlunit.Cu

class LearnViewModel : ViewModel(), Cu.FaultCodeListener, Cu.PollingListener {
    /**
     * Resolved once when the view model is built; the !! throws if no control unit is selected at
     * that point.
     */
    private val controlUnit = CarSelector.getInstance().cu!!
    private val adaption = MutableLiveData<Adaption>()
    private val liveValues = MutableLiveData<ResultList>()
    /**
     * True only when the professional version is available; read-only access is through
     * currentState.
     */
    private val initialState = MutableLiveData<Boolean>().apply {
        value = VersionManager.isVersionAvailable(Version.V_PROFESSIONAL)
    }
    /**
     * Receives the success flag of the fault-code request started by startReading.
     */
    val resetResult = MutableLiveData<Boolean>()

    /**
     * Workflow of learning:
     * 1. CHECK_IF_LEARNING_REQUIRED
     * 2. LEARN_THROTTLE_START
     * 3. LEARN_THROTTLE_MAX_DONE
     * 4. LEARN_THROTTLE_END
     */
    enum class LearnStep {
        INFO,
        DATA,
        RESET_START,
        RESET_END,
        WAIT_START_AFTER_RESET,
        WAIT_END_AFTER_RESET,
        END,
        LEARN_THROTTLE_START,
        LEARN_THROTTLE_MAX_DONE,
        LEARN_THROTTLE_END,
        WAIT_START_AFTER_LEARN,
        WAIT_END_AFTER_LEARN,
        CHECK_IF_LEARNING_REQUIRED
    }

    /**
     * Always set with postValue, so learnState.value only shows a new step after the main thread
     * has dispatched it.
     */
    val learnState = MutableLiveData<LearnStep>()
    private val stepSignal = MutableLiveData<Any>()
    /**
     * Number of elapsed half-second ticks of the running wait timer, from 1 to 20.
     */
    val waitCount = MutableLiveData<Int>()

    /**
     * Highest value read in the current learn run, capped at 100; the three fields are reset when
     * a run starts through setLearnState.
     */
    private var peakValue = 0
    /**
     * Time at which the value started holding at the peak; 0 means the hold timer is not running.
     */
    private var learnStartMillis = 0L
    /**
     * Set once the peak has been held for 3 s, so MAX_DONE is posted only once per run.
     */
    private var learnDone = false

    /**
     * Returns the parsed value only when the result holds exactly one item; otherwise it returns
     * -100, which counts as below any positive peak and restarts the hold timer.
     */
    private fun readLearnValue(data: ResultList): Int {
        return if (data.items.size == 1) {
            val tmp = data.items.get(0) as ResultItem
            tmp.parseValue().toInt()
        } else {
            -100
        }
    }

    /**
     * 2. LEARN_THROTTLE_START
     * 3. LEARN_THROTTLE_MAX_DONE
     * 4. LEARN_THROTTLE_END
     */
    private fun processLearnValue(data: ResultList) {
        // Example: readings of 40 raise the peak from 0 to 40 and start the timer. Staying at 40
        // for 3000 ms posts MAX_DONE. A reading of 38 in between resets the timer, and the next 40
        // starts it again.
        val value = readLearnValue(data)
        val now = System.currentTimeMillis()
        if (value > peakValue) {
            peakValue = value
            // A reading of 120 becomes a peak of 100, but every later reading above 100 still
            // counts as higher than the peak and keeps restarting the hold timer.
            if (peakValue > 100) {
                // Fehlerkorrektur, falls kurzzeitig ein Wert > 100 erzeugt wird.
                peakValue = 100
            }
            // Neues Maximum gefunden => Zeitmessung zurücksetzen
            learnStartMillis = 0
        }
        if (value < peakValue) {
            // Max nicht erreicht => Zeitmessung zurücksetzen
            learnStartMillis = 0
        }
        // The timer only runs once a positive peak exists. The hold is measured from the first
        // poll at that peak, so the real hold time depends on the poll interval.
        if (peakValue != 0) {
            if (learnStartMillis == 0L) {
                learnStartMillis = now
            }
            if (((now - learnStartMillis) >= 3000) && !learnDone) {
                learnDone = true
                learnState.postValue(LearnStep.LEARN_THROTTLE_MAX_DONE)
            }
        }
        // Only after the max hold: a drop below 5 stops polling, runs the done utility on the
        // control unit and posts LEARN_THROTTLE_END.
        if (learnDone && (value < 5)) {
            // Der ursprüngliche Auslenk-Winkel wurde wieder unterschritten =>
            // auf Initialwert (0) zurücksetzen => Verstellung ist abgeschlossen
            controlUnit.cancelTask()
            (controlUnit as BmwControlUnit).runUtility("UTIL_UDS_BMSX_ADAPTION_EARN_DONE")
            // Abschließen.
            learnState.postValue(LearnStep.LEARN_THROTTLE_END)
        }
    }

    fun stopLearn() {
        controlUnit.cancelTask()
    }

    override fun onPollFinished(finished: Boolean) {
    }

    override fun onFaultCodes(adaptionResetResult: TestResult) {
        resetResult.postValue(adaptionResetResult.isSuccess)
    }

    /**
     * Every result goes to liveValues; only the two throttle steps evaluate the learn value.
     */
    override fun onPollResult(liveDataValues: ResultList) {
        liveValues.postValue(liveDataValues)
        when (learnState.value) {
            LearnStep.LEARN_THROTTLE_START, LearnStep.LEARN_THROTTLE_MAX_DONE -> {
                processLearnValue(liveDataValues)
            }

            else -> {
                // ntb.
            }
        }
    }

    /**
     * Returns liveValues even when no adaption is loaded yet, in which case no polling starts.
     */
    fun startReset(): LiveData<ResultList> {
        adaption.value?.apply {
            controlUnit.startPolling(resetItems, this@LearnViewModel, true)
        }
        return liveValues
    }

    fun startLearn(): LiveData<ResultList> {
        adaption.value?.apply {
            controlUnit.startPolling(learnItems, this@LearnViewModel, false)
        }
        return liveValues
    }

    /**
     * Loads the current adaption only while none is set. Because postValue is used, the value can
     * still be null right after this returns.
     */
    fun getAdaption(): LiveData<Adaption> {
        if (adaption.value == null) {
            adaption.postValue(CarSelector.getInstance().cu!!.results.adaptions.current)
        }
        return adaption
    }

    /**
     * Only the two WAIT_START steps move forward; a timer that ends during any other step changes
     * nothing.
     */
    private fun advanceAfterWait(vm: LearnViewModel) {
        when (vm.learnState.value) {
            LearnStep.WAIT_START_AFTER_RESET ->
                vm.setLearnState(LearnStep.WAIT_END_AFTER_RESET)
            LearnStep.WAIT_START_AFTER_LEARN ->
                vm.setLearnState(LearnStep.WAIT_END_AFTER_LEARN)
            else ->
                return
        }
    }

    /**
     * Runs on the handler's thread, so the count is read by the loop on the worker thread.
     */
    private fun incrementWait(vm: LearnViewModel, task: LearnTimerTask) {
        task.ticks++
        vm.waitCount.postValue(task.ticks)
    }

    fun setLearnState(state: LearnStep) {
        // Cancelling first stops the previous step's polling before the new step is posted.
        controlUnit.cancelTask()
        // Starting or checking a learn run clears peak, hold timer and done flag, so the new run
        // begins at a peak of 0.
        if (state == LearnStep.LEARN_THROTTLE_START || state == LearnStep.CHECK_IF_LEARNING_REQUIRED) {
            peakValue = 0
            learnStartMillis = 0L
            learnDone = false
        }
        when (state) {
            LearnStep.CHECK_IF_LEARNING_REQUIRED -> {
                // Nur wenn die Adaption ein Lernen erfordert, gleich den Lernvorgang beginnen, sonst beenden.
                val adaptionCache = controlUnit.results.adaptions.current
                // With no current adaption nothing is posted, and the step stays as it was.
                if (adaptionCache != null) {
                    if (adaptionCache.needsLearning()) {
                        this.learnState.postValue(LearnStep.LEARN_THROTTLE_START)
                    } else {
                        this.learnState.postValue(LearnStep.END)
                    }
                }
            }

            else -> this.learnState.postValue(state)
        }
    }

    fun startReading() {
        // The result arrives through onFaultCodes and ends up in resetResult.
        controlUnit.requestFaultCodes(this, 0)
    }

    /**
     * Each call starts a new thread with its own counter; overlapping calls post interleaved
     * counts to waitCount.
     */
    fun startWaitTimer() {
        val runnable = LearnTimerTask()
        val thread = Thread(runnable)
        thread.start()
    }

    inner class LearnTimerTask : Runnable {
        var ticks = 0

        override fun run() {
            // Ends once the handler has raised ticks to 20, which takes about 20 × 500 ms = 10 s.
            while (ticks < 20) {
                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                handler.post {
                    incrementWait(this@LearnViewModel, this@LearnTimerTask)
                }
            }
            // Posted after the last tick, so the step changes on the handler's thread once
            // counting ends.
            handler.post {
                advanceAfterWait(this@LearnViewModel)
            }
        }

    }

    /**
     * Handler() with no arguments binds to the Looper of the thread that creates the view model.
     */
    val handler = Handler()

    var currentState: LiveData<Boolean> = initialState
        private set

}
