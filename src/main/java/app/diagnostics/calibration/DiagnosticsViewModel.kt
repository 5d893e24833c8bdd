/*
 * Runs a control-unit calibration procedure and exposes its progress as state flows for a screen
 * to observe. checkVehicleModel connects and loads the unit, then starts a monitoring loop that
 * asks for live data about once a second. onResponse decodes each live-data reply into rpm and
 * temperature. When both are high enough during monitoring, it hands over to the calibration loop,
 * which finishCalibration later winds down. The `monitoring` flag, `_running` and the single
 * `calibrationProcess` job are shared by all of these coroutines. A failed reply cancels the
 * current job and shows the error screen.
 */
package app.diagnostics.calibration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BikeControlUnit
import app.catalog.CarSelector
import app.coding.Commands
import app.coding.CodingReport as VehicleCode
import app.model.EcuResponse
import app.rallemex.StringIds
import app.rallemex.VersionManager
import app.screen.ScreenState
import app.screen.ScreenType
import app.translation.TranslationManager
import de.lorbetor.libwgsoftdiag.controlunit.Cu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.FileLogger
import util.hex.HexFormatter

/**
 * ViewModel driving the calibration procedure: it owns the screen state,
 * the coroutines talking to the control unit and handles its responses.
 */
class DiagnosticsViewModel : ViewModel(), Cu.ResponseListener {

    companion object {
        const val RETRY_LIMIT: Int = 8
    }

    private val carSelector = CarSelector.getInstance()
    /**
     * Read once when the ViewModel is built. Each loop casts it to BikeControlUnit inside its
     * coroutine, so a null or different unit makes that coroutine fail at the cast rather than
     * here.
     */
    private val cu: Cu? = carSelector.cu

    private var isUltimateLicensed: Boolean =
        VersionManager.isVersionAvailable(VersionManager.Version.V_ULTIMATE)

    private val _screenState = MutableStateFlow(ScreenState(ScreenType.SCREEN_DESCRIPTION, ""))
    val screenStateFlow: StateFlow<ScreenState> = _screenState.asStateFlow()

    private val _statusText = MutableStateFlow("")
    val statusTextFlow: StateFlow<String> = _statusText.asStateFlow()

    private val _actionsEnabled = MutableStateFlow(false)
    val actionsEnabledFlow: StateFlow<Boolean> = _actionsEnabled.asStateFlow()

    private val _temperature = MutableStateFlow(0)
    val temperatureFlow: StateFlow<Int> = _temperature.asStateFlow()

    private val _rpmText = MutableStateFlow("")
    val rpmTextFlow: StateFlow<String> = _rpmText.asStateFlow()

    private val _running = MutableStateFlow(false)
    val runningFlow: StateFlow<Boolean> = _running.asStateFlow()

    private var monitoring: Boolean = false
    /**
     * Screen saved by cancelCalibration so that restorePendingScreen can return to it.
     */
    private var pendingScreen: ScreenState = ScreenState(ScreenType.SCREEN_DESCRIPTION, "")
    /**
     * Holds only the most recently launched job, because each launcher overwrites it. onResponse
     * therefore cancels whichever loop is current, not earlier ones.
     */
    private lateinit var calibrationProcess: Job

    fun isUltimateLicensed(): Boolean = isUltimateLicensed
    fun isActionsEnabled(): Boolean = _actionsEnabled.value

    /**
     * Sends two live-data requests and waits a second before looping, so replies arrive before the
     * first raw sends.
     */
    fun startCalibration(): Unit {
        _running.value = true
        calibrationProcess = viewModelScope.launch(Dispatchers.Default) {
            cu as BikeControlUnit
            cu.sendCommand(Commands.liveData(), 1000, this@DiagnosticsViewModel)
            cu.sendCommand(Commands.liveData(), 1000, this@DiagnosticsViewModel)
            delay(1000)
            while (true) {
                cu.sendRawCommand(ByteArray(0), 1000)
                cu.sendRawCommand(ByteArray(0), 1000)
                // Checked after the raw sends, so clearing `_running` in finishCalibration ends
                // the loop after at most one more pair of sends.
                if (!_running.value) break
                cu.sendCommand(Commands.liveData(), 1000, this@DiagnosticsViewModel)
                delay(1000)
            }
        }
    }

    fun restorePendingScreen(): Unit {
        setActionsEnabled(false)
        setScreenState(pendingScreen)
    }

    /**
     * Polls live data each second. Replies come back through onResponse, which decides when
     * calibration starts.
     */
    fun startMonitoring(): Unit {
        monitoring = true
        calibrationProcess = viewModelScope.launch(Dispatchers.Default) {
            cu as BikeControlUnit
            while (true) {
                cu.sendCommand(Commands.liveData(), 1000, this@DiagnosticsViewModel)
                delay(1000)
                // Tested after the delay, so a cleared flag stops the loop before the next request
                // goes out.
                if (!monitoring) break
            }
        }
    }

    fun setScreenState(value: ScreenState): Unit {
        _screenState.value = value
    }

    fun checkVehicleModel(): Unit {
        // Connects the named unit, reads its vehicle codes, loads the unit by its identifier and
        // only then shows the perform screen and starts monitoring.
        calibrationProcess = viewModelScope.launch(Dispatchers.Default) {
            val bike = CarSelector.getInstance().connectEcu("D_MRMOT") as BikeControlUnit
            val vehicleCode: VehicleCode = bike.readVehicleCodes()
            FileLogger.writeRuntime("", "Vehicle model: " + vehicleCode.code)
            if (!vehicleCode.code.contains("")) {
                FileLogger.writeRuntime("", "Unsupported Vehicle model!")
                setStatusResource(StringIds.unsupportedVehicleModel)
                stopMonitoring()
                setScreenState(ScreenState(ScreenType.SCREEN_ERROR, ""))
                // Cancelling marks the job as cancelled, and the return leaves the block at once
                // so no later step runs.
                this.cancel()
                return@launch
            }
            CarSelector.getInstance().loadCu(bike.getIdentifier())
            setScreenState(ScreenState(ScreenType.SCREEN_PERFORM_FUNCTION, ""))
            startMonitoring()
        }
    }

    /**
     * Clearing both flags stops the monitoring and calibration loops. The new job then sends two
     * closing rounds, each two raw sends, a 100 ms pause and a live-data request.
     */
    fun finishCalibration(): Unit {
        monitoring = false
        _running.value = false
        calibrationProcess = viewModelScope.launch(Dispatchers.Default) {
            cu as BikeControlUnit
            var i = 0
            while (i < 2) {
                cu.sendRawCommand(ByteArray(0), 1000)
                cu.sendRawCommand(ByteArray(0), 1000)
                delay(100)
                cu.sendCommand(Commands.liveData(), 1000, this@DiagnosticsViewModel)
                i++
            }
            setActionsEnabled(true)
            // A failure reported meanwhile keeps its error screen.
            if (_screenState.value.type != ScreenType.SCREEN_ERROR) setScreenState(ScreenState(ScreenType.SCREEN_END_FUNCTION, ""))
        }
    }

    /**
     * Only the first response in the list is used. A list that arrives empty fails at `get(0)`.
     */
    override fun onResponse(rawData: ArrayList<EcuResponse>): Unit {
        FileLogger.writeRuntime("", HexFormatter.toHexString(rawData.get(0).getData()))
        if (rawData.get(0).isFailed()) {
            // The guard is needed because a reply can arrive before any job has been assigned to
            // the lateinit field.
            if (::calibrationProcess.isInitialized) calibrationProcess.cancel()
            val template: String = TranslationManager.getString(StringIds.errorWithReason)
            val reason: String? = rawData.get(0).getErrorMessage()
            val statusMessage: String = String.format(template, reason)
            setStatusMessage(statusMessage)
            // finishCalibration launches a job that runs for at least 200 ms. The error screen set
            // below is already in place when that job checks the screen, so the error is kept.
            if (monitoring) finishCalibration()
            stopMonitoring()
            setScreenState(ScreenState(ScreenType.SCREEN_ERROR, ""))
            return
        }
        // Requires more than 30 bytes, so every index read below (up to 18) is in range.
        if (rawData.get(0).getData().size > 30 && rawData.get(0).getData()[0].toUByte().toInt() == 98) {
            // Big-endian from bytes 10 and 11. For example, 0x03 and 0xE8 give 3 × 256 + 232 =
            // 1000.
            var rpm: Int = (rawData.get(0).getData()[10].toUByte().toInt() shl 8) +
                rawData.get(0).getData()[11].toUByte().toInt()
            _rpmText.value = rpm.toString()
            val isIdle: Boolean = rpm > 400
            // Byte 18 scaled by 0.75 and offset by 48. For example, raw 176 gives 132 − 48 = 84,
            // which meets the threshold of 80.
            _temperature.value = ((rawData.get(0).getData()[18].toUByte().toInt() * 0.75) - 48).toInt()
            // Clearing `monitoring` first and requiring `_running` to be false means calibration
            // starts only once, even if more replies qualify.
            if (isIdle && _temperature.value >= 80 && monitoring && !_running.value) {
                monitoring = false
                startCalibration()
            }
            FileLogger.writeRuntime("", "" + rpm + ", TEMP: " + _temperature.value)
        }
    }

    /**
     * Remembers the current screen so that declining the cancel can restore it exactly.
     */
    fun cancelCalibration(): Unit {
        pendingScreen = _screenState.value
        setScreenState(ScreenState(ScreenType.SCREEN_CANCEL, ""))
    }

    /**
     * Re-enables actions because no loop is polling any more.
     */
    fun stopMonitoring(): Unit {
        monitoring = false
        setActionsEnabled(true)
    }

    private fun setActionsEnabled(value: Boolean): Unit {
        _actionsEnabled.value = value
    }

    private fun setStatusResource(resourceId: Int): Unit {
        _statusText.value = TranslationManager.getString(resourceId)
    }

    private fun setStatusMessage(message: String): Unit {
        _statusText.value = message
    }
}
