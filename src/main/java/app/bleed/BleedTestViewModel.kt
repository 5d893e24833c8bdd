/*
 * Runs a front and rear circuit pressure check on an ABS control unit and exposes its progress to
 * a UI through StateFlows. A typical order is startConnectionCheck, then startPositionCheck to
 * capture four 16-bit baseline readings, then applyVin to pick the pressure band and wheel window
 * for the model code, then setCircuit to choose front or rear, then startTest. startTest polls the
 * unit once per second and passes this object as the response listener. Each 15-byte reply in
 * onResponse becomes a main value and a wheel value, which move the needle and feed
 * recordPressurePoint. After five consecutive in-band readings, recordPressurePoint stops polling
 * and shows the result screen, where buildResult turns the stored points into a ResultSummary.
 */
package app.bleed

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.CarSelector
import app.bms.IntegralAbsFteEcu
import app.rallemex.StringIds
import app.rallemex.VersionManager
import de.lorbetor.libwgsoftdiag.controlunit.Cu
import util.hex.HexFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.model.EcuResponse
import results.ResultItemData as ResultItem
import app.screen.ResultSummary
import app.screen.ScreenState
import app.screen.ScreenType
import app.translation.TranslationManager

/**
 * Implements Cu.ResponseListener so that startTest can hand this object to sendCommand, and
 * replies are delivered through onResponse, which drives the flows below.
 */
class BleedTestViewModel : ViewModel(), Cu.ResponseListener {
    /**
     * Resolved once at construction, and the !! throws if CarSelector has no control unit
     * selected, so the view model must only be created after one is chosen. The test methods and
     * stopProcess cast it to IntegralAbsFteEcu, which throws ClassCastException for any other unit
     * type.
     */
    val ecu: Cu = CarSelector.getInstance().cu!!
    /**
     * Read once, and isUltimate returns this cached value without checking again.
     */
    private val ultimate = VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE)
    /**
     * Holds only the most recently launched job. Starting another check replaces the reference
     * without cancelling the earlier one, and stopProcess and onResponse cancel whatever it points
     * to.
     */
    private var testJob: Job? = null

    private val screenState = MutableStateFlow(ScreenState(ScreenType.SCREEN_DESCRIPTION, "DESCRIPTION_FUNCTION"))
    val screenFlow: StateFlow<ScreenState> = screenState.asStateFlow()
    private val messageState = MutableStateFlow("")
    val messageFlow: StateFlow<String> = messageState.asStateFlow()
    private val infoState = MutableStateFlow("")
    val infoFlow: StateFlow<String> = infoState.asStateFlow()
    private val busyState = MutableStateFlow(false)
    val busyFlow: StateFlow<Boolean> = busyState.asStateFlow()
    // Counts down the stable readings still needed before the result is shown
    private val stepState = MutableStateFlow(0)
    val stepFlow: StateFlow<Int> = stepState.asStateFlow()
    private val testingState = MutableStateFlow(false)
    val testingFlow: StateFlow<Boolean> = testingState.asStateFlow()
    private val deltaState = MutableStateFlow(0f)
    val deltaFlow: StateFlow<Float> = deltaState.asStateFlow()
    /**
     * Despite their names, centerState and spanState hold the lower and upper bound of the
     * accepted main-value band set by setCircuit, and recordPressurePoint reads them as min and
     * max.
     */
    private val centerState = MutableStateFlow(0f)
    val centerFlow: StateFlow<Float> = centerState.asStateFlow()
    private val spanState = MutableStateFlow(0f)
    val spanFlow: StateFlow<Float> = spanState.asStateFlow()
    /**
     * Needle position on a 0..90 scale, written only by updateNeedle.
     */
    private val needleState = MutableStateFlow(0f)
    val needleFlow: StateFlow<Float> = needleState.asStateFlow()

    /**
     * Screen to return to after the cancel screen: cancelTest stores the visible screen here and
     * finishTest restores it.
     */
    var currentScreen = ScreenState(ScreenType.SCREEN_DESCRIPTION, "")

    /**
     * Baselines captured by startPositionCheck. onResponse subtracts 3 and 4 from the front and
     * rear delta words, and uses 1 and 2 as the front and rear values subtracted from the base
     * words.
     */
    private var sensorAngle1 = 0f
    private var sensorAngle2 = 0f
    private var sensorAngle3 = 0f
    private var sensorAngle4 = 0f
    /**
     * Set by startConnectionCheck from whether getAllItems returned anything, and
     * startPositionCheck reads the sensors only while it is false.
     */
    private var hasEcuData = false
    val frontKey = "KEY_FRONT"
    val rearKey = "KEY_REAR"
    /**
     * Any value other than frontKey or rearKey sends updateNeedle, onResponse and buildResult into
     * their empty branches.
     */
    private var circuitKey = "KEY_FRONT"
    private var modelCode = ""
    /**
     * Defaults used until applyVin selects a model. Low and High bound the main value, and
     * WindowLow and WindowHigh bound the wheel value accepted by buildResult.
     */
    private var frontLow = 90f
    private var frontHigh = 100f
    private var frontWindowLow = 20f
    private var frontWindowHigh = 40f
    private var rearLow = 75f
    private var rearHigh = 85f
    private var rearWindowLow = 28f
    private var rearWindowHigh = 55f
    /**
     * Each of the four baseline readings must fall inside offsetMin..offsetMax, or
     * startPositionCheck shows the error screen.
     */
    private var offsetMin = 12f
    private var offsetMax = 30f
    /**
     * Created once and never replaced, so the items and the invalid flag from one buildResult call
     * carry into the next.
     */
    private var resultSummary = ResultSummary(true, "", "", ArrayList())
    /**
     * Holds the readings of the current in-band run, and recordPressurePoint clears it when an
     * out-of-band reading breaks a run.
     */
    private var pressurePoints = ArrayList<PressurePoint>()

    // Model codes as found at positions 4-7 of the VIN
    private val supportedCodes = listOf(
        "0545","0555",
        "0549","0559",
        "0442","0496",
        "0548","0558","0547","0557",
        "0422","0432","0428","0438","0429","0439",
        "0308","0318","0415","0495","0441","0492","0419","0499","0417","0447","0498",
        "0477",
        "0309","0319","0329","0379","0362","0391"
    )

    /**
     * Pair of main and wheel values for one accepted reading. equals uses Float.compareTo, so NaN
     * equals NaN and 0.0 differs from -0.0, and hashCode combines Float.hashCode values, which
     * agree with that comparison.
     */
    class PressurePoint(val pressureMain: Float, val pressureWheel: Float) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PressurePoint) return false
            if (pressureMain.compareTo(other.pressureMain) != 0) return false
            return pressureWheel.compareTo(other.pressureWheel) == 0
        }

        override fun hashCode(): Int {
            var result = pressureMain.hashCode()
            result = 31 * result + pressureWheel.hashCode()
            return result
        }

        override fun toString(): String {
            return "FunctionResultTempItem(pressureMainCircuit=$pressureMain, pressureWheelCircle=$pressureWheel)"
        }
    }

    /**
     * Counts consecutive readings whose main value lies in the band. The first in-band reading
     * sets the counter to 5 and each later one lowers it, so a run ends at 1 after five in a row.
     * An out-of-band reading during a run resets the counter to 0 and drops the collected points.
     * Example with front band 90..100: readings 95, 96, 97, 94, 93 reach 1 and end the test, while
     * 95, 96, 101 start over from zero.
     */
    private fun recordPressurePoint(pressureMain: Float, pressureWheel: Float) {
        val min = centerFlow.value
        val max = spanFlow.value
        if (pressureMain <= max && min <= pressureMain) {
            stepState.value = if (stepFlow.value == 0) 5 else stepState.value - 1
            pressurePoints.add(PressurePoint(pressureMain, pressureWheel))
        } else if (stepFlow.value > 0) {
            stepState.value = 0
            pressurePoints.clear()
        }

        // Polling is cancelled through stopProcess before the screen switches to the result.
        if (stepFlow.value == 1) {
            stopProcess()
            setScreen(ScreenState(ScreenType.SCREEN_RESULT, ""))
        }
    }

    /**
     * Sets the front band and wheel window for modelCode, and a code with no branch keeps the
     * current values. Every code in supportedCodes has a branch here and in applyRearWindow.
     */
    private fun applyFrontWindow() {
        when (modelCode) {
            "0545", "0549", "0555", "0559" -> {
                frontLow = 75f; frontHigh = 85f; frontWindowLow = 20f; frontWindowHigh = 40f
            }
            "0309", "0319", "0329", "0362", "0379", "0391" -> {
                frontLow = 90f; frontHigh = 100f; frontWindowLow = 28f; frontWindowHigh = 50f
            }
            "0308", "0318", "0415", "0495", "0441", "0492", "0419", "0499", "0417", "0447", "0498", "0477", "0422", "0432", "0428", "0438", "0429", "0439", "0442", "0496", "0548", "0558", "0547", "0557" -> {
                frontLow = 90f; frontHigh = 100f; frontWindowLow = 18f; frontWindowHigh = 40f
            }
        }
    }

    private fun applyRearWindow() {
        when (modelCode) {
            "0308", "0318", "0415", "0422", "0432", "0428", "0429", "0438", "0439", "0441", "0492", "0495", "0547", "0557", "0548", "0558" -> {
                rearLow = 80f; rearHigh = 90f; rearWindowLow = 35f; rearWindowHigh = 55f
            }
            "0309", "0319", "0329", "0362", "0379", "0391", "0447", "0498" -> {
                rearLow = 70f; rearHigh = 80f; rearWindowLow = 35f; rearWindowHigh = 65f
            }
            "0417", "0419", "0477", "0499" -> {
                rearLow = 80f; rearHigh = 90f; rearWindowLow = 35f; rearWindowHigh = 65f
            }
            "0442", "0496", "0549", "0559" -> {
                rearLow = 70f; rearHigh = 80f; rearWindowLow = 28f; rearWindowHigh = 55f
            }
            "0545", "0555" -> {
                rearLow = 75f; rearHigh = 85f; rearWindowLow = 28f; rearWindowHigh = 55f
            }
        }
    }

    /**
     * Maps angle onto 0..90 over a scale that extends the circuit's band by its own width on both
     * sides. Example with front band 90..100: the scale runs 80..110 with span 30, so 95 gives
     * (15*90)/30 = 45, and anything at or below 80 pins to 0. With an unknown circuit both limits
     * are 0, so the needle shows only 0 or 90.
     */
    private fun updateNeedle(angle: Float) {
        val min: Float
        val max: Float
        when (circuitKey) {
            frontKey -> {
                min = frontLow - (frontHigh - frontLow)
                max = frontHigh + (frontHigh - frontLow)
            }
            rearKey -> {
                min = rearLow - (rearHigh - rearLow)
                max = rearHigh + (rearHigh - rearLow)
            }
            else -> {
                min = 0f
                max = 0f
            }
        }
        val span = max - min
        when {
            angle <= min -> {
                needleState.value = 0f
            }
            angle >= max -> {
                needleState.value = 90f
            }
            span > 0f -> {
                needleState.value = ((angle - min) * 90) / span
            }
            else -> {
                needleState.value = 0f
            }
        }
    }

    private fun setInfoText(text: String) {
        infoState.value = text
    }

    /**
     * Calls getAllItems on the IO dispatcher and stores in hasEcuData whether it returned any
     * items. That flag picks the next screen here and also decides whether startPositionCheck
     * reads the sensors.
     */
    fun startConnectionCheck() {
        testJob = viewModelScope.launch(Dispatchers.IO) {
            val versionResponse = ecu.getAllItems()
            setEcuData(!versionResponse.isEmpty())
            if (!hasEcuData) {
                setScreen(ScreenState(ScreenType.SCREEN_DESCRIPTION, "DESCRIPTION_CHECK_PRESSURE_OFFSET"))
            } else {
                setStepMessage(StringIds.connectionCheckFailed)
                setBusy(true)
                setScreen(ScreenState(ScreenType.SCREEN_ERROR, ""))
                // Cancels only this coroutine, and viewModelScope keeps running.
                cancel()
            }
        }
    }

    /**
     * Connects, sends initBytes once with a 1000 timeout, disconnects, and checks the reply before
     * any test runs. The reply needs at least 15 data bytes because the last word read uses
     * indices 13 and 14.
     */
    fun startPositionCheck() {
        testJob = viewModelScope.launch(Dispatchers.IO) {
            if (!hasEcuData) {
                val ecu = ecu as IntegralAbsFteEcu
                ecu.connect()
                val readSensorResponse = ecu.sendRawCommand(ecu.initBytes, 1000) as ArrayList<EcuResponse>
                ecu.disconnect()
                if (readSensorResponse.isEmpty() || readSensorResponse[0].isFailed || readSensorResponse[0].data.size < 15) {
                    setStepMessage(StringIds.offsetCheckFailed)
                    setBusy(true)
                    setScreen(ScreenState(ScreenType.SCREEN_ERROR, ""))
                    return@launch
                }
                // Raw readings are big-endian 16-bit words scaled by 57.28691
                sensorAngle3 = ((((0xff and readSensorResponse[0].data[7].toUByte().toInt()) shl 8) + (0xff and readSensorResponse[0].data[8].toUByte().toInt())) / 57.28691f)
                sensorAngle4 = ((((0xff and readSensorResponse[0].data[9].toUByte().toInt()) shl 8) + (0xff and readSensorResponse[0].data[10].toUByte().toInt())) / 57.28691f)
                sensorAngle1 = ((((0xff and readSensorResponse[0].data[11].toUByte().toInt()) shl 8) + (0xff and readSensorResponse[0].data[12].toUByte().toInt())) / 57.28691f)
                sensorAngle2 = ((((0xff and readSensorResponse[0].data[13].toUByte().toInt()) shl 8) + (0xff and readSensorResponse[0].data[14].toUByte().toInt())) / 57.28691f)

                // With the default limits 12..30, bytes 0x02 0x80 give 640 / 57.28691, about
                // 11.17, which fails this check.
                if (offsetMin > sensorAngle3 || sensorAngle3 > offsetMax || offsetMin > sensorAngle4 || sensorAngle4 > offsetMax || offsetMin > sensorAngle1 || sensorAngle1 > offsetMax || offsetMin > sensorAngle2 || sensorAngle2 > offsetMax) {
                    setStepMessage(StringIds.offsetCheckFailed)
                    setBusy(true)
                    setScreen(ScreenState(ScreenType.SCREEN_ERROR, ""))
                    cancel()
                } else {
                    setScreen(ScreenState(ScreenType.SCREEN_INPUT, ""))
                }
            }
        }
    }

    /**
     * Accepts a 17-character VIN and takes the model code from substring 3..7, or accepts a bare
     * four-character code. Example: XXX0545XXXXXXXXXX yields 0545, which sets front 75..85 with
     * window 20..40 and rear 75..85 with window 28..55. On rejection modelCode is cleared, but the
     * bands applied earlier stay in place.
     */
    fun applyVin(vin: String): Boolean {
        if ((vin.length == 17 && supportedCodes.contains(vin.substring(3, 7))) || (vin.length == 4 && supportedCodes.contains(vin))) {
            modelCode = if (vin.length == 17) {
                vin.substring(3, 7)
            } else {
                vin
            }
            applyFrontWindow()
            applyRearWindow()
            return true
        }
        modelCode = ""
        return false
    }

    /**
     * Appends two items per stored point, main and wheel, each formatted to one decimal in bar and
     * labelled with the circuit and a 1-based measurement number. A wheel value outside the
     * circuit window marks the summary invalid. Main values are not checked here, since
     * recordPressurePoint stores only in-band main values.
     */
    fun buildResult(): ResultSummary {
        val key = when (circuitKey) {
            frontKey -> TranslationManager.getString(StringIds.frontCircuit)
            rearKey -> TranslationManager.getString(StringIds.rearCircuit)
            else -> ""
        }
        val mainName = TranslationManager.getString(StringIds.mainCircuitPressure) + " " + key
        val wheelName = TranslationManager.getString(StringIds.wheelCircuitPressure) + " " + key
        pressurePoints.forEachIndexed { index, point ->
            val suffix = " (" + TranslationManager.getString(StringIds.measurement) + " " + (index + 1) + ")"
            resultSummary.items.add(ResultItem((mainName + suffix), "%.1f".format(point.pressureMain), "bar"))
            resultSummary.items.add(ResultItem((wheelName + suffix), "%.1f".format(point.pressureWheel), "bar"))
            val okWheel = when (circuitKey) {
                frontKey -> frontWindowLow <= point.pressureWheel && point.pressureWheel <= frontWindowHigh
                rearKey -> rearWindowLow <= point.pressureWheel && point.pressureWheel <= rearWindowHigh
                else -> return@forEachIndexed
            }
            if (!okWheel) {
                resultSummary.setValid(false)
            }
        }
        // The summary text is set only for front or rear, and an unknown circuit leaves it
        // unchanged.
        if (resultSummary.isValid) {
            when (circuitKey) {
                frontKey -> resultSummary.setSummary(TranslationManager.getString(StringIds.frontResultOk))
                rearKey -> resultSummary.setSummary(TranslationManager.getString(StringIds.rearResultOk))
            }
        } else {
            when (circuitKey) {
                // Band and window are passed as text built with Float.toString, for example 90.0
                // .. 100.0 and 18.0 .. 40.0.
                frontKey -> resultSummary.setSummary(TranslationManager.getString(StringIds.frontResultFailed).format(frontLow.toString() + " .. " + frontHigh.toString(), frontWindowLow.toString() + " .. " + frontWindowHigh.toString()))
                rearKey -> resultSummary.setSummary(TranslationManager.getString(StringIds.rearResultFailed).format(rearLow.toString() + " .. " + rearHigh.toString(), rearWindowLow.toString() + " .. " + rearWindowHigh.toString()))
            }
        }
        return resultSummary
    }

    fun isUltimate(): Boolean {
        return ultimate
    }

    fun isBusy(): Boolean {
        return busyState.value
    }

    fun hasEcuDataValue(): Boolean {
        return hasEcuData
    }

    /**
     * Clears busy and returns to the screen cancelTest saved. Called without an earlier
     * cancelTest, it shows the initial description state with an empty key.
     */
    fun finishTest() {
        setBusy(false)
        setScreen(currentScreen)
    }

    /**
     * Polls the unit with initBytes once per second until the job is cancelled, and replies come
     * back through onResponse by way of the listener argument.
     */
    fun startTest() {
        testingState.value = true
        testJob = viewModelScope.launch(Dispatchers.IO) {
            setInfoText(TranslationManager.getString(StringIds.connecting))
            val ecu = ecu as IntegralAbsFteEcu
            ecu.connect()
            setInfoText(TranslationManager.getString(StringIds.readingValues))
            // Cancellation normally surfaces as a CancellationException from delay, which skips
            // the disconnect after the loop, and stopProcess issues its own disconnect.
            do {
                ecu.sendCommand(ecu.initBytes, 1000, this@BleedTestViewModel)
                delay(1000L)
            } while (isActive)
            ecu.disconnect()
        }
    }

    fun setBusy(busy: Boolean) {
        busyState.value = busy
    }

    fun setEcuData(value: Boolean) {
        hasEcuData = value
    }

    fun setStepMessage(stepId: Int) {
        messageState.value = TranslationManager.getString(stepId)
    }

    fun setMessage(value: String) {
        messageState.value = value
    }

    fun setScreen(value: ScreenState) {
        screenState.value = value
    }

    /**
     * Copies the chosen circuit's band into the flows that recordPressurePoint reads, then zeroes
     * the delta and redraws the needle for 0. An unknown key is stored but leaves the flows
     * untouched. Call this after applyVin, because the band values are copied, not read live.
     */
    fun setCircuit(circuitKey: String) {
        this.circuitKey = circuitKey
        when (circuitKey) {
            frontKey -> {
                centerState.value = frontLow
                spanState.value = frontHigh
            }
            rearKey -> {
                centerState.value = rearLow
                spanState.value = rearHigh
            }
            else -> return
        }
        deltaState.value = 0f
        updateNeedle(0f)
    }

    /**
     * Saves the visible screen before showing the cancel screen, so finishTest can restore it.
     */
    fun cancelTest() {
        currentScreen = screenState.value
        setScreen(ScreenState(ScreenType.SCREEN_CANCEL, ""))
    }

    /**
     * Cancels polling, then disconnects in a separate viewModelScope coroutine that the
     * cancellation of testJob does not reach, and sets busy to true as the error paths do.
     */
    fun stopProcess() {
        testJob?.cancel()
        testingState.value = false
        viewModelScope.launch(Dispatchers.IO) {
            (ecu as IntegralAbsFteEcu).disconnect()
        }
        setBusy(true)
    }

    /**
     * Handles each polling reply. A failed reply ends the test with a formatted communication
     * error, and a reply of exactly 15 bytes (0xf) is decoded for the selected circuit. Any other
     * length is ignored.
     */
    override fun onResponse(rawData: ArrayList<EcuResponse>) {
        Log.e("AABS3", HexFormatter.toHexString(rawData[0].data))
        if (rawData[0].isFailed) {
            testJob?.cancel()
            val err = String.format(TranslationManager.getString(StringIds.communicationError), rawData[0].errorMessage)
            setMessage(err)
            stopProcess()
            setScreen(ScreenState(ScreenType.SCREEN_ERROR, ""))
        } else if (rawData[0].data.size == 0xf) {
            var wheelPressure: Float
            val deltaValue: Float
            val basePressure: Float
            when (circuitKey) {
                frontKey -> {
                    // The delta word minus its baseline becomes the wheel value that buildResult
                    // checks against the window. Example: raw 1432 gives about 25.0, and
                    // subtracting a baseline of 17.87 leaves about 7.13.
                    deltaValue = ((((0xff and rawData[0].data[7].toUByte().toInt()) shl 8) + (0xff and rawData[0].data[8].toUByte().toInt())) / 57.28691f) - sensorAngle3
                    basePressure = ((((0xff and rawData[0].data[11].toUByte().toInt()) shl 8) + (0xff and rawData[0].data[12].toUByte().toInt())) / 57.28691f)
                    wheelPressure = sensorAngle1
                }
                rearKey -> {
                    deltaValue = ((((0xff and rawData[0].data[9].toUByte().toInt()) shl 8) + (0xff and rawData[0].data[10].toUByte().toInt())) / 57.28691f) - sensorAngle4
                    basePressure = ((((0xff and rawData[0].data[13].toUByte().toInt()) shl 8) + (0xff and rawData[0].data[14].toUByte().toInt())) / 57.28691f)
                    wheelPressure = sensorAngle2
                }
                else -> return
            }

            // The value passed as main pressure is the base word minus its own stored baseline.
            val angle = basePressure - wheelPressure

            // Example on the front circuit: base word 6302 gives about 110.0, and subtracting
            // sensorAngle1 of 15.0 leaves 95.0. That sets the needle to 45 and counts as in-band
            // for 90..100.
            deltaState.value = angle
            updateNeedle(angle)
            recordPressurePoint(angle, deltaValue)
        }
    }
}
