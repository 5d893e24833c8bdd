/*
 * Renders a calibration flow as Compose UI driven by a CalibrationViewModel. SafCalibrationScreen
 * gets the view model from the current ViewModelStoreOwner and collects six of its flows as state.
 * Inside one content lambda it picks a sub-screen from the screen-type value: cancel, description,
 * error, end, or the run screen built by PerformCalibrationScreen. Button callbacks only call the
 * view model and, where a back dispatcher exists, press back; what is drawn next depends on the
 * screen value read back from the flow. PerformCalibrationScreen holds no state: it lays out the
 * countdown, time label and busy flag it is given, plus two callbacks, as a column with a progress
 * row and two buttons.
 */
package app.calibration;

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
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.rallemex.StringIds;

import app.gui.screens.CancelFunctionScreenKt;
import app.gui.screens.DescriptionFunctionScreen;
import app.gui.screens.EndFunctionScreen;
import app.gui.screens.ErrorFunctionScreen;

import app.screen.ScreenState;
import app.screen.ScreenType;

import widgets.CustomProgressBarKt;

/**
 * Holds only static composables and helpers, so it is never instantiated.
 */
public abstract class UdsSafCalibrationScreenKt {

    /**
     * Entry composable with no parameters of its own; changed carries only Compose's force bit.
     * All screen state comes from the view model and the collected flows, not from the caller.
     */
    public static final void SafCalibrationScreen(Composer composer, int changed) {
        // Opens a restart group so Compose can rerun just this function later through the scope
        // registered at the end.
        Composer comp = composer.startRestartGroup(-1412551256);
        // Skips the whole body only when the caller passes no flags and the composer allows
        // skipping; a nonzero changed, such as the force bit on a scoped restart, runs the body.
        if (changed != 0 || !comp.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1412551256, changed, -1, "de.lorbetor.bmwbike.gui.fragments.udsSafCalibration.SafCalibrationScreen (UdsSafCalibrationScreen.kt:42)");
            }
            // The view-model lookup sits in its own replaceable group so its remembered slots stay
            // in a fixed place in the slot table.
            comp.startReplaceableGroup(1729797275);

            // A ViewModelStoreOwner must be provided by an enclosing activity, fragment or
            // navigation entry; with none, composition stops with IllegalStateException.
            ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(comp, 6);
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }

            // Owners that supply a default factory also supply their default creation extras; any
            // other owner falls back to empty extras.
            CreationExtras creationExtras = (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory)
                    ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;

            // The instance is scoped to the owner, so recompositions and configuration changes get
            // the same view model for as long as the owner's store keeps it.
            ViewModel viewModel = ViewModelKt.viewModel(
                    CalibrationViewModel.class,
                    viewModelStoreOwner,
                    null,
                    null,
                    creationExtras,
                    comp,
                    36936,
                    0
            );
            comp.endReplaceableGroup();

            // The cast relies on viewModel having been asked for CalibrationViewModel.class above.
            final CalibrationViewModel vm = (CalibrationViewModel) viewModel;

            // Each flow becomes a snapshot State. Reading it inside the content lambda subscribes
            // that lambda, so a new value recomposes the content rather than this whole function.
            final State calibrationState$delegate = SnapshotStateKt.collectAsState(vm.getScreenFlow(), null, comp, 8, 1);
            final State flagOne$delegate = SnapshotStateKt.collectAsState(vm.getCalibratingFlow(), null, comp, 8, 1);
            final State flagTwo$delegate = SnapshotStateKt.collectAsState(vm.getBusyFlow(), null, comp, 8, 1);
            final State message$delegate = SnapshotStateKt.collectAsState(vm.getStatusTextFlow(), null, comp, 8, 1);
            final State count$delegate = SnapshotStateKt.collectAsState(vm.getCountdownFlow(), null, comp, 8, 1);
            final State label$delegate = SnapshotStateKt.collectAsState(vm.getTimeTextFlow(), null, comp, 8, 1);

            // No owner is an allowed case: the dispatcher stays null and every back request below
            // is guarded, so those buttons then only update the view model.
            OnBackPressedDispatcherOwner dispatcherOwner = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(comp, LocalOnBackPressedDispatcherOwner.$stable);
            final OnBackPressedDispatcher onBackPressedDispatcher = dispatcherOwner != null ? dispatcherOwner.getOnBackPressedDispatcher() : null;
            // Read once here and used as the cancel screen title. The description branch reads the
            // same id again inside the lambda.
            final String stringResource = StringResources_androidKt.stringResource(StringIds.screenTitle, comp, 0);
            // Needed for the toasts and, when it is a FragmentActivity, for popping the fragment
            // back stack from the back handler.
            final Context currentContext = (Context) comp.consume(AndroidCompositionLocals_androidKt.getLocalContext());

            // The composable lambda passed below is the content. Its fixed key 1059883949 lets
            // composableLambda keep the same instance across recompositions while its captured
            // states drive updates.
            I.Scaffold.a(
                    i_2.f(Modifier.Companion, 0f, 1, null),
                    null,
                    I.C_2.a.a(comp, I.C_2.b).a(),
                    0L,
                    0f,
                    0f,
                    null,
                    ComposableLambdaKt.composableLambda(
                            comp,
                            1059883949,
                            true,
                            new Function2() {
                                @Override
                                public Object invoke(Object o, Object o1) {
                                    Composer c3 = (Composer) o;
                                    int i3 = ((Number) o1).intValue();
                                    // (i3 & 11) == 2 means the force bit is clear and the single
                                    // parameter is reported unchanged. Only then, and only if the
                                    // composer is skipping, is the content skipped.
                                    if ((i3 & 11) == 2 && c3.getSkipping()) {
                                        c3.skipToGroupEnd();
                                    } else {
                                        if (ComposerKt.isTraceInProgress()) {
                                            ComposerKt.traceEventStart(1059883949, i3, -1, "de.lorbetor.bmwbike.gui.fragments.udsSafCalibration.SafCalibrationScreen.<anonymous> (UdsSafCalibrationScreen.kt:58)");
                                        }

                                        // The handler is enabled only while the first collected
                                        // flag is false. While that flag is true, back presses go
                                        // to the next enabled callback in the dispatcher.
                                        BackHandlerKt.BackHandler(
                                                !readFlagOne(flagOne$delegate),
                                                new Function0() {
                                                    @Override
                                                    public Object invoke() {
                                                        // Branches on the view model's own isCalibrating
                                                        // query, not on the collected flag, so it sees the
                                                        // current value even before the next composition
                                                        // updates the handler.
                                                        if (!vm.isCalibrating()) {
                                                            UdsSafCalibrationScreenKt.showShortToast(currentContext);
                                                        } else if (currentContext instanceof FragmentActivity) {
                                                            // Leaving is allowed, but this handler is switched off only at the
                                                            // next composition, so the press that asks to leave ends here: leave.
                                                            ((FragmentActivity) currentContext).getSupportFragmentManager().popBackStack();
                                                        }
                                                        return Unit.INSTANCE;
                                                    }
                                                },
                                                c3,
                                                0,
                                                0
                                        );

                                        // Reading the screen state here is what makes a screen
                                        // change recompose this content.
                                        ScreenState state = readCalibrationState(calibrationState$delegate);
                                        // Each case is wrapped in its own replaceable group with a
                                        // distinct key. Switching screens then replaces that
                                        // group's slots instead of reusing another branch's
                                        // remembered values.
                                        switch (state.getScreenType()) {
                                            case SCREEN_CANCEL:
                                                c3.startReplaceableGroup(-7165174);
                                                // The cancel confirmation uses the title read at the
                                                // top. Its third text argument is an empty string.
                                                CancelFunctionScreenKt.CancelFunctionScreen(
                                                        stringResource,
                                                        StringResources_androidKt.stringResource(StringIds.cancelText, c3, 0),
                                                        "",
                                                        new Function0() {
                                                            @Override
                                                            public Object invoke() {
                                                                // Stops the calibration before leaving. Without a
                                                                // back dispatcher it only stops and stays on this
                                                                // screen.
                                                                vm.stopCalibration();
                                                                if (onBackPressedDispatcher != null) {
                                                                    onBackPressedDispatcher.onBackPressed();
                                                                }
                                                                return Unit.INSTANCE;
                                                            }
                                                        }::invoke,
                                                        new Function0() {
                                                            @Override
                                                            public Object invoke() {
                                                                // The second callback only resets the view model's
                                                                // state and does not navigate.
                                                                vm.resetState();
                                                                return Unit.INSTANCE;
                                                            }
                                                        }::invoke,
                                                        new K.m_2(c3),
                                                        384
                                                );
                                                c3.endReplaceableGroup();
                                                break;
                                            case SCREEN_DESCRIPTION:
                                                c3.startReplaceableGroup(-7167339);
                                                // The description screen gets two callbacks:
                                                // continue to the run screen, or cancel through the
                                                // view model.
                                                DescriptionFunctionScreen.show(
                                                        StringResources_androidKt.stringResource(StringIds.screenTitle, c3, 0),
                                                        StringResources_androidKt.stringResource(StringIds.descriptionText, c3, 0),
                                                        new Function0() {
                                                            @Override
                                                            public Object invoke() {
                                                                // Moves directly to the run screen by setting a new
                                                                // ScreenState with an empty text.
                                                                vm.setScreen(new ScreenState(ScreenType.SCREEN_PERFORM_FUNCTION, ""));
                                                                return Unit.INSTANCE;
                                                            }
                                                        }::invoke,
                                                        new Function0() {
                                                            @Override
                                                            public Object invoke() {
                                                                // Delegates cancelling to the view model; this
                                                                // branch does not navigate itself.
                                                                vm.onCancel();
                                                                return Unit.INSTANCE;
                                                            }
                                                        }::invoke,
                                                        new K.m_2(c3),
                                                        0
                                                );
                                                c3.endReplaceableGroup();
                                                break;
                                            case SCREEN_ERROR:
                                                c3.startReplaceableGroup(-7165602);
                                                // The body text is the status message from the view
                                                // model's flow, so the error text follows whatever
                                                // that flow last emitted.
                                                ErrorFunctionScreen.show(
                                                        StringResources_androidKt.stringResource(StringIds.errorTitle, c3, 0),
                                                        readMessage(message$delegate),
                                                        new Function0() {
                                                            @Override
                                                            public Object invoke() {
                                                                // Resets before leaving, so the view model does not
                                                                // keep the error screen for the next visit while the
                                                                // owner keeps it.
                                                                vm.resetState();
                                                                if (onBackPressedDispatcher != null) {
                                                                    onBackPressedDispatcher.onBackPressed();
                                                                }
                                                                return Unit.INSTANCE;
                                                            }
                                                        }::invoke,
                                                        new K.m_2(c3),
                                                        0
                                                );
                                                c3.endReplaceableGroup();
                                                break;
                                            case SCREEN_END_FUNCTION:
                                                c3.startReplaceableGroup(-7166099);
                                                // The end screen's only action presses back, guarded
                                                // for a missing dispatcher.
                                                EndFunctionScreen.show(
                                                        StringResources_androidKt.stringResource(StringIds.endTitle, c3, 0),
                                                        StringResources_androidKt.stringResource(StringIds.endText, c3, 0),
                                                        new Function0() {
                                                            @Override
                                                            public Object invoke() {
                                                                if (onBackPressedDispatcher != null) {
                                                                    onBackPressedDispatcher.onBackPressed();
                                                                }
                                                                return Unit.INSTANCE;
                                                            }
                                                        }::invoke,
                                                        new K.m_2(c3),
                                                        0
                                                );
                                                c3.endReplaceableGroup();
                                                break;
                                            case SCREEN_PERFORM_FUNCTION:
                                                c3.startReplaceableGroup(-7166764);
                                                // Passes the current countdown, time label and
                                                // second flag; the flag becomes the run button's
                                                // busy state.
                                                UdsSafCalibrationScreenKt.PerformCalibrationScreen(
                                                        readCount(count$delegate),
                                                        readLabel(label$delegate),
                                                        readFlagTwo(flagTwo$delegate),
                                                        new Function0() {
                                                            @Override
                                                            public Object invoke() {
                                                                // A run starts only when isUltimate reports true.
                                                                // Otherwise the user gets the long toast and the
                                                                // screen stays as it is.
                                                                if (vm.isUltimate()) {
                                                                    vm.startCalibration();
                                                                } else {
                                                                    UdsSafCalibrationScreenKt.showLongToast(currentContext);
                                                                }
                                                                return Unit.INSTANCE;
                                                            }
                                                        },
                                                        new Function0() {
                                                            @Override
                                                            public Object invoke() {
                                                                // Cancelling from the run screen goes through
                                                                // onCancel, the same path as on the description
                                                                // screen.
                                                                vm.onCancel();
                                                                return Unit.INSTANCE;
                                                            }
                                                        },
                                                        c3,
                                                        0
                                                );
                                                c3.endReplaceableGroup();
                                                break;
                                            // Any other screen type draws nothing, but it still
                                            // opens and closes a group so the group structure
                                            // stays balanced.
                                            default:
                                                c3.startReplaceableGroup(-7164580);
                                                c3.endReplaceableGroup();
                                                break;
                                        }

                                        if (ComposerKt.isTraceInProgress()) {
                                            ComposerKt.traceEventEnd();
                                        }
                                    }
                                    return Unit.INSTANCE;
                                }
                            }
                    ),
                    comp,
                    12582918,
                    122
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            comp.skipToGroupEnd();
        }

        // endRestartGroup returns null when nothing in this scope read state. A non-null scope
        // must get a lambda that reruns the function.
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public Object invoke(Object o, Object o1) {
                    // Reruns with the original flags plus bit 0, which forces the body to run
                    // instead of skipping.
                    SafCalibrationScreen((Composer) o, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    // Readers for the values of the collected states
    private static final ScreenState readCalibrationState(State state) {
        // Readers cast the stored value without checks. A value of another type throws
        // ClassCastException.
        return (ScreenState) state.getValue();
    }

    private static final boolean readFlagOne(State state) {
        // The Boolean is unboxed, so a null value throws NullPointerException instead of reading
        // as false.
        return (Boolean) state.getValue();
    }

    private static final boolean readFlagTwo(State state) {
        return (Boolean) state.getValue();
    }

    private static final String readMessage(State state) {
        return (String) state.getValue();
    }

    private static final int readCount(State state) {
        // Any Number works; intValue truncates, so 7.9 would read as 7.
        return ((Number) state.getValue()).intValue();
    }

    private static final String readLabel(State state) {
        return (String) state.getValue();
    }

    /**
     * Public so the back handler can call it. It fails fast on a null context before building the
     * toast.
     */
    public static final void showShortToast(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Shown on a back press while the view model reports no calibration.
        Toast.makeText(context, StringIds.shortToastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses LENGTH_LONG so the refusal stays visible longer than the back-press notice.
     */
    public static final void showLongToast(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Shown when a run is requested but the view model does not report isUltimate.
        Toast.makeText(context, StringIds.longToastText, Toast.LENGTH_LONG).show();
    }

    /**
     * Stateless run screen. It recomposes only when one of its five inputs differs, and the two
     * callbacks are kept in remembered wrappers.
     */
    public static final void PerformCalibrationScreen(
        final int remainingSeconds,
        final String time,
        final boolean busy,
        final Function0 onRunClick,
        final Function0 onCancelClick,
        Composer composer,
        final int changed
    ) {
        // These Kotlin null checks reject a null time or callback at entry. remainingSeconds and
        // busy are primitives and need none.
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(onRunClick, "onRunClick");
        Intrinsics.checkNotNullParameter(onCancelClick, "onCancelClick");

        Composer comp = composer.startRestartGroup(-765562339);
        // Dirty flags of the parameters whose state is not known by the caller
        int flags = changed | ((changed & 0xE) == 0 ? (comp.changed(remainingSeconds) ? 4 : 2) : 0);
        // Each parameter owns a three-bit slot in the flags. When the caller leaves a slot at zero
        // (unknown), the composer compares the value itself: the higher value means different, the
        // lower means the same. The masks 0x70, 0x380, 0x1C00 and 0xE000 select the later slots.
        if ((changed & 0x70) == 0) {
            flags |= comp.changed(time) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            flags |= comp.changed(busy) ? 256 : 128;
        }
        if ((changed & 0x1C00) == 0) {
            flags |= comp.changedInstance(onRunClick) ? 2048 : 1024;
        }
        if ((changed & 0xE000) == 0) {
            flags |= comp.changedInstance(onCancelClick) ? 16384 : 8192;
        }

        // 9362 is 2+16+128+1024+8192, the "same" value of all five slots. The body is skipped only
        // when every slot reports same and the composer is skipping.
        if ((flags & 46811) != 9362 || !comp.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -765562339,
                    flags,
                    -1,
                    "de.lorbetor.bmwbike.gui.fragments.udsSafCalibration.PerformCalibrationScreen (UdsSafCalibrationScreen.kt:147)"
                );
            }

            // Every modifier in this function is built from this one empty Modifier.
            Modifier fillMaxSize = Modifier.Companion;
            Modifier containerModifier = i_2.f(fillMaxSize, 0f, 1, null);
            // Opens the column's groups. Each start here is closed in reverse order near the end,
            // and a mismatch corrupts the slot table.
            comp.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion align = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, align.getStart(), comp, 0);

            // Column node: texts, progress row, spacer and buttons
            comp.startReplaceableGroup(-1323940314);
            // The composite key hash is read before the node exists, so the node can be stamped
            // with its position in the tree.
            int k = ComposablesKt.getCurrentCompositeKeyHash(comp, 0);
            CompositionLocalMap parent = comp.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            Function3 materializer = LayoutKt.materializerOf(containerModifier);

            // Layout nodes need an applier; any other state is treated as an invalid applier.
            if (!(comp.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }

            // The first composition creates the layout node, and later ones reuse it in place.
            comp.startReusableNode();
            if (comp.getInserting()) {
                comp.createNode(constructor);
            } else {
                comp.useNode();
            }

            // Measure policy and composition locals are pushed into the node on each pass; the
            // updater applies them only when they differ.
            Composer updaterRich = K.B1_2.a(comp);
            K.B1_2.b(updaterRich, columnPolicy, companion.getSetMeasurePolicy());
            K.B1_2.b(updaterRich, parent, companion.getSetResolvedCompositionLocals());

            Function2 setBlock = companion.getSetCompositeKeyHash();
            // The key hash is written on insert or when it differs from the remembered one, which
            // avoids setting it on every recomposition.
            if (updaterRich.getInserting() || !Intrinsics.areEqual(updaterRich.rememberedValue(), k)) {
                updaterRich.updateRememberedValue(k);
                updaterRich.apply(k, setBlock);
            }

            // Applies the modifier chain to the node just emitted, before its children are
            // composed.
            materializer.invoke(K.W0_2.a(K.W0_2.b(comp)), comp, 0);
            comp.startReplaceableGroup(2058660585);

            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // First text: the screen title, drawn with the theme color taken just below.
            String hint = StringResources_androidKt.stringResource(StringIds.screenTitle, comp, 0);
            Modifier paddingModifier = f_2.h(fillMaxSize, I0.i_2.f(16));
            long primaryColor = I.C_2.a.a(comp, I.C_2.b).u();

            I.e0_2.b(
                hint,
                paddingModifier,
                primaryColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                I.C_2.a.c(comp, I.C_2.b).n(),
                comp,
                48,
                0,
                65528
            );

            // Second text: the hint for the run step, with the same color lookup.
            String progressHint = StringResources_androidKt.stringResource(StringIds.performHint, comp, 0);
            Modifier smallPadding = f_2.h(fillMaxSize, I0.i_2.f(16));
            I.e0_2.b(
                progressHint,
                smallPadding,
                I.C_2.a.a(comp, I.C_2.b).u(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                comp,
                48,
                0,
                131064
            );

            // Row node holding the progress indicator
            Modifier fillHeightModifier = i_2.h(fillMaxSize, 0f, 1, null);
            // The row centers its child horizontally and aligns it to the top.
            Arrangement.Horizontal horizontal = arrangement.getCenter();
            comp.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontal, align.getTop(), comp, 6);
            comp.startReplaceableGroup(-1323940314);

            // Same node protocol as the column: hash, locals, create or reuse, then set the policy
            // and hash.
            int kRow = ComposablesKt.getCurrentCompositeKeyHash(comp, 0);
            CompositionLocalMap parentRow = comp.getCurrentCompositionLocalMap();
            Function0 constructorRow = companion.getConstructor();
            Function3 materializerRow = LayoutKt.materializerOf(fillHeightModifier);

            if (!(comp.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }

            comp.startReusableNode();
            if (comp.getInserting()) {
                comp.createNode(constructorRow);
            } else {
                comp.useNode();
            }

            Composer updaterRow = K.B1_2.a(comp);
            K.B1_2.b(updaterRow, rowPolicy, companion.getSetMeasurePolicy());
            K.B1_2.b(updaterRow, parentRow, companion.getSetResolvedCompositionLocals());

            Function2 setBlockRow = companion.getSetCompositeKeyHash();
            if (updaterRow.getInserting() || !Intrinsics.areEqual(updaterRow.rememberedValue(), kRow)) {
                updaterRow.updateRememberedValue(kRow);
                updaterRow.apply(kRow, setBlockRow);
            }

            materializerRow.invoke(K.W0_2.a(K.W0_2.b(comp)), comp, 0);
            comp.startReplaceableGroup(2058660585);

            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

            // Maps seconds onto a fraction by dividing by 10: 5 seconds gives 0.5 and 10 gives
            // 1.0. Values above 10 exceed 1.0, since nothing clamps them here.
            float progressValue = ((float) remainingSeconds) / 10.0f;
            // flags & 0x70 forwards only the time slot. time is this indicator's second parameter
            // too, so its change state carries over without a fresh comparison.
            CustomProgressBarKt.CircularProgressIndicatorWithTime(progressValue, time, new K.m_2(comp), flags & 0x70);

            // Closes, in reverse order, the inner group, the row node and the row's two outer
            // groups.
            comp.endReplaceableGroup();
            comp.endNode();
            comp.endReplaceableGroup();
            comp.endReplaceableGroup();

            // The spacer's modifier is built with the column scope and the value 1f.
            SpacerKt.Spacer(w.g_2.a(columnScope, fillMaxSize, 1f, false, 2, null), comp, 0);

            // The run button is disabled while the busy flag is set, which blocks a second start
            // during a run.
            boolean enabled = !busy;
            Modifier buttonModifier = i_2.h(fillMaxSize, 0f, 1, null);
            Modifier runButtonModifier = f_2.h(buttonModifier, I0.i_2.f(16));

            comp.startReplaceableGroup(-1957616047);
            // The run wrapper is rebuilt only when the onRunClick slot reports "different" (2048).
            // An unchanged callback keeps the remembered instance, so the button does not see a
            // new lambda.
            boolean runChanged = (flags & 7168) == 2048;
            Object runState = comp.rememberedValue();
            // Empty means this remembered slot has not been filled yet, as on the first
            // composition.
            if (runChanged || runState == Composer.Companion.getEmpty()) {
                runState = new Function0() {
                    @Override
                    public Object invoke() {
                        onRunClick.invoke();
                        return Unit.INSTANCE;
                    }
                };
                comp.updateRememberedValue(runState);
            }

            Function0 runAction = (Function0) runState;
            comp.endReplaceableGroup();

            // The buttons' inner content comes from shared singleton lambdas, so the same content
            // instances are reused on every pass.
            UdsSafCalibrationSingletons singletons = UdsSafCalibrationSingletons.INSTANCE;
            Function3 runContent = singletons.getButtonLambda();
            ButtonKt.Button(
                runAction,
                runButtonModifier,
                enabled,
                null,
                null,
                null,
                null,
                null,
                null,
                runContent,
                comp,
                805306416,
                504
            );

            comp.startReplaceableGroup(-1957615720);
            // Same rule for the cancel callback: its slot value 16384 means "different" and
            // triggers a new remembered wrapper.
            boolean cancelChanged = (flags & 57344) == 16384;
            Object cancelState = comp.rememberedValue();
            if (cancelChanged || cancelState == Composer.Companion.getEmpty()) {
                cancelState = new Function0() {
                    @Override
                    public Object invoke() {
                        onCancelClick.invoke();
                        return Unit.INSTANCE;
                    }
                };
                comp.updateRememberedValue(cancelState);
            }

            Function0 cancelAction = (Function0) cancelState;
            comp.endReplaceableGroup();

            Modifier cancelButtonModifier = f_2.l(
                i_2.h(fillMaxSize, 0f, 1, null),
                I0.i_2.f(16),
                0f,
                I0.i_2.f(16),
                I0.i_2.f(16),
                2,
                null
            );

            // The third argument here is the literal false, whereas the run button passes the
            // value computed from busy.
            ButtonKt.OutlinedButton(
                cancelAction,
                cancelButtonModifier,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                singletons.getOutlinedButtonLambda(),
                comp,
                805306416,
                508
            );

            // Closes the column's inner group, its node and its two outer groups, mirroring the
            // starts at the top.
            comp.endReplaceableGroup();
            comp.endNode();
            comp.endReplaceableGroup();
            comp.endReplaceableGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            comp.skipToGroupEnd();
        }

        // Registers the restart lambda only when this scope was read during composition.
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public Object invoke(Object o, Object o2) {
                    // The rerun reuses the captured arguments, so a restart redraws the last
                    // values this call received until the parent passes new ones.
                    PerformCalibrationScreen(
                        remainingSeconds,
                        time,
                        busy,
                        onRunClick,
                        onCancelClick,
                        (Composer) o,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                    );
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
