/*
 * Runs a timed ESA sensor calibration, checking that the vehicle's front and rear sensor readings
 * fall inside limits chosen from its model code and showing progress through state flows that the
 * UI collects. startCalibration is the entry point: it starts a 60 second countdown and, on the IO
 * dispatcher, reads the model code, loads limits, checks trouble codes, sends an I/O control
 * request and then polls for sensor data. onResponse, the listener for those requests, parses the
 * readings into the value fields and sets dataReceived, which releases the polling loop. Every
 * failure path calls finish, which stops the countdown, and then shows the error screen.
 */
package app.calibration2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BmwControlUnit
import app.bms.SemiActiveSuspensionCuX
import app.catalog.CarSelector
import app.codes.CodeList
import app.coding.CodingReport
import app.model.EcuResponse
import app.rallemex.StringIds
import app.rallemex.VersionManager
import app.screen.ScreenType
import app.translation.TranslationManager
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
import logging.FileLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import util.hex.HexFormatter

class EsaCalibrationViewModel : ViewModel(), Cu.ResponseListener {

    private val TAG = "UdsEsaSensorCalibration"
    /**
     * Public read-only view of TAG so code inside the launched coroutines logs under the same
     * name.
     */
    val tag: String get() = TAG


    /**
     * The selector and its control unit are read once, at construction; ecuConnection is later
     * cast to SemiActiveSuspensionCuX for each request, so that control unit must be loaded before
     * startCalibration sends anything.
     */
    private val ecuManager = CarSelector.getInstance()
    private val ecuConnection = ecuManager.cu
    private val ultimateFeature = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE)

    // --- State flows ---
    private val screenState = MutableStateFlow(ScreenType.SCREEN_DESCRIPTION)
    val screenStateFlow: StateFlow<ScreenType> = screenState.asStateFlow()

    private val statusText = MutableStateFlow("")
    val statusTextFlow: StateFlow<String> = statusText.asStateFlow()

    private val calibrating = MutableStateFlow(false)
    val calibratingFlow: StateFlow<Boolean> = calibrating.asStateFlow()

    private val countdownSeconds = MutableStateFlow(10)
    val countdownSecondsFlow: StateFlow<Int> = countdownSeconds.asStateFlow()

    private val timeText = MutableStateFlow("00:00")
    val timeTextFlow: StateFlow<String> = timeText.asStateFlow()

    private val running = MutableStateFlow(false)
    val runningFlow: StateFlow<Boolean> = running.asStateFlow()

    // --- Screen navigation ---
    private var previousScreen = ScreenType.SCREEN_DESCRIPTION

    // --- Sensor check and trouble code state ---
    private var hasFrontSensor = false
    private var frontValid = false
    private var rearValid = false

    private var hasTroubleCodes = false
    private var frontCodeA = false
    private var frontCodeB = false
    private var rearCodeA = false
    private var rearCodeB = false
    private var rearOk = false
    private var dataReceived = false

    // --- Coroutine jobs ---
    private var calibrationProcess: Job? = null
    private var timer: Job? = null

    // --- Sensor limits / values ---
    private var rearMin = 0
    private var rearMax = 0
    private var rearValue = 0
    private var frontMin = 0
    private var frontMax = 0
    private var frontValue = 0

    fun getIsUltimate(): Boolean = ultimateFeature
    fun isCalibrating(): Boolean = calibrating.value

    /**
     * Remembers the screen shown before the cancel prompt so that restorePreviousScreen can return
     * to it if the user backs out.
     */
    fun requestCancel() {
        previousScreen = screenState.value
        setScreen(ScreenType.SCREEN_CANCEL)
    }

    /**
     * Ends the run from any path: clears running, cancels the timer and zeroes its displays, and
     * sets the calibrating flag, which restorePreviousScreen clears again.
     */
    fun finish() {
        running.value = false
        stopCountdown()
        setCalibrating(true)
    }

    /**
     * Sets rearOk to true only if the rear value lies within rearMin..rearMax (inclusive) and,
     * when a front sensor is fitted, the front value lies within frontMin..frontMax. With the K35
     * limits a rear reading of 4500 passes and 4501 fails.
     */
    private fun checkSensorRanges() {
        rearOk = false

        rearValid = rearValue in rearMin..rearMax
        FileLogger.writeRuntime(TAG, "Check if rear sensor data=[$rearValue] is between min=[$rearMin] and max=[$rearMax] Value")

        if (!rearValid) {
            FileLogger.writeRuntime(TAG, "Rear sensor data=[$rearValue] out of range, cancel the function")
            return
        }

        FileLogger.writeRuntime(TAG, "Rear sensor data=[$rearValue] is within allowed range, continue")
        rearOk = true
        FileLogger.writeRuntime(TAG, "Check rear sensor done...")
        FileLogger.writeRuntime(TAG, "Check front sensor")

        // Without a front sensor the rear check alone decides, so frontValid is left unchanged.
        if (!hasFrontSensor) {
            FileLogger.writeRuntime(TAG, "Vehicle not equipped with front sensor, continue")
            return
        }

        FileLogger.writeRuntime(TAG, "Check if front sensor data=[$frontValue] is between min=[$frontMin] and max=[$frontMax] Value")
        frontValid = frontValue in frontMin..frontMax

        if (!frontValid) {
            FileLogger.writeRuntime(TAG, "Front sensor data=[$frontValue] out of range, return to menu")
            // The rear sensor passed, but a front failure must still fail the whole check.
            rearOk = false
            return
        }

        FileLogger.writeRuntime(TAG, "Front sensor data=[$frontValue] is within allowed range, continue")
    }

    /**
     * Only ever sets flags to true and never clears them, so flags from an earlier call stay set.
     * Of these flags, startCalibration reads only rearCodeA.
     */
    private fun parseTroubleCodes(codes: CodeList) {
        if (codes.hasCode(4721558)) { hasTroubleCodes = true; frontCodeA = true }
        if (codes.hasCode(4721590)) { hasTroubleCodes = true; frontCodeA = true }
        if (codes.hasCode(4721550)) { hasTroubleCodes = true; frontCodeB = true }
        if (codes.hasCode(4721564)) { hasTroubleCodes = true; frontCodeB = true }
        if (codes.hasCode(4721591)) { hasTroubleCodes = true; frontCodeB = true }
        if (codes.hasCode(4721555)) { rearCodeA = true; rearCodeB = true }
        if (codes.hasCode(4721556)) { rearCodeA = true; rearCodeB = true }
        if (codes.hasCode(4721560)) { rearCodeA = true; rearCodeB = true }
        if (codes.hasCode(4721561)) { rearCodeA = true; rearCodeB = true }
        if (codes.hasCode(4721594)) { rearCodeA = true; rearCodeB = true }
        if (codes.hasCode(4721562)) rearCodeA = true
        if (codes.hasCode(4721563)) rearCodeA = true
        if (codes.hasCode(4721567)) rearCodeA = true
        if (codes.hasCode(4721568)) rearCodeA = true
        if (codes.hasCode(4721592)) rearCodeA = true
    }

    /**
     * Formats as minutes and seconds in UTC so the local offset does not shift the value. For
     * example, 37000 ms gives "00:37"; because only mm is printed, an hour or more wraps around.
     */
    private fun formatElapsed(milliseconds: Long): String {
        val date = Date(milliseconds)
        return SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
    }

    private fun startCountdown(seconds: Int) {
        // A running timer is kept, so calling this twice does not start two countdowns.
        if (timer != null && timer!!.isActive) return

        // 10 acts as a marker that the timer loop resets to 0 on its first pass.
        countdownSeconds.value = 10
        timeText.value = formatElapsed(seconds * 1000L)
        startCalibrationTimer(seconds)
    }

    /**
     * Counts one tick per second from a wall-clock start time. For seconds = 60, after 23 s the
     * remaining time shows "00:37" and countdownSeconds is 23 % 10 = 3, so it cycles 0 to 9.
     */
    private fun startCalibrationTimer(seconds: Int) {
        val startTime = System.currentTimeMillis()
        val timeoutMillis = seconds * 1000

        timer = viewModelScope.launch {
            var tick = 0

            // One tick per second; reaching the last tick means the calibration timed out
            while (true) {
                // Reached after seconds ticks, when the whole budget has run out without the run
                // finishing.
                if (tick >= seconds) {
                    finish()
                    setStatusCode(StringIds.calibrationTimeout)
                    setScreen(ScreenType.SCREEN_ERROR)
                    break
                }
                // A cancel from stopCountdown usually stops the job inside delay instead; this
                // check covers cancellation that arrives between iterations.
                if (!isActive) break

                if (countdownSeconds.value == 10) {
                    countdownSeconds.value = 0
                }

                delay(1000)
                val elapsed = System.currentTimeMillis() - startTime

                timeText.value = formatElapsed((timeoutMillis - elapsed))
                countdownSeconds.value = ((elapsed / 1000) % 10).toInt()
                tick++
            }

            // Runs only when the loop breaks, on timeout or inactivity; it stops the calibration
            // coroutine so it cannot go on sending requests after the timeout screen.
            calibrationProcess?.cancel()
        }
    }

    private fun setCalibrating(status: Boolean) {
        calibrating.value = status
    }

    private fun setStatusCode(code: Int) {
        statusText.value = TranslationManager.getString(code)
    }

    private fun setStatusMessage(message: String) {
        statusText.value = message
    }

    /**
     * Loads the limits for a model code and returns false for any code that is not listed. When
     * the entries list is checked, "499" and "547" change the ranges. Fields not set here keep
     * their earlier values.
     */
    private fun configureVehicleModel(report: CodingReport): Boolean {
        when (report.code) {
            "K35" -> {
                rearMin = 3800; rearMax = 4500; return true
            }

            "K48" -> {
                frontMin = 3300; frontMax = 4100; rearMin = 3600; rearMax = 4400; hasFrontSensor = true; return true
            }

            "K49" -> {
                if (report.entries.contains("499")) { rearMin = 1240; rearMax = 2740 } else { rearMin = 960; rearMax = 2460 }; return true
            }

            "K50" -> {
                frontMin = 1399; frontMax = 2099; rearMin = 1083; rearMax = 1983
                // The entry "499" replaces the default K50 limits.
                if (report.entries.contains("499")) { frontMin = 1704; frontMax = 2404; rearMin = 1460; rearMax = 2360 }
                if (!report.entries.contains("547")) { hasFrontSensor = true; return true }
                frontMin = 1035; frontMax = 1735; rearMin = 582; rearMax = 1482; hasFrontSensor = true; return true
            }

            "K51" -> {
                if (report.entries.contains("499")) { frontMin = 1704; frontMax = 2404; rearMin = 1460; rearMax = 2360; hasFrontSensor = true; return true }
                frontMin = 1035; frontMax = 1735; rearMin = 582; rearMax = 1482; hasFrontSensor = true; return true
            }

            "K52" -> { frontMin = 1600; frontMax = 2300; rearMin = 2180; rearMax = 3080; hasFrontSensor = true; return true }
            "K53", "K54" -> { rearMin = 2200; rearMax = 3100; return true }
            "K61" -> { frontMin = 3300; frontMax = 4100; rearMin = 3100; rearMax = 4100; hasFrontSensor = true; return true }
            "K69" -> {
                // K69 has no front sensor; "499" lowers the rear range from 3700..4500 to
                // 3200..4000.
                if (!report.entries.contains("499")) { rearMin = 3700; rearMax = 4500; return true }
                rearMin = 3200; rearMax = 4000; return true
            }
            "K80" -> { rearMin = 1444; rearMax = 2244; return true }
            "K81", "K82" -> { rearMin = 1064; rearMax = 1864; return true }
            "K83", "K84" -> { rearMin = 1194; rearMax = 1994; return true }
        }
        return false
    }

    /**
     * Also called through finish, so every end of a run resets the displayed time to "00:00" and
     * the counter to 0.
     */
    private fun stopCountdown() {
        timer?.cancel()
        countdownSeconds.value = 0
        timeText.value = formatElapsed(0)
    }

    fun restorePreviousScreen() {
        setCalibrating(false)
        setScreen(previousScreen)
    }

    fun setScreen(value: ScreenType) {
        screenState.value = value
    }

    /**
     * The countdown starts before the coroutine so that a stalled control-unit call still times
     * out after 60 s through the timer.
     */
    fun startCalibration() {
        running.value = true
        startCountdown(60)

        calibrationProcess = viewModelScope.launch(Dispatchers.IO) {
            // The model code is read from G_MRMOT; G_MRSAF is then loaded for the suspension
            // requests below.
            val cu = CarSelector.getInstance().connectEcu("G_MRMOT") as BmwControlUnit
            val modelReport = cu.readModelCode()
            CarSelector.getInstance().loadCu("G_MRSAF")
            FileLogger.writeRuntime(tag, "Vehicle model: ${modelReport.code}")

            // Without known limits the ranges cannot be checked, so the run stops here.
            if (!configureVehicleModel(modelReport)) {
                FileLogger.writeRuntime(tag, "Unknown Vehicle model!")
                setStatusCode(StringIds.unknownVehicleModel)
                finish()
                setScreen(ScreenType.SCREEN_ERROR)
                // cancel() only marks the job. The return is what stops the rest of this block
                // from running.
                cancel()
                return@launch
            }

            // A null connection or service data skips the trouble-code check entirely.
            val tc = ecuConnection?.getServiceData()
            if (tc?.hasCodes() == true) {
                FileLogger.writeRuntime(tag, "Trouble Codes are saved.")
                parseTroubleCodes(tc)
                FileLogger.writeRuntime(tag, "LOCK Trouble Codes are saved.")
                // A stored rear code of group A blocks calibration. The other flags are recorded
                // but do not stop it here.
                if (rearCodeA) {
                    setStatusCode(StringIds.troubleCodesStored)
                    finish()
                    setScreen(ScreenType.SCREEN_ERROR)
                    cancel()
                    return@launch
                }
            }

            // Cleared before sending so that a flag left over from an earlier run cannot end the
            // polling loop at once.
            dataReceived = false
            (ecuConnection as SemiActiveSuspensionCuX).sendCommand((ecuConnection as SemiActiveSuspensionCuX).ioControlRequest, 700, this@EsaCalibrationViewModel)

            // The counter goes up before it is checked, so a run without data waits 50 ms plus 19
            // delays of 50 ms, about 1000 ms in total.
            var attempts = 0
            delay(50)

            // Poll until sensor data has arrived via onResponse, for at most about a second
            while (true) {
                attempts++
                if (dataReceived || attempts >= 20) break
                delay(50)
            }

            // rearOk and the validity flags come from checkSensorRanges, working on the values
            // that onResponse wrote.
            if (dataReceived) {
                checkSensorRanges()
                if (!rearOk) {
                    // The front message is checked first, so when both checks fail the user sees
                    // only the front error.
                    if (hasFrontSensor && !frontValid) {
                        setStatusMessage(java.lang.String.format(TranslationManager.getString(StringIds.frontSensorOutOfRange)))
                    } else if (!rearValid) {
                        setStatusMessage(java.lang.String.format(TranslationManager.getString(StringIds.rearSensorOutOfRange)))
                    }
                    finish()
                    setScreen(ScreenType.SCREEN_ERROR)
                    cancel()
                }
            } else {
                setStatusMessage(java.lang.String.format(TranslationManager.getString(StringIds.noSensorData)))
                finish()
                setScreen(ScreenType.SCREEN_ERROR)
                cancel()
            }

            // The two routine-stop requests are sent only after a passed range check. The short
            // one is checked here; the reply to the long one arrives in onResponse.
            if (!rearCodeA && rearOk) {
                val rsl = (ecuConnection as SemiActiveSuspensionCuX).routineStopShort
                val response = (ecuConnection as SemiActiveSuspensionCuX).sendRawCommand(rsl, 1000) as ArrayList<EcuResponse>
                // Only the first response is checked; its error message is inserted into the
                // translated request-failed text.
                if (response[0].isFailed) {
                    setStatusMessage(java.lang.String.format(TranslationManager.getString(StringIds.requestFailed), response[0].errorMessage))
                    finish()
                    setScreen(ScreenType.SCREEN_ERROR)
                    cancel()
                    return@launch
                }
                (ecuConnection as SemiActiveSuspensionCuX).sendCommand((ecuConnection as SemiActiveSuspensionCuX).routineStopLong, 700, this@EsaCalibrationViewModel)
            }

        }
    }

    /**
     * Listener for every sendCommand made here. A failed reply cancels the calibration coroutine
     * first so it cannot overwrite the error screen.
     */
    override fun onResponse(rawData: ArrayList<EcuResponse>) {
        FileLogger.writeRuntime("ESA", HexFormatter.toHexString(rawData[0].data))

        if (rawData[0].isFailed) {
            calibrationProcess?.cancel()
            setStatusMessage(java.lang.String.format(TranslationManager.getString(StringIds.requestFailed), rawData[0].errorMessage))
            finish()
            setScreen(ScreenType.SCREEN_ERROR)
        } else {
            // 0x71: routine control response carrying front and rear sensor values
            if (rawData[0].data.size == 13 && (rawData[0].data[0].toUByte().toInt() == 113)) {
                // Two bytes form one big-endian unsigned value; toUByte avoids sign extension, so
                // bytes 0x0F, 0xA0 give 15 shl 8 + 160 = 4000.
                frontValue = (((rawData[0].data[5].toUByte().toInt() shl 8) +
                        rawData[0].data[6].toUByte().toInt()))
                rearValue = (((rawData[0].data[7].toUByte().toInt() shl 8) +
                        rawData[0].data[8].toUByte().toInt()))

                val nextScreen: ScreenType
                // This branch reuses the result of the earlier range check and does not test the
                // values just parsed.
                if (rearOk) {
                    finish()
                    nextScreen = ScreenType.SCREEN_END_FUNCTION
                } else {
                    if (hasFrontSensor && !frontValid) {
                        setStatusMessage(java.lang.String.format(TranslationManager.getString(StringIds.frontSensorOutOfRange)))
                    } else if (!rearValid) {
                        setStatusMessage(java.lang.String.format(TranslationManager.getString(StringIds.rearSensorOutOfRange)))
                    }
                    finish()
                    nextScreen = ScreenType.SCREEN_ERROR
                }
                setScreen(nextScreen)
            }

            // 0x62: read data response carrying front and rear sensor values
            if (rawData[0].data.size == 11 && (rawData[0].data[0].toUByte().toInt() == 98)) {
                // Same big-endian decoding at offsets 3–4 for the front value and 5–6 for the
                // rear. Setting dataReceived releases the polling loop in startCalibration.
                frontValue = (((rawData[0].data[3].toUByte().toInt() shl 8) +
                        rawData[0].data[4].toUByte().toInt()))
                rearValue = (((rawData[0].data[5].toUByte().toInt() shl 8) +
                        rawData[0].data[6].toUByte().toInt()))
                dataReceived = true
            }
        }
    }
}
