package app.bleed

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import app.gui.screens.CancelFunctionScreenKt
import app.gui.screens.DescriptionFunctionScreen
import app.gui.screens.EndFunctionScreen
import app.gui.screens.ErrorFunctionScreen
import app.gui.screens.InputFunctionScreen
import app.gui.screens.PleaseWaitFunctionScreenKt
import app.gui.screens.ResultFunctionScreenKt
import app.screen.ScreenState
import app.screen.ScreenType
import app.state.collectFlowAsStateWithLifecycle
import de.lorbetor.rallemex.R
import ui.gauge.GaugeWidgetKt

/**
 * The integral ABS pressure test: description, connection and offset checks, the model code,
 * the test of one brake circuit on a pressure gauge, its result, and the shared end, error and
 * cancel screens, as BleedTestViewModel steps through them. Back is held while the test may not
 * be left.
 */
@Composable
fun PressureTestScreen() {
    val vm: BleedTestViewModel = viewModel()
    val screen by vm.screenFlow.collectFlowAsStateWithLifecycle()
    val message by vm.messageFlow.collectFlowAsStateWithLifecycle()
    val info by vm.infoFlow.collectFlowAsStateWithLifecycle()
    val busy by vm.busyFlow.collectFlowAsStateWithLifecycle()
    val testing by vm.testingFlow.collectFlowAsStateWithLifecycle()
    val delta by vm.deltaFlow.collectFlowAsStateWithLifecycle()
    val needle by vm.needleFlow.collectFlowAsStateWithLifecycle()
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val context = LocalContext.current
    val title = stringResource(R.string.pressureTestTitle)
    val back: () -> Unit = { dispatcher?.onBackPressed() }

    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // Busy means the test may be left; the handler is switched off only at the next
        // composition, so a press that arrives before then leaves here.
        BackHandler(!busy) {
            if (!vm.isBusy()) toast(context, R.string.useCancelToLeave)
            else (context as? FragmentActivity)?.supportFragmentManager?.popBackStack()
        }
        val composer = K.m_2(currentComposer)
        when (screen.type) {
            ScreenType.SCREEN_DESCRIPTION ->
                if (screen.step == "DESCRIPTION_CHECK_PRESSURE_OFFSET") {
                    DescriptionFunctionScreen.show(title, stringResource(R.string.pressureOffsetDescription),
                        { wait(vm); vm.startPositionCheck() }, { vm.cancelTest() }, composer, 0)
                } else {
                    DescriptionFunctionScreen.show(title, stringResource(R.string.pressureTestDescription), {
                        if (vm.isUltimate()) { wait(vm); vm.startConnectionCheck() } else toast(context, R.string.ultimateRequired)
                    }, { vm.cancelTest() }, composer, 0)
                }
            ScreenType.SCREEN_PLEASE_WAIT -> PleaseWaitFunctionScreenKt.PleaseWaitFunctionScreen(screen.step, title,
                stringResource(R.string.pleaseWait), { vm.cancelTest() }, composer, 0)
            ScreenType.SCREEN_INPUT -> InputFunctionScreen(title, stringResource(R.string.vinInputMessage), { vin ->
                if (vm.applyVin(vin.trim())) vm.setScreen(ScreenState(ScreenType.SCREEN_PERFORM_FUNCTION, ""))
                else toast(context, R.string.vinNotSupported)
            }, { vm.cancelTest() })
            ScreenType.SCREEN_PERFORM_FUNCTION -> PerformPressureTest(title, info, delta, needle, testing,
                { circuit -> vm.setCircuit(circuit); vm.startTest() }, vm.frontKey, vm.rearKey) { vm.cancelTest() }
            ScreenType.SCREEN_RESULT -> {
                // The result adds its lines when it is built, so it is built once per result screen.
                val result = remember(screen) { vm.buildResult() }
                ResultFunctionScreenKt.ResultFunctionScreen(title, result,
                    { vm.setScreen(ScreenState(ScreenType.SCREEN_END_FUNCTION, "")) }, composer, 0)
            }
            ScreenType.SCREEN_END_FUNCTION ->
                EndFunctionScreen.show(title, stringResource(R.string.pressureTestEnd), { back() }, composer, 0)
            ScreenType.SCREEN_ERROR ->
                ErrorFunctionScreen.show(title, message, { vm.stopProcess(); back() }, composer, 0)
            ScreenType.SCREEN_CANCEL -> CancelFunctionScreenKt.CancelFunctionScreen(title,
                stringResource(R.string.pressureTestCancel), "", { vm.stopProcess(); back() }, { vm.finishTest() }, composer, 384)
        }
    }
}

/** The test step: the hint, what the test is doing, the main circuit pressure on the gauge, one button per circuit. */
@Composable
private fun PerformPressureTest(title: String, info: String, pressure: Float, needle: Float, testing: Boolean,
                               onCircuit: (String) -> Unit, frontKey: String, rearKey: String, onCancel: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        Text(title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.pressureTestHint), Modifier.padding(16.dp))
        Text(info, Modifier.padding(horizontal = 16.dp))
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.Center) {
            GaugeWidgetKt.drawGaugeThreeRanges(needle.toInt(), stringResource(R.string.mainCircuitPressure),
                "%.1f".format(pressure), "bar", W.h_2(Modifier.size(250.dp)), K.Composer(currentComposer), 0)
        }
        Spacer(Modifier.weight(1f))
        Button({ onCircuit(frontKey) }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), enabled = !testing) {
            Text(stringResource(R.string.frontCircuitButton))
        }
        Button({ onCircuit(rearKey) }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), enabled = !testing) {
            Text(stringResource(R.string.rearCircuitButton))
        }
        OutlinedButton(onCancel, Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.dismissLabel))
        }
    }
}

/** Shows the please-wait screen while a check talks to the unit. */
private fun wait(vm: BleedTestViewModel) = vm.setScreen(ScreenState(ScreenType.SCREEN_PLEASE_WAIT, ""))

private fun toast(context: Context, text: Int) = Toast.makeText(context, text, Toast.LENGTH_LONG).show()
