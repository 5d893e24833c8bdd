/*
 * Places a progress indicator and a text label inside one box layout. It derives change flags for
 * both arguments, then either emits the layout node and its children or skips, and in both cases
 * asks for a restart lambda that repeats the call with the same arguments.
 */
package widgets;

import I.J_2;
import I.e0_2;
import I0.i_2;
import I0.y_2;
import K.B1_2;
import K.K0_2;
import K.U0_2;
import K.W0_2;
import K.f_2;
import K.j_2;
import K.m_2;
import K.p_2;
import K.x_2;
import W.h_2;
import androidx.compose.foundation.layout.d_2;
import o0.G_2;
import o0.w_2;
import q0.g_2;
import u4.q_2;
import kotlin.jvm.internal.Intrinsics;

public abstract class CustomProgressBarKt {
    public static final void CircularProgressIndicatorWithTime(float progress, String text, m_2 composer, int i) {
        Intrinsics.checkNotNullParameter(text, "text");
        m_2 composerGroup = composer.y(-1002341895);
        // Bits under mask 14 hold the state of progress; if the caller left them zero they become
        // 4 when composerGroup.h(progress) is true, else 2. Text uses mask 112 with 32 or 16.
        int i2 = (i & 14) == 0 ? i | (composerGroup.h(progress) ? 4 : 2) : i;
        if ((i & 112) == 0) {
            i2 |= composerGroup.N(text) ? 32 : 16;
        }
        // skipped when the arguments are unchanged and the composer allows skipping
        if ((i2 & 91) != 18 || !composerGroup.D()) {
            // Worked example: if h and N both return false, i2 is 2|16 = 18 and the skip branch is
            // possible; if h returns true, i2 is 4|16 = 20 and 20 & 91 = 16, so the body runs.
            if (p_2.G()) {
                p_2.S(-1002341895, i2, -1, "com.example.motoscantheme.widgets.CircularProgressIndicatorWithTime (CustomProgressBar.kt:14)");
            }
            W.b_2 alignment = W.b_2.a.b();
            composerGroup.f(733328855);
            h_2.a_2 modifier = h_2.a_5;
            G_2 measurePolicy = androidx.compose.foundation.layout.b_2.g(alignment, false, composerGroup, 6);
            composerGroup.f(-1323940314);
            int compositeKey = j_2.a(composerGroup, 0);
            x_2 localMap = composerGroup.r();
            g_2.a_2 node = g_2.N;
            u4.a_2 factory = node.a();
            q_2 content = w_2.a(modifier);
            if (!(composerGroup.M() instanceof f_2)) {
                j_2.c();
            }
            composerGroup.C();
            if (composerGroup.p()) {
                composerGroup.v(factory);
            } else {
                composerGroup.u();
            }
            m_2 updater = B1_2.a(composerGroup);
            B1_2.b(updater, measurePolicy, node.c());
            B1_2.b(updater, localMap, node.e());
            u4.p_2 setKey = node.b();
            if (updater.p() || !Intrinsics.areEqual(updater.g(), Integer.valueOf(compositeKey))) {
                updater.A(Integer.valueOf(compositeKey));
                updater.L(Integer.valueOf(compositeKey), setKey);
            }
            content.j(W0_2.a(W0_2.b(composerGroup)), composerGroup, 0);
            composerGroup.f(2058660585);
            d_2 boxScope = d_2.a;
            J_2.a(progress, androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.i_2.l(modifier, i_2.f(200)), i_2.f(16)), 0L, i_2.f(10), 0L, 0, composerGroup, (i2 & 14) | 3120, 52);
            e0_2.b(text, null, 0L, y_2.f(40), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerGroup, ((i2 >> 3) & 14) | 3072, 0, 131062);
            // These four calls close, in reverse order, the groups opened by the three f calls and
            // the C call above, so they must stay matched when children are added.
            composerGroup.I();
            composerGroup.J();
            composerGroup.I();
            composerGroup.I();
            if (p_2.G()) {
                p_2.R();
            }
        } else {
            composerGroup.e();
        }
        // When P() returns null no restart lambda is registered; otherwise the lambda calls this
        // function again with the captured progress and text and with i | 1 passed through K0_2.a.
        U0_2 scope = composerGroup.P();
        if (scope != null) {

            final class ProgressContent extends v4.p_2 implements u4.p_2 {
                ProgressContent() {
                    super(2);
                }

                public final void invoke(m_2 composer2, int i3) {
                    CircularProgressIndicatorWithTime(progress, text, composer2, K0_2.a(i | 1));
                }

                @Override
                public Object k(Object o1, Object o2) {
                    invoke((m_2) o1, ((Number) o2).intValue());
                    return h4.w_2.a;
                }
            }
            scope.a(new ProgressContent());
        }
    }
}
