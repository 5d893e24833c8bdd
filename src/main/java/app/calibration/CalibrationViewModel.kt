package app.calibration

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.CarSelector
import app.coding.Commands
import app.model.EcuResponse
import app.rallemex.StringIds
import app.rallemex.VersionManager
import app.screen.ScreenState
import app.screen.ScreenType
import app.translation.TranslationManager
import app.bms.SemiActiveSuspensionCuX as CuXSAF
import de.lorbetor.libwgsoftdiag.controlunit.Cu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import util.hex.HexFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Drives a calibration routine on the selected control unit. startCalibration runs a fault
 * pre-check, starts the routine and then repeats a keep-alive request. A separate 300-second timer
 * job ends the run with an error if no finishing reply arrives.
 */
class CalibrationViewModel : ViewModel(), Cu.ResponseListener {

    /**
     * Construction fails with a NullPointerException if CarSelector has no control unit selected.
     */
    val ecu: Cu = CarSelector.getInstance().cu!!

    val isUltimate = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE)

    /**
     * Holds the screen saved by onCancel so that resetState can show it again.
     */
    var screenState = ScreenState(ScreenType.SCREEN_DESCRIPTION, "")
    private val screenMutable = MutableStateFlow(ScreenState(ScreenType.SCREEN_DESCRIPTION, ""))
    val screenFlow: StateFlow<ScreenState> = screenMutable.asStateFlow()

    private val statusTextMutable = MutableStateFlow("")
    val statusTextFlow: StateFlow<String> = statusTextMutable.asStateFlow()

    // ---------- Calibration state ----------
    private val calibratingMutable = MutableStateFlow(false)
    val calibratingFlow: StateFlow<Boolean> = calibratingMutable.asStateFlow()
    val isCalibrating: Boolean get() = calibratingFlow.value

    // ---------- Coroutine watchdogs ----------
    private var calibrationJob: Job? = null
    private var timerJob: Job? = null

    /**
     * Starts at 10, which the countdown task treats as a marker and replaces with 0 on its first
     * pass; after that it cycles through 0 to 9 with elapsed seconds.
     */
    private val countdownMutable = MutableStateFlow(10)
    val countdownFlow: StateFlow<Int> = countdownMutable.asStateFlow()

    private val timeTextMutable = MutableStateFlow("00:00")
    val timeTextFlow: StateFlow<String> = timeTextMutable.asStateFlow()

    private val busyMutable = MutableStateFlow(false)
    val busyFlow: StateFlow<Boolean> = busyMutable.asStateFlow()

    // ---------- Fault-code check (direct diagnostic, no coroutine) ----------
    private fun checkFaultCode(code: Int): Boolean {
        val faultCodes = listOf(5, 9, 13, 69, 73, 77)
        try {
            // Splits the 24-bit code across bytes 2 to 4 of the routine request, e.g. 0x480BC4
            // becomes 0x48, 0x0B, 0xC4.
            Commands.routineCommand()[2] = ((0xFF0000 and code) shr 16).toByte()
            Commands.routineCommand()[3] = ((0xFF00 and code) shr 8).toByte()
            Commands.routineCommand()[4] = (0xFF and code).toByte()
            val responses = ecu.sendRawCommand(Commands.routineCommand(), 1000) as ArrayList<EcuResponse>
            // A reply shorter than 12 bytes, or no reply at all, counts as no fault.
            if (responses.isNotEmpty() && responses[0].data.size >= 12) {
                Log.e("ESA", HexFormatter.toHexString(responses[0].data))
                // Byte 5 is ANDed with 0x4D before the lookup, so only the bits set in that mask
                // decide whether the value is in the list.
                if (faultCodes.contains(
                        (0x4D and responses[0].data[5].toInt()).toByte().toUByte().toInt()
                    )
                ) return true
            }
        } catch (e: Exception) {
            // Any error while sending or reading is logged and treated as no fault, so the
            // calibration goes on.
            e.printStackTrace()
        }
        return false
    }

    // ---------- Countdown ticker ----------
    private fun startTimer(totalSeconds: Int) {
        // A second call while the timer runs leaves it untouched, so the countdown is not
        // restarted.
        if (timerJob?.isActive == true) return
        countdownMutable.value = 10
        // Shows the full duration at once, e.g. 300 seconds gives 300000 ms, shown as 05:00.
        timeTextMutable.value = formatTime(totalSeconds * 1000L)
        startCountdownTask(totalSeconds)
    }

    private fun startCountdownTask(totalSeconds: Int) {
        // Remaining time is taken from the wall clock rather than the loop count, so slow delays
        // do not make the display drift.
        val t1 = System.currentTimeMillis()
        timerJob = viewModelScope.launch {
            for (i in 0 until totalSeconds) {
                if (!isActive) {
                    calibrationJob?.cancel()
                    return@launch
                }
                if (countdownMutable.value == 10) countdownMutable.value = 0
                delay(1000)
                val elapsed = System.currentTimeMillis() - t1
                // E.g. after 61.5 seconds of a 300-second run, 238500 ms remain and the text reads
                // 03:58, while the countdown becomes 61 % 10 = 1.
                timeTextMutable.value = formatTime(totalSeconds * 1000 - elapsed)
                countdownMutable.value = ((elapsed / 1000) % 10).toInt()
            }
            // Timer expired: report the error, then cancel the calibration
            stopCalibration()
            // stopCalibration has just cancelled this timer job too, but these lines do not
            // suspend, so the error status and screen are still set.
            setStatusMessageRes(StringIds.stringId75)
            setScreen(ScreenState(ScreenType.SCREEN_ERROR, ""))
            calibrationJob?.cancel()
        }
    }

    private fun resetTimer() {
        timerJob?.cancel()
        // Zeroes the countdown and time text so the next run starts from a clean display.
        countdownMutable.value = 0
        timeTextMutable.value = formatTime(0L)
    }

    /**
     * UTC keeps the local zone offset from shifting the duration; the pattern covers only minutes
     * and seconds, so an hour or more wraps around.
     */
    private fun formatTime(millis: Long): String =
        SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    // ---------- Public actions ----------

    fun resetState() {
        setCalibrating(false)
        setScreen(screenState)
    }

    fun startCalibration() {
        busyMutable.value = true
        // The timer runs on viewModelScope apart from the IO job, so it can end the run even while
        // that job is waiting on the control unit.
        startTimer(300)

        calibrationJob = viewModelScope.launch(Dispatchers.IO) {

            // ── Fault-code pre-check ──────────────────────────────────────────
            var hasFaultCode = false
            val errors = ecu.serviceData
            if (errors.hasCodes()) {
                val faultCodes = arrayListOf(
                    0x480BC4, 0x480BC1, 0x480BC0, 0x480BBC,
                    0x480B86, 0x480B87, 0x480B88, 0x480B89, 0x480B92
                )
                // Only stored codes from the list are rechecked with a live request; the first one
                // that is confirmed aborts the run before the routine is started.
                for (entry in errors.entries) {
                    if (faultCodes.contains(entry.id)) {
                        hasFaultCode = checkFaultCode(entry.id)
                        if (hasFaultCode) {
                            setStatusMessageRes(StringIds.stringId91)
                            stopCalibration()
                            setScreen(ScreenState(ScreenType.SCREEN_ERROR, ""))
                            cancel()   // cancel this coroutine
                            return@launch
                        }
                    }
                }
            }

            // ── Start routine ─────────────────────────────────────────────────
            val responses = ecu.sendRawCommand((ecu as CuXSAF).routineStartShort, 1000) as ArrayList<EcuResponse>
            // Only the first reply is read; if it failed, its error message fills the translated
            // template and the run ends.
            if (responses[0].isFailed) {
                val statusMsg = String.format(
                    TranslationManager.getString(StringIds.stringId87),
                    responses[0].errorMessage
                )
                setStatusText(statusMsg)
                stopCalibration()
                setScreen(ScreenState(ScreenType.SCREEN_ERROR, ""))
                cancel()
                return@launch
            }

            // ── Keep-alive loop ───────────────────────────────────────────────
            do {
                // Requests go out about once a second with this view model as listener, so their
                // replies arrive in onResponse; the loop ends only when the job is cancelled.
                ecu.sendCommand((ecu as CuXSAF).routineStartLong, 800, this@CalibrationViewModel)
                delay(1000)
            } while (isActive)
        }
    }

    fun onCancel() {
        // Remembers the current screen so resetState can return to it if the cancel prompt is
        // dismissed.
        screenState = screenFlow.value
        setScreen(ScreenState(ScreenType.SCREEN_CANCEL, ""))
    }

    /**
     * Shared end path for success, error and timeout: it cancels the calibration job, clears busy
     * and resets the timer display.
     */
    fun stopCalibration() {
        calibrationJob?.cancel()
        busyMutable.value = false
        resetTimer()
        setCalibrating(true)
    }

    fun setCalibrating(value: Boolean) {
        calibratingMutable.value = value
    }

    fun setScreen(value: ScreenState) {
        screenMutable.value = value
    }

    fun setStatusMessageRes(resId: Int) {
        statusTextMutable.value = TranslationManager.getString(resId)
    }

    fun setStatusText(value: String) {
        statusTextMutable.value = value
    }

    // ---------- Cu.ResponseListener ----------

    override fun onResponse(rawData: ArrayList<EcuResponse>) {
        Log.e("ESA", HexFormatter.toHexString(rawData[0].data))
        if (rawData[0].isFailed) {
            // cancel keep-alive coroutine
            calibrationJob?.cancel()
            val statusMsg = String.format(
                TranslationManager.getString(StringIds.stringId87),
                rawData[0].errorMessage
            )
            setStatusText(statusMsg)
            stopCalibration()
            setScreen(ScreenState(ScreenType.SCREEN_ERROR, ""))
        } else {
            // Only 11-byte replies are inspected; anything else is ignored and the keep-alive loop
            // keeps sending.
            if (rawData[0].data.size != 11) return
            val responseScreen = rawData[0].data[4].toUByte().toInt()
            val routineValue  = rawData[0].data[8].toUByte().toInt()
            // The run counts as finished only when bytes 4 and 8 both equal 2; any other pair
            // leaves it going until a later reply or the timer ends it.
            if (responseScreen != 2 || routineValue != 2) return
            stopCalibration()
            setScreen(ScreenState(ScreenType.SCREEN_END_FUNCTION, ""))
        }
    }
}
