package androidx.compose.ui.platform;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for androidx.compose.ui.platform.InspectableValueKt under its renamed name: {@code a} is getNoInspectorInfo. */
public final class J0_2 {
    private J0_2() {
    }

    public static Function1<InspectorInfo, Unit> a() {
        return InspectableValueKt.getNoInspectorInfo();
    }
}
