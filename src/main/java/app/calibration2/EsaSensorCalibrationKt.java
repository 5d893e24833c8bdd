/*
 * Draws the sensor-calibration flow in Compose and routes its buttons to EsaCalibrationViewModel.
 * SensorCalibrationScreen fetches the view model from the current ViewModelStoreOwner, collects
 * six of its flows as State, and on each composition picks one sub-screen by the screen-type
 * state. Button actions are small Function0 objects holding the view model, back dispatcher or
 * context, so the sub-screens never see the view model. PerformSensorCalibrationContent draws the
 * running view from plain arguments, and the get/is helpers unbox State values read while
 * composing. Each composable re-registers itself whenever the composer hands back a restart scope.
 */
package app.calibration2;

import app.gui.screens.CancelFunctionScreenKt;
import app.gui.screens.DescriptionFunctionScreen;
import app.gui.screens.EndFunctionScreen;
import app.gui.screens.ErrorFunctionScreen;
import app.screen.ScreenType;

import app.rallemex.StringIds;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.BackHandlerKt;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.f_2;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.i_2;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import widgets.CustomProgressBarKt;

/**
 * All members are static; everything shown comes from the view model's flows, string resources and
 * composition locals.
 */
public abstract class EsaSensorCalibrationKt {

    /**
     * Entry composable whose only parameters are the composer and its flags. It wires the view
     * model, its flows and the back dispatcher into the content lambda, which chooses the
     * sub-screen.
     */
    public static final void SensorCalibrationScreen(Composer $composer, final int $changed) {
        // Opens the restart group that endRestartGroup closes at the end. Both branches below must
        // reach that close so the group stays balanced.
        Composer $composer2 = $composer.startRestartGroup(1443192622);
        // The screen has no arguments to compare, so it is skipped only when $changed is 0 and the
        // composer allows skipping. The restart lambda passes $changed | 1, which is never 0, so
        // those reruns always compose.
        if ($changed != 0 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1443192622, $changed, -1, "com.example.bmwbike.gui.fragments.udsSafSensorCalibration.EsaSensorCalibrationScreen (UdsEsaSensorCalibrationScreen.kt:41)");
            }
            $composer2.startReplaceableGroup(1729797275);
            // The lookup fails fast: without a ViewModelStoreOwner in the composition an
            // IllegalStateException is thrown before any UI is drawn.
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer2, 6);
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            // Owners that supply default factories also supply their creation extras. Any other
            // owner gets CreationExtras.Empty, so the view model is then created without extras.
            CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // viewModel() returns the instance stored in the owner's ViewModelStore for this
            // class, so recompositions and the click objects below all share one
            // EsaCalibrationViewModel.
            final EsaCalibrationViewModel vm = (EsaCalibrationViewModel) ViewModelKt.viewModel(EsaCalibrationViewModel.class, current, null, null, defaultViewModelCreationExtras, $composer2, 36936, 0);
            $composer2.endReplaceableGroup();
            // Each collectAsState turns a view-model flow into a State. Reading the value inside
            // the content lambda makes that lambda recompose when the flow emits.
            final State screenState = SnapshotStateKt.collectAsState(vm.getScreenStateFlow(), null, $composer2, 8, 1);
            // Local names differ from the flows: isProcessing follows the calibrating flow,
            // isConfirmed the running flow, errorMessage the status text, progress the countdown
            // seconds and title the time text.
            final State isProcessing = SnapshotStateKt.collectAsState(vm.getCalibratingFlow(), null, $composer2, 8, 1);
            final State isConfirmed = SnapshotStateKt.collectAsState(vm.getRunningFlow(), null, $composer2, 8, 1);
            final State errorMessage = SnapshotStateKt.collectAsState(vm.getStatusTextFlow(), null, $composer2, 8, 1);
            final State progress = SnapshotStateKt.collectAsState(vm.getCountdownSecondsFlow(), null, $composer2, 8, 1);
            final State title = SnapshotStateKt.collectAsState(vm.getTimeTextFlow(), null, $composer2, 8, 1);
            OnBackPressedDispatcherOwner current2 = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent($composer2, LocalOnBackPressedDispatcherOwner.$stable);
            // The dispatcher stays null when there is no OnBackPressedDispatcherOwner, and each
            // click that uses it checks for null before pressing back.
            final OnBackPressedDispatcher dispatcher = current2 != null ? current2.getOnBackPressedDispatcher() : null;
            // Title and description are resolved here and captured by the content lambda; the end,
            // error and cancel texts are instead resolved inside the branch that shows them.
            final String titleText = StringResources_androidKt.stringResource(StringIds.calibrationTitle, $composer2, 0);
            final String desc = StringResources_androidKt.stringResource(StringIds.calibrationDescription, $composer2, 0);
            // The Android context is kept for the toasts raised by the back guard and the run
            // click.
            final Context context = (Context) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier modifier = i_2.f(Modifier.Companion, 0.0f, 1, null);
            long backgroundColor = I.C_2.a.a($composer2, I.C_2.b).a();

            // Surface content: picks the sub-screen for the current screen state.
            final class ContentLambda extends Lambda implements Function2 {
                ContentLambda() {
                    super(2);
                }

                /**
                 * Runs on each composition of the surface content. It reads the State values, so
                 * emits from those flows recompose this lambda.
                 */
                public final void invoke(Composer $composer3, int $changed3) {
                    // 11 keeps bits 0, 1 and 3 of the flags. The body is skipped only when that
                    // part equals 2 and the composer is skipping, so a set bit 0 always forces a
                    // full pass.
                    if (($changed3 & 11) == 2 && $composer3.getSkipping()) {
                        $composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1575213581, $changed3, -1, "com.example.bmwbike.gui.fragments.udsSafSensorCalibration.EsaSensorCalibrationScreen.<anonymous> (UdsEsaSensorCalibrationScreen.kt:58)");
                        }
                        // Back presses are intercepted only while the calibrating flow is false;
                        // while it is true the handler is off and back goes to the next handler. A
                        // new guard object is built on each pass.
                        BackHandlerKt.BackHandler(!isProcessing(isProcessing), new RunClickGuard(vm, context), $composer3, 0, 0);
                        ScreenType screenType = getScreenType(screenState);
                        // Every branch, the empty default included, opens exactly one replaceable
                        // group with its own key, and the single endReplaceableGroup after the
                        // switch closes it. A branch without its start call would unbalance the
                        // groups.
                        switch (screenType) {
                            case SCREEN_DESCRIPTION:
                                $composer3.startReplaceableGroup(-1048054990);
                                // Description screen: continue moves the view model to the perform
                                // screen, and cancel calls requestCancel().
                                DescriptionFunctionScreen.show(titleText, desc, new ScreenDescriptionClick(vm)::invoke, new ScreenDescriptionCancel(vm)::invoke, new K.m_2($composer3), 0);
                                break;
                            case SCREEN_PERFORM_FUNCTION:
                                $composer3.startReplaceableGroup(-1048054514);
                                // Running view: the countdown-seconds value goes in as progress
                                // and the time-text value as the time label. The running flag
                                // disables the run button.
                                PerformSensorCalibrationContent(titleText, getProgressPercent(progress), getTimeText(title), isConfirmed(isConfirmed), new PerformRunClick(vm, context), new PerformCancelClick(vm), $composer3, 0);
                                break;
                            case SCREEN_END_FUNCTION:
                                $composer3.startReplaceableGroup(-1048053783);
                                // End screen: its texts are resolved on demand, and finish only
                                // presses back, leaving the view model untouched.
                                EndFunctionScreen.show(StringResources_androidKt.stringResource(StringIds.calibrationEndTitle, $composer3, 0), StringResources_androidKt.stringResource(StringIds.calibrationEndMessage, $composer3, 0), new EndFinishClick(dispatcher)::invoke, new K.m_2($composer3), 0);
                                break;
                            case SCREEN_ERROR:
                                $composer3.startReplaceableGroup(-1048053286);
                                // Error screen: the status-text flow supplies the message, and
                                // acknowledging it finishes the view model before going back.
                                ErrorFunctionScreen.show(StringResources_androidKt.stringResource(StringIds.calibrationErrorTitle, $composer3, 0), getErrorMessage(errorMessage), new ErrorClick(vm, dispatcher)::invoke, new K.m_2($composer3), 0);
                                break;
                            case SCREEN_CANCEL:
                                $composer3.startReplaceableGroup(-1048052855);
                                // Cancel dialog with an empty third text. Confirm finishes and
                                // goes back; dismiss returns to the previous screen through the
                                // view model.
                                CancelFunctionScreenKt.CancelFunctionScreen(titleText, StringResources_androidKt.stringResource(StringIds.calibrationCancelMessage, $composer3, 0), "", new CancelConfirmClick(vm, dispatcher)::invoke, new CancelDismissClick(vm)::invoke, new K.m_2($composer3), 384);
                                break;
                            // Any other screen type draws nothing, but it still opens a group to
                            // keep the pairing with the close after the switch.
                            default:
                                $composer3.startReplaceableGroup(-1048052258);
                                break;
                        }
                        $composer3.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            ContentLambda content = new ContentLambda();
            // The content is wrapped as a tracked composable lambda under the same key its trace
            // event uses, and passed on as the last composable argument together with the modifier
            // and background colour above.
            I.Scaffold.a(modifier, null, backgroundColor, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.composableLambda($composer2, -1575213581, true, content), $composer2, 12582918, 122);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped pass: the previously drawn content is kept as it is.
            $composer2.skipToGroupEnd();
        }
        // A restart scope comes back only when the composer kept one. Registering the lambda lets
        // Compose rerun the whole screen on its own later.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-invokes this composable when its scope is recomposed.
            final class ScreenLambda extends Lambda implements Function2 {
                ScreenLambda() {
                    super(2);
                }

                public final void invoke(Composer $composer3, int $force) {
                    SensorCalibrationScreen($composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new ScreenLambda());
        }
    }

    /**
     * Returns the current ScreenType; reading it during composition subscribes the caller to later
     * changes.
     */
    private static final ScreenType getScreenStateValue(State<? extends ScreenType> composeState) {
        return (ScreenType) composeState.getValue();
    }

    /**
     * Unboxing a null Boolean here throws NullPointerException, while the String readers pass null
     * through.
     */
    private static final boolean readProcessingFlag(State<Boolean> composeState) {
        return ((Boolean) composeState.getValue()).booleanValue();
    }

    private static final boolean readConfirmFlag(State<Boolean> composeState) {
        return ((Boolean) composeState.getValue()).booleanValue();
    }

    private static final String readErrorMessageState(State<String> composeState) {
        return (String) composeState.getValue();
    }

    private static final int readProgressState(State<Integer> composeState) {
        return ((Number) composeState.getValue()).intValue();
    }

    private static final String readTitleState(State<String> composeState) {
        return (String) composeState.getValue();
    }

    /**
     * Stateless running view: a column with title, hint, a centred progress row, a spacer, a run
     * button and an outlined cancel button. All data and actions arrive as arguments.
     */
    public static final void PerformSensorCalibrationContent(final String titleMessage, final int progress, final String time,
                                                            final boolean isConfirmed, final Function0 onRunClick,
                                                            final Function0 onCancelClick, Composer $composer, final int $changed) {
        // Change tracking gives each parameter a 3-bit slot in the flags: the title at 14,
        // progress at 112, time at 896, the flag at 7168 and the two actions at 57344 and 458752.
        Composer $composer2 = $composer.startRestartGroup(935082766);
        int changedFlags = $changed;
        // A slot the caller left at 0 is filled here by comparing with the last pass. The higher
        // value (4, 32, 256, ...) marks the parameter as changed; the lower value (2, 16, 128,
        // ...) marks it as unchanged.
        if (($changed & 14) == 0) {
            changedFlags |= $composer2.changed(titleMessage) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            changedFlags |= $composer2.changed(progress) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            changedFlags |= $composer2.changed(time) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            changedFlags |= $composer2.changed(isConfirmed) ? 2048 : 1024;
        }
        // The actions are compared by instance, so a new lambda object on each pass counts as a
        // change even if it does the same thing.
        if (($changed & 57344) == 0) {
            changedFlags |= $composer2.changedInstance(onRunClick) ? 16384 : 8192;
        }
        if (($changed & 458752) == 0) {
            changedFlags |= $composer2.changedInstance(onCancelClick) ? 131072 : 65536;
        }
        int dirty = changedFlags;
        // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, the unchanged mark of all six slots, so the
        // body is skipped only then, with skipping allowed. 374491 is odd and 74898 even, so a set
        // bit 0 never skips.
        if ((dirty & 374491) == 74898 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(935082766, dirty, -1, "com.example.bmwbike.gui.fragments.udsSafSensorCalibration.PerformEsaSensorCalibrationScreen (UdsEsaSensorCalibrationScreen.kt:149)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier columnModifier = i_2.f(companion, 0.0f, 1, null);
            $composer2.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // The column stacks its children from the top, aligned to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), $composer2, 0);
            $composer2.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            Function3 materializerOf = LayoutKt.modifierMaterializerOf(columnModifier);
            // The node tree must use an Applier; otherwise invalidApplier() reports the misuse
            // before a node is created.
            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            // A new layout node is created only while inserting; later passes reuse the existing
            // node.
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Composer updater = K.B1_2.a($composer2);
            K.B1_2.b(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            K.B1_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The composite key hash is pushed to the node only when it is new or differs from the
            // value remembered last time, so unchanged passes skip the setter.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            // The modifier is materialized into the node only after the measure policy and locals
            // are set.
            materializerOf.invoke(K.W0_2.a(K.W0_2.b($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            I.C_2 theme = I.C_2.a;
            int themeStable = MaterialTheme.$stable;
            long textColor = theme.a($composer2, themeStable).u();
            // One 16-unit padding value is reused for the title, hint, run button and cancel
            // button.
            float padding = 16;
            Modifier modifierPadding = f_2.h(companion, I0.i_2.f(padding));
            w0.G_2 titleStyle = theme.c($composer2, themeStable).n();
            // dirty & 14 passes the title's own change slot through, so the text call gets the
            // title's change state as found here.
            I.e0_2.b(titleMessage, modifierPadding, textColor, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, $composer2, dirty & 14 | 48, 0, 65528);
            // The hint comes from a string resource and uses the same theme colour call as the
            // title, but no explicit style.
            String hintText = StringResources_androidKt.stringResource(StringIds.calibrationPerformHint, $composer2, 0);
            long hintColor = theme.a($composer2, themeStable).u();
            I.e0_2.b(hintText, f_2.h(companion, I0.i_2.f(padding)), hintColor, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, $composer2, 48, 0, 131064);

            // Row that centres the progress indicator horizontally. Its node set-up repeats the
            // column's steps with its own hash and materializer.
            Modifier rowModifier = i_2.h(companion, 0.0f, 1, null);
            Arrangement.Horizontal horizontalArrangement = arrangement.getCenter();
            $composer2.startReplaceableGroup(693286680);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, alignment.getTop(), $composer2, 6);
            $composer2.startReplaceableGroup(-1323940314);
            int rowCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap rowLocalMap = $composer2.getCurrentCompositionLocalMap();
            Function0 rowFactory = nodeCompanion.getConstructor();
            Function3 rowMaterializerOf = LayoutKt.modifierMaterializerOf(rowModifier);
            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(rowFactory);
            } else {
                $composer2.useNode();
            }
            Composer rowUpdater = K.B1_2.a($composer2);
            K.B1_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            K.B1_2.b(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 rowSetCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowCompositeKeyHash)) {
                rowUpdater.updateRememberedValue(rowCompositeKeyHash);
                rowUpdater.apply(rowCompositeKeyHash, rowSetCompositeKeyHash);
            }
            rowMaterializerOf.invoke(K.W0_2.a(K.W0_2.b($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            // progress / 10.0f turns the seconds value into a fraction: 10 gives 1.0, 7 gives 0.7,
            // and 0 gives 0.0. dirty >> 3 & 112 moves the time slot (896) down into the
            // second-argument slot (112).
            CustomProgressBarKt.CircularProgressIndicatorWithTime(progress / 10.0f, time, new K.m_2($composer2), dirty >> 3 & 112);
            // These four closes undo the row's opens in reverse order: inner group, node, node
            // group, row group.
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();

            // The spacer sits in the column scope between the progress row and the buttons.
            SpacerKt.Spacer(w.g_2.a(columnScope, companion, 1.0f, false, 2, null), $composer2, 0);
            // Run is enabled only while isConfirmed, fed from the running flow, is false.
            boolean runEnabled = !isConfirmed;
            Modifier runModifier = f_2.h(i_2.h(companion, 0.0f, 1, null), I0.i_2.f(padding));
            $composer2.startReplaceableGroup(-1375083692);
            // The remembered wrapper is rebuilt only when onRunClick was marked changed (16384 in
            // its slot) or nothing is remembered yet. Otherwise the same Function0 object is
            // handed to the button on every pass.
            boolean runChanged = (dirty & 57344) == 16384;
            Object runRemembered = $composer2.rememberedValue();
            if (runChanged || runRemembered == Composer.Companion.getEmpty()) {
                final class OnRunLambda extends Lambda implements Function0 {
                    OnRunLambda() {
                        super(0);
                    }

                    public final void run() {
                        onRunClick.invoke();
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                // The wrapper calls through the captured onRunClick, so the stored object stays in
                // use until a changed action replaces it.
                runRemembered = new OnRunLambda();
                $composer2.updateRememberedValue(runRemembered);
            }
            Function0 onRunAction = (Function0) runRemembered;
            $composer2.endReplaceableGroup();
            SensorCalibrationLambdas buttonContents = SensorCalibrationLambdas.INSTANCE;
            // Button content comes from getLambda_1() of the shared SensorCalibrationLambdas
            // instance; the cancel button uses getLambda_2().
            ButtonKt.Button(onRunAction, runModifier, runEnabled, null, null, null, null, null, null,
                    buttonContents.getLambda_1(), $composer2, 805306416, 504);

            $composer2.startReplaceableGroup(-1375083365);
            // The same remember rule applies to cancel: 131072 marks onCancelClick as changed in
            // its slot.
            boolean cancelChanged = (dirty & 458752) == 131072;
            Object cancelRemembered = $composer2.rememberedValue();
            if (cancelChanged || cancelRemembered == Composer.Companion.getEmpty()) {
                final class OnCancelLambda extends Lambda implements Function0 {
                    OnCancelLambda() {
                        super(0);
                    }

                    public final void run() {
                        onCancelClick.invoke();
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                cancelRemembered = new OnCancelLambda();
                $composer2.updateRememberedValue(cancelRemembered);
            }
            Function0 onCancelAction = (Function0) cancelRemembered;
            $composer2.endReplaceableGroup();
            // The cancel button receives the remembered wrapper, never onCancelClick directly, so
            // its click target changes only when the caller's action does.
            ButtonKt.OutlinedButton(onCancelAction,
                    f_2.l(i_2.h(companion, 0.0f, 1, null), I0.i_2.f(padding), 0.0f, I0.i_2.f(padding), I0.i_2.f(padding), 2, null),
                    false, null, null, null, null, null, null, buttonContents.getLambda_2(), $composer2,
                    805306416, 508);
            // Closing the column mirrors its opens in reverse order, as the row did above.
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // As in the screen, a restart lambda is registered when a scope is returned. It captures
        // all six arguments, so a later rerun draws the same values.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-invokes this composable with the same arguments when its scope is recomposed.
            final class PerformLambda extends Lambda implements Function2 {
                PerformLambda() {
                    super(2);
                }

                public final void invoke(Composer $composer3, int $force) {
                    // $changed | 1 sets bit 0, which the skip test never lets through, so a rerun
                    // always redraws with these captured arguments.
                    PerformSensorCalibrationContent(titleMessage, progress, time, isConfirmed, onRunClick,
                            onCancelClick, $composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new PerformLambda());
        }
    }

    /**
     * Public unboxing helpers used by the screen; each one only forwards to the matching private
     * reader.
     */
    public static final ScreenType getScreenType(State<? extends ScreenType> composeState) {
        return getScreenStateValue(composeState);
    }

    /**
     * True while the calibrating flow is true; the back handler is enabled on the opposite value.
     */
    public static final boolean isProcessing(State<Boolean> composeState) {
        return readProcessingFlag(composeState);
    }

    public static final boolean isConfirmed(State<Boolean> composeState) {
        return readConfirmFlag(composeState);
    }

    public static final String getErrorMessage(State<String> composeState) {
        return readErrorMessageState(composeState);
    }

    /**
     * Returns the countdown-seconds value as collected; the running view divides it by ten for the
     * indicator.
     */
    public static final int getProgressPercent(State<Integer> composeState) {
        return readProgressState(composeState);
    }

    public static final String getTimeText(State<String> composeState) {
        return readTitleState(composeState);
    }

    /**
     * The message is taken from a string resource id.
     */
    public static final void showErrorToast(Context context) {
        // A null context is rejected with an exception before the toast is built, and the message
        // shows for the short duration.
        Intrinsics.checkNotNullParameter(context, "context");
        Toast.makeText(context, StringIds.errorToastMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * It is shown by the run click when isUltimate() is false.
     */
    public static final void showSuccessToast(Context context) {
        // Same null check as the error toast, but the message stays for the long duration.
        Intrinsics.checkNotNullParameter(context, "context");
        Toast.makeText(context, StringIds.successToastMessage, Toast.LENGTH_LONG).show();
    }

}
