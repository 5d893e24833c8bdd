/*
 * Draws the engine sync calibration screen in Jetpack Compose and sends its buttons and back
 * presses to a shared DiagnosticsViewModel. KwpBmskEngineSyncScreen gets the view model from the
 * nearest ViewModelStoreOwner and turns six of its flows into Compose State. It then picks one
 * sub-screen from the current ScreenType. Which sub-screen shows depends only on that state's type
 * and, for please-wait, its step, so every move between screens comes from the view model.
 * PerformScreen lays out the coolant gauge, the RPM text and the Run and Cancel buttons from plain
 * parameter values, keeping only remembered click wrappers of its own. The two toast helpers are
 * called from the back handler and from the start callback.
 */
package app.diagnostics.calibration;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.BackHandlerKt;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.f_2;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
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
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import w0.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import ui.gauge.GaugeWidgetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.rallemex.StringIds;

import app.gui.screens.CancelFunctionScreenKt;
import app.gui.screens.DescriptionFunctionScreen;
import app.gui.screens.EndFunctionScreen;
import app.gui.screens.ErrorFunctionScreen;
import app.gui.screens.PleaseWaitFunctionScreenKt;

import app.screen.ScreenState;
import app.screen.ScreenType;

/**
 * Holds only static members and no fields; screen state lives in the view model and in the Compose
 * runtime.
 */
public abstract class KwpBmskEngineSyncScreenKt {

    /**
     * Top-level composable; its only inputs are the composer and the $changed flags, so nothing
     * outside the collected states can make it draw differently.
     */
    public static final void KwpBmskEngineSyncScreen(Composer composer, final int $changed) {
        Composer restartComposer = composer.startRestartGroup(306947594);
        // A $changed of 0 means the caller reports nothing new, and with a skipping composer the
        // whole body jumps to skipToGroupEnd below.
        if ($changed != 0 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(306947594, $changed, -1, "com.example.motodiag.gui.fragments.kwpBmskEngineSync.KwpBmskEngineSyncScreen (KwpBmskEngineSync.kt:48)");
            }
            // This replaceable group brackets the view model lookup as one unit; the
            // endReplaceableGroup right after the lookup must close it.
            restartComposer.startReplaceableGroup(1729797275);
            ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, 6);
            // Without an owner there is no store to scope the view model to, so the screen fails
            // at once with IllegalStateException.
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            // Owners that supply default creation extras pass them on to the view model factory;
            // all other owners get the empty extras.
            CreationExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // The view model is scoped to the store owner, so every recomposition and every
            // callback below talks to the same DiagnosticsViewModel instance while that owner
            // lives.
            ViewModel viewModel = ViewModelKt.viewModel(DiagnosticsViewModel.class, viewModelStoreOwner, null, null, defaultViewModelCreationExtras, restartComposer, 36936, 0);
            restartComposer.endReplaceableGroup();
            final DiagnosticsViewModel viewModel2 = (DiagnosticsViewModel) viewModel;
            // Each of the six flows becomes a State. The scaffold content reads these States
            // through the small helpers further down, so a new value from any flow recomposes that
            // content.
            final State screenStateFlow$delegate = SnapshotStateKt.collectAsState(viewModel2.getScreenStateFlow(), null, restartComposer, 8, 1);
            final State actionsEnabledFlow$delegate = SnapshotStateKt.collectAsState(viewModel2.getActionsEnabledFlow(), null, restartComposer, 8, 1);
            final State runningFlow$delegate = SnapshotStateKt.collectAsState(viewModel2.getRunningFlow(), null, restartComposer, 8, 1);
            final State statusTextFlow$delegate = SnapshotStateKt.collectAsState(viewModel2.getStatusTextFlow(), null, restartComposer, 8, 1);
            final State temperatureFlow$delegate = SnapshotStateKt.collectAsState(viewModel2.getTemperatureFlow(), null, restartComposer, 8, 1);
            final State rpmTextFlow$delegate = SnapshotStateKt.collectAsState(viewModel2.getRpmTextFlow(), null, restartComposer, 8, 1);
            // The dispatcher may be absent, so it is kept nullable. Every close handler checks it
            // before use, which means closing does nothing when there is no dispatcher.
            OnBackPressedDispatcherOwner it = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(restartComposer, LocalOnBackPressedDispatcherOwner.$stable);
            OnBackPressedDispatcher onBackPressedDispatcher = it != null ? it.getOnBackPressedDispatcher() : null;
            // Title and description are resolved once per composition and shared by the
            // description, perform and cancel views.
            final String functionTitle = StringResources_androidKt.stringResource(StringIds.engineSyncTitle, restartComposer, 0);
            final String shortDescription = StringResources_androidKt.stringResource(StringIds.engineSyncDescription, restartComposer, 0);
            // The Context is used to show toasts and, when it is a FragmentActivity, to pop the
            // fragment back stack.
            final Context context = (Context) restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier surfaceModifier = i_2.f(Modifier.Companion, 0.0f, 1, null);
            long background = I.C_2.a.a(restartComposer, I.C_2.b).a();
            // A final copy that the anonymous close handlers below can capture.
            final OnBackPressedDispatcher onBackPressedDispatcher2 = onBackPressedDispatcher;
            // The scaffold content is a composable lambda that captures the states, strings,
            // context and view model above; every read of the six States happens inside it.
            I.Scaffold.a(surfaceModifier, null, background, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.composableLambda(restartComposer, -1779397083, true, new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer3, Integer num) {
                    invoke(composer3, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer3, int $changed2) {
                    // A result of 2 from ($changed2 & 11) means the lambda's parameters are
                    // unchanged; with a skipping composer the whole sub-screen is then skipped.
                    if (($changed2 & 11) != 2 || !composer3.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1779397083, $changed2, -1, "com.example.motodiag.gui.fragments.kwpBmskEngineSync.KwpBmskEngineSyncScreen.<anonymous> (KwpBmskEngineSync.kt:65)");
                        }
                        // The handler catches back presses only while the flow read by isBusy is
                        // false, that is while actions are disabled. When actions are enabled, it
                        // stays off and back goes to the dispatcher's other callbacks.
                        BackHandlerKt.BackHandler(!KwpBmskEngineSyncScreenKt.isBusy(actionsEnabledFlow$delegate), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                onBack();
                                return Unit.INSTANCE;
                            }

                            public final void onBack() {
                                // While actions are disabled, the back press is consumed and the
                                // user sees only the start toast, so back cannot leave the screen
                                // in that state.
                                if (!viewModel2.isActionsEnabled()) {
                                    KwpBmskEngineSyncScreenKt.showStartMessage(context);
                                } else if (context instanceof FragmentActivity) {
                                    // Leaving is allowed, but this handler is switched off only at
                                    // the next composition, so the press that asks to leave ends
                                    // here: leave.
                                    ((FragmentActivity) context).getSupportFragmentManager().popBackStack();
                                }
                            }
                        }, composer3, 0, 0);
                        // Each case opens its own replaceable group, default included, so the
                        // single endReplaceableGroup after the switch always closes exactly one
                        // group. A case without its startReplaceableGroup would unbalance the
                        // composer.
                        switch (KwpBmskEngineSyncScreenKt.screenStateOf(screenStateFlow$delegate).getType()) {
                            case SCREEN_DESCRIPTION:
                                composer3.startReplaceableGroup(1272881250);
                                DescriptionFunctionScreen.show(functionTitle, shortDescription, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        onStart();
                                        return Unit.INSTANCE;
                                    }

                                    public final void onStart() {
                                        // Start goes ahead only for a licensed user. The screen
                                        // state is switched to please-wait before
                                        // checkVehicleModel is called. An unlicensed user gets the
                                        // long stop toast and stays on the description.
                                        if (viewModel2.isUltimateLicensed()) {
                                            // The please-wait case below compares against the step
                                            // tag "STEPPER_CALIBRATION" to choose the stepper wait
                                            // text, so both strings must stay identical.
                                            viewModel2.setScreenState(new ScreenState(ScreenType.SCREEN_PLEASE_WAIT, "STEPPER_CALIBRATION"));
                                            viewModel2.checkVehicleModel();
                                        } else {
                                            KwpBmskEngineSyncScreenKt.showStopMessage(context);
                                        }
                                    }
                                }::invoke, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        onCancel();
                                        return Unit.INSTANCE;
                                    }

                                    public final void onCancel() {
                                        viewModel2.cancelCalibration();
                                    }
                                }::invoke, new K.m_2(composer3), 0);
                                break;
                            case SCREEN_PERFORM_FUNCTION:
                                composer3.startReplaceableGroup(1272882020);
                                // The perform view gets plain values read from three States.
                                // Because those reads happen here, a new temperature, RPM text or
                                // running flag recomposes this case and passes fresh values to
                                // PerformScreen. The finished flag it receives is the running
                                // flow's value.
                                KwpBmskEngineSyncScreenKt.PerformScreen(functionTitle, StringResources_androidKt.stringResource(StringIds.engineSyncPerformDescription, composer3, 0), KwpBmskEngineSyncScreenKt.getCoolantTemp(temperatureFlow$delegate), KwpBmskEngineSyncScreenKt.getRpmText(rpmTextFlow$delegate), KwpBmskEngineSyncScreenKt.isFinished(runningFlow$delegate), new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        onRun();
                                        return Unit.INSTANCE;
                                    }

                                    public final void onRun() {
                                        // Run calls finishCalibration; PerformScreen enables the
                                        // Run button only when the finished flag is true.
                                        viewModel2.finishCalibration();
                                    }
                                }, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        onCancel();
                                        return Unit.INSTANCE;
                                    }

                                    public final void onCancel() {
                                        viewModel2.cancelCalibration();
                                    }
                                }, composer3, 0);
                                break;
                            case SCREEN_END_FUNCTION:
                                composer3.startReplaceableGroup(1272882751);
                                // Closing the end screen only sends a back press through the
                                // dispatcher; unlike the error and cancel screens, it does not
                                // call stopMonitoring first.
                                EndFunctionScreen.show(StringResources_androidKt.stringResource(StringIds.functionEndTitle, composer3, 0), StringResources_androidKt.stringResource(StringIds.functionEndMessage, composer3, 0), new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        onClose();
                                        return Unit.INSTANCE;
                                    }

                                    public final void onClose() {
                                        OnBackPressedDispatcher onBackPressedDispatcher3 = onBackPressedDispatcher2;
                                        if (onBackPressedDispatcher3 != null) {
                                            onBackPressedDispatcher3.onBackPressed();
                                        }
                                    }
                                }::invoke, new K.m_2(composer3), 0);
                                break;
                            case SCREEN_ERROR:
                                composer3.startReplaceableGroup(1272883248);
                                // The body of the error view is the current status text, so
                                // whatever the view model last wrote to that flow is what the user
                                // reads.
                                ErrorFunctionScreen.show(StringResources_androidKt.stringResource(StringIds.functionErrorTitle, composer3, 0), KwpBmskEngineSyncScreenKt.getMessage(statusTextFlow$delegate), new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        onClose();
                                        return Unit.INSTANCE;
                                    }

                                    public final void onClose() {
                                        // Monitoring is stopped before the back press is sent, so
                                        // it is already stopped when the screen is left.
                                        viewModel2.stopMonitoring();
                                        OnBackPressedDispatcher onBackPressedDispatcher3 = onBackPressedDispatcher2;
                                        if (onBackPressedDispatcher3 != null) {
                                            onBackPressedDispatcher3.onBackPressed();
                                        }
                                    }
                                }::invoke, new K.m_2(composer3), 0);
                                break;
                            case SCREEN_CANCEL:
                                composer3.startReplaceableGroup(1272883679);
                                // The empty string fills the third text slot of the cancel view.
                                // Close stops monitoring and goes back. Restore calls
                                // restorePendingScreen and leaves the choice of screen to the view
                                // model.
                                CancelFunctionScreenKt.CancelFunctionScreen(functionTitle, StringResources_androidKt.stringResource(StringIds.functionCancelMessage, composer3, 0), "", new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        onClose();
                                        return Unit.INSTANCE;
                                    }

                                    public final void onClose() {
                                        viewModel2.stopMonitoring();
                                        OnBackPressedDispatcher onBackPressedDispatcher3 = onBackPressedDispatcher2;
                                        if (onBackPressedDispatcher3 != null) {
                                            onBackPressedDispatcher3.onBackPressed();
                                        }
                                    }
                                }::invoke, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        onRestore();
                                        return Unit.INSTANCE;
                                    }

                                    public final void onRestore() {
                                        viewModel2.restorePendingScreen();
                                    }
                                }::invoke, new K.m_2(composer3), 384);
                                break;
                            case SCREEN_PLEASE_WAIT: {
                                composer3.startReplaceableGroup(1272884290);
                                int statusTextId;
                                // Each branch opens its own inner group so the composer can tell
                                // the two string lookups apart; the endReplaceableGroup after the
                                // lookup closes whichever one was opened. Example: the state
                                // (SCREEN_PLEASE_WAIT, "STEPPER_CALIBRATION") set by the start
                                // callback shows the stepper wait text, and any other step shows
                                // the generic wait text.
                                if (Intrinsics.areEqual(KwpBmskEngineSyncScreenKt.screenStateOf(screenStateFlow$delegate).getStep(), "STEPPER_CALIBRATION")) {
                                    composer3.startReplaceableGroup(1272884397);
                                    statusTextId = StringIds.stepperCalibrationWait;
                                } else {
                                    composer3.startReplaceableGroup(1272884504);
                                    statusTextId = StringIds.pleaseWait;
                                }
                                String statusText = StringResources_androidKt.stringResource(statusTextId, composer3, 0);
                                composer3.endReplaceableGroup();
                                // The step is passed through unchanged, and the string callback is
                                // the shared no-op, so nothing this view reports back is acted on.
                                PleaseWaitFunctionScreenKt.PleaseWaitFunctionScreen(KwpBmskEngineSyncScreenKt.screenStateOf(screenStateFlow$delegate).getStep(), functionTitle, statusText, ((Function1) NoOpStringConsumer.INSTANCE)::invoke, new K.m_2(composer3), 3072);
                                break;
                            }
                            // Any other screen type draws nothing inside the scaffold.
                            default:
                                composer3.startReplaceableGroup(1272884860);
                                break;
                        }
                        composer3.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                            return;
                        }
                        return;
                    }
                    composer3.skipToGroupEnd();
                }
            }), restartComposer, 12582918, 122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when this group needs no recomposition scope. Otherwise the
        // lambda lets the runtime rerun just this function, with $changed | 1 set on the flags.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer3, Integer num) {
                    invoke(composer3, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer3, int $force) {
                    KwpBmskEngineSyncScreenKt.KwpBmskEngineSyncScreen(composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }
            });
        }
    }

    /**
     * These unboxing helpers each read one State; a read during composition subscribes the scope
     * that made it, which is why they are called inside the scaffold lambda rather than cached
     * outside it.
     */
    private static final ScreenState screenStateOf(State $this$readValue) {
        return (ScreenState) $this$readValue.getValue();
    }

    private static final boolean isBusy(State $this$readValue) {
        return ((Boolean) $this$readValue.getValue()).booleanValue();
    }

    private static final boolean isFinished(State $this$readValue) {
        return ((Boolean) $this$readValue.getValue()).booleanValue();
    }

    private static final String getMessage(State $this$readValue) {
        return (String) $this$readValue.getValue();
    }

    /**
     * Accepts any Number from the flow and truncates it to int, so for example 85.7 becomes 85.
     */
    private static final int getCoolantTemp(State $this$readValue) {
        return ((Number) $this$readValue.getValue()).intValue();
    }

    private static final String getRpmText(State $this$readValue) {
        return (String) $this$readValue.getValue();
    }

    /**
     * Stateless perform view: every value arrives as a parameter. In $changed and $dirty each
     * parameter owns a 3-bit slot, in declaration order, where 2 means unchanged and 4 means
     * changed. For example, the title uses mask 14 and the description uses mask 112.
     */
    public static final void PerformScreen(final String titleMessage, final String description, final int coolantTemp, final String rpm, final boolean isFinished, final Function0<Unit> onRunClick, final Function0<Unit> onCancelClick, Composer composer, final int $changed) {
        int $dirty = $changed;
        Intrinsics.checkNotNullParameter(titleMessage, "titleMessage");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(rpm, "rpm");
        Intrinsics.checkNotNullParameter(onRunClick, "onRunClick");
        Intrinsics.checkNotNullParameter(onCancelClick, "onCancelClick");
        Composer restartComposer = composer.startRestartGroup(-1575518525);
        // A zero slot means the caller could not tell, so the composer compares the new value with
        // the stored one. It writes the changed code if they differ and the unchanged code if they
        // are equal; a new title, for example, puts 4 in the lowest slot.
        if (($changed & 14) == 0) {
            $dirty = (restartComposer.changed(titleMessage) ? 4 : 2) | $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= restartComposer.changed(description) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= restartComposer.changed(coolantTemp) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty |= restartComposer.changed(rpm) ? 2048 : 1024;
        }
        if (($changed & 57344) == 0) {
            $dirty |= restartComposer.changed(isFinished) ? 16384 : 8192;
        }
        // Callbacks are compared by instance, so a new lambda object counts as changed even when
        // it does the same thing.
        if (($changed & 458752) == 0) {
            $dirty |= restartComposer.changedInstance(onRunClick) ? 131072 : 65536;
        }
        if (($changed & 3670016) == 0) {
            $dirty |= restartComposer.changedInstance(onCancelClick) ? 1048576 : 524288;
        }
        // 599186 is 2+16+128+1024+8192+65536+524288, the unchanged code in all seven slots. The
        // body is skipped only when every parameter is unchanged and the composer is skipping.
        if (($dirty & 2995931) != 599186 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1575518525, $dirty, -1, "com.example.motodiag.gui.fragments.kwpBmskEngineSync.PerformKwpBmskEngineSyncScreen (KwpBmskEngineSync.kt:174)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier columnModifier = i_2.f(companion, 0.0f, 1, null);
            // The column stacks its children from the top, aligned to the start: title,
            // description, gauge row, RPM text, optional hint, spacer, then the two buttons.
            restartComposer.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int compoundKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            Function3 materializer = LayoutKt.materializerOf(columnModifier);
            // The layout node can only be built under a UI applier; any other applier is reported
            // through invalidApplier.
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On first composition the layout node is created; on later passes the existing node
            // is reused.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = K.B1_2.a(restartComposer);
            K.B1_2.b(columnUpdater, columnMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            K.B1_2.b(columnUpdater, currentCompositionLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
            // The key hash is written to the node only when the node is new or the hash differs
            // from the remembered one, so an unchanged node gets no update on each pass.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                columnUpdater.updateRememberedValue(Integer.valueOf(compoundKeyHash));
                columnUpdater.apply(Integer.valueOf(compoundKeyHash), setCompositeKeyHash);
            }
            materializer.invoke(K.W0_2.a(K.W0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            I.C_2 materialTheme = I.C_2.a;
            int themeStable = MaterialTheme.$stable;
            long titleColor = materialTheme.a(restartComposer, themeStable).u();
            // The single value 16 is reused in the modifiers for the title, description, gauge and
            // both buttons.
            float padding = 16;
            // The call receives ($dirty & 14), which is the title's change slot passed straight
            // through.
            I.e0_2.b(titleMessage, f_2.h(companion, I0.i_2.f(padding)), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialTheme.c(restartComposer, themeStable).n(), restartComposer, ($dirty & 14) | 48, 0, 65528);
            long descriptionColor = materialTheme.a(restartComposer, themeStable).u();
            // ($dirty >> 3) & 14 moves the description's slot down into the first-parameter
            // position for this text call.
            I.e0_2.b(description, f_2.h(companion, I0.i_2.f(padding)), descriptionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, (($dirty >> 3) & 14) | 48, 0, 131064);
            Modifier rowModifier = i_2.h(companion, 0.0f, 1, null);
            Arrangement.Horizontal horizontalArrangement = arrangement.getCenter();
            restartComposer.startReplaceableGroup(693286680);
            // The row centres its content horizontally, and its only child is the gauge.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, alignment.getTop(), restartComposer, 6);
            restartComposer.startReplaceableGroup(-1323940314);
            int compoundKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap currentCompositionLocalMap2 = restartComposer.getCurrentCompositionLocalMap();
            Function0 constructor2 = nodeFactory.getConstructor();
            Function3 materializer2 = LayoutKt.materializerOf(rowModifier);
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor2);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = K.B1_2.a(restartComposer);
            K.B1_2.b(rowUpdater, rowMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            K.B1_2.b(rowUpdater, currentCompositionLocalMap2, nodeFactory.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash2 = nodeFactory.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), Integer.valueOf(compoundKeyHash2))) {
                rowUpdater.updateRememberedValue(Integer.valueOf(compoundKeyHash2));
                rowUpdater.apply(Integer.valueOf(compoundKeyHash2), setCompositeKeyHash2);
            }
            materializer2.invoke(K.W0_2.a(K.W0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier gaugeModifier = f_2.j(companion, I0.i_2.f(padding), 0.0f, 2, null);
            // Shifting by 6 brings the coolantTemp slot down to mask 14 for the gauge. The same
            // shifted value also supplies the isFinished slot to the Run button below.
            int dirtyShifted = $dirty >> 6;
            // The gauge uses a fixed scale: the numbers 80, 0 and 120 match the labels "80°C",
            // "0°C" and "120°C".
            GaugeWidgetKt.drawGaugeLinearTwoRanges(coolantTemp, 80, 0, 120, "0°C", "80°C", "120°C", new W.h_2(gaugeModifier), new K.Composer(restartComposer), (dirtyShifted & 14) | 14380464, 0);
            // These four calls close the row content group, the node, the node group and the row
            // group, in the reverse of the order in which they were opened.
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            Modifier rpmModifier = f_2.j(i_2.h(companion, 0.0f, 1, null), 0.0f, I0.i_2.f(32), 1, null);
            TextAlign.Companion textAlign = TextAlign.Companion;
            int centerAlign = textAlign.a();
            // The RPM string is shown centred at 48 sp; ($dirty >> 9) & 14 passes its change slot
            // to the text call.
            I.e0_2.b(rpm, rpmModifier, 0L, TextUnitKt.getSp(48), null, null, null, 0L, null, TextAlign.h(centerAlign), 0L, 0, false, 0, 0, null, null, restartComposer, (($dirty >> 9) & 14) | 3120, 0, 130548);
            restartComposer.startReplaceableGroup(780858832);
            // Until the finished flag is true, a grey hint is added under the RPM text; the
            // surrounding group lets the composer insert or remove it as the flag flips.
            if (!isFinished) {
                String hintText = StringResources_androidKt.stringResource(StringIds.engineSyncNotFinished, restartComposer, 0);
                long gray = c0.r0_2.b.c();
                Modifier hintModifier = f_2.j(i_2.h(companion, 0.0f, 1, null), 0.0f, I0.i_2.f(0), 1, null);
                int centerAlign2 = textAlign.a();
                I.e0_2.b(hintText, hintModifier, gray, TextUnitKt.getSp(32), null, null, null, 0L, null, TextAlign.h(centerAlign2), 0L, 0, false, 0, 0, null, null, restartComposer, 3504, 0, 130544);
            }
            restartComposer.endReplaceableGroup();
            // The spacer sits between the readings and the buttons.
            SpacerKt.Spacer(w.g_2.a(columnScope, companion, 1.0f, false, 2, null), restartComposer, 0);
            Modifier runModifier = f_2.h(i_2.h(companion, 0.0f, 1, null), I0.i_2.f(padding));
            // Remembered click handlers are recreated only when the callback changed
            restartComposer.startReplaceableGroup(780859715);
            // 131072 is the changed code for the onRunClick slot set above. A new callback
            // instance replaces the remembered wrapper, and an empty slot means this is the first
            // composition.
            boolean runClickChanged = ($dirty & 458752) == 131072;
            Object runClickValue = restartComposer.rememberedValue();
            if (runClickChanged || runClickValue == Composer.Companion.getEmpty()) {
                runClickValue = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }

                    public final void onClick() {
                        onRunClick.invoke();
                    }
                };
                restartComposer.updateRememberedValue(runClickValue);
            }
            Function0 runClick = (Function0) runClickValue;
            restartComposer.endReplaceableGroup();
            KwpBmskEngineSyncComposables buttonContents = KwpBmskEngineSyncComposables.INSTANCE;
            // Run is enabled only when isFinished is true; (dirtyShifted & 896) places the
            // isFinished slot into the enabled parameter's slot.
            ButtonKt.Button(runClick, runModifier, isFinished, null, null, null, null, null, null, buttonContents.getRunButtonContent(), restartComposer, (dirtyShifted & 896) | 805306416, 504);
            // Cancel is enabled exactly when Run is not, so only one of the two buttons is active
            // at a time.
            boolean cancelEnabled = !isFinished;
            Modifier cancelModifier = f_2.l(i_2.h(companion, 0.0f, 1, null), I0.i_2.f(padding), 0.0f, I0.i_2.f(padding), I0.i_2.f(padding), 2, null);
            restartComposer.startReplaceableGroup(780860083);
            // This follows the same remember pattern as Run, with 1048576 as the changed code for
            // onCancelClick.
            boolean cancelClickChanged = ($dirty & 3670016) == 1048576;
            Object cancelClickValue = restartComposer.rememberedValue();
            if (cancelClickChanged || cancelClickValue == Composer.Companion.getEmpty()) {
                cancelClickValue = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }

                    public final void onClick() {
                        onCancelClick.invoke();
                    }
                };
                restartComposer.updateRememberedValue(cancelClickValue);
            }
            Function0 cancelClick = (Function0) cancelClickValue;
            restartComposer.endReplaceableGroup();
            ButtonKt.OutlinedButton(cancelClick, cancelModifier, cancelEnabled, null, null, null, null, null, null, buttonContents.getCancelButtonContent(), restartComposer, 805306416, 504);
            // Closes the column content group, the node and the outer groups in the reverse of the
            // order in which they were opened.
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // When the runtime keeps a scope, the lambda calls this function again with the same
        // captured arguments.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer3, Integer num) {
                    invoke(composer3, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer3, int $force) {
                    KwpBmskEngineSyncScreenKt.PerformScreen(titleMessage, description, coolantTemp, rpm, isFinished, onRunClick, onCancelClick, composer3, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }
            });
        }
    }

    /**
     * Short toast, shown when back is pressed while actions are disabled.
     */
    public static final void showStartMessage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Toast.makeText(context, StringIds.startMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Long toast, shown when start is pressed without the ultimate license; the description screen
     * stays up.
     */
    public static final void showStopMessage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Toast.makeText(context, StringIds.stopMessage, Toast.LENGTH_LONG).show();
    }
}
