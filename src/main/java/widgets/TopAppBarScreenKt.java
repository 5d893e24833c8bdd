/*
 * Builds a top app bar: TopAppBarScreen lays out a node measured by the E_2.a policy and hands
 * title and navigation slot lambdas plus colors to I.a_2.c, while NavigationIcon turns onBack into
 * a remembered click handler for a button showing the shared back icon. Both functions compute
 * per-argument change flags, either run or skip their body, and always request a restart lambda
 * that repeats the call.
 */
package widgets;

import I.C_2;
import I.e0_2;
import I.g0_2;
import I.h0_2;
import I.x_2;
import K.B1_2;
import K.K0_2;
import K.U0_2;
import K.W0_2;
import K.f_2;
import K.j_2;
import K.m_2;
import K.p_2;
import W.h_2;
import h4.w_2;
import o0.G_2;
import q0.g_2;
import u4.q_2;
import kotlin.jvm.internal.Intrinsics;
import w.E_2;
import w.H_2;

public abstract class TopAppBarScreenKt {
    public static final void NavigationIcon(u4.a_2 onBack, m_2 composer, int i) {
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        m_2 composerGroup = composer.y(1388802049);
        int i2 = i;
        // Bits under mask 14 carry onBack's state; if the caller left them zero they become 4 when
        // l(onBack) is true, else 2.
        if ((i & 14) == 0) {
            i2 |= composerGroup.l(onBack) ? 4 : 2;
        }
        // skipped when the arguments are unchanged and the composer allows skipping
        if ((i2 & 11) != 2 || !composerGroup.D()) {
            // An i2 of 2 gives 2 & 11 = 2, so D() decides; an i2 of 4 gives 4 & 11 = 0 and the
            // body runs.
            if (p_2.G()) {
                p_2.S(1388802049, i2, -1, "com.example.motoscantheme.widgets.NavigationIcon (TopAppBarScreen.kt:32)");
            }
            composerGroup.f(-1264807604);
            boolean onBackChanged = (i2 & 14) == 4;
            Object remembered = composerGroup.g();
            // A new OnBackClick is built and stored with A only when onBack's field equals 4 or
            // the slot value g() equals m_2.a.a(); otherwise the stored handler is reused across
            // passes.
            if (onBackChanged || remembered == m_2.a.a()) {


                // Forwards each click to the onBack captured when it was built, which is why a
                // changed onBack forces a new instance above.
                final class OnBackClick extends v4.p_2 implements u4.a_2 {
                    OnBackClick() {
                        super(0);
                    }

                    public final void onClick() {
                        onBack.c();
                    }

                    @Override
                    public Object c() {
                        onClick();
                        return w_2.a;
                    }
                }
                remembered = new OnBackClick();
                composerGroup.A(remembered);
            }
            composerGroup.I();
            u4.a_2 onClick = (u4.a_2) remembered;
            ComposableSingletons composableSingletons = ComposableSingletons.INSTANCE;
            // The remembered handler and the icon lambda from ComposableSingletons are both handed
            // to x_2.a.
            x_2.a(onClick, null, false, null, null, composableSingletons.getAppBarIcon(), composerGroup, 196608, 30);
            if (p_2.G()) {
                p_2.R();
            }
        } else {
            composerGroup.e();
        }
        // When P() returns null nothing is registered; otherwise the restart lambda calls
        // NavigationIcon with the same onBack and i | 1 passed through K0_2.a.
        U0_2 scope = composerGroup.P();
        if (scope != null) {

            final class NavigationIconContent extends v4.p_2 implements u4.p_2 {
                NavigationIconContent() {
                    super(2);
                }

                public final void invoke(m_2 composer2, int i3) {
                    NavigationIcon(onBack, composer2, K0_2.a(i | 1));
                }

                @Override
                public Object k(Object o1, Object o2) {
                    invoke((m_2) o1, ((Number) o2).intValue());
                    return w_2.a;
                }
            }
            scope.a(new NavigationIconContent());
        }
    }

    public static final void TopAppBarScreen(String title, u4.a_2 onBack, m_2 composer, int i) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        m_2 composerGroup = composer.y(-223891380);
        // Title state uses mask 14 with 4 or 2 from N(title); onBack uses mask 112 with 32 or 16
        // from l(onBack), each computed only when the caller left its field zero.
        int i2 = (i & 14) == 0 ? i | (composerGroup.N(title) ? 4 : 2) : i;
        if ((i & 112) == 0) {
            i2 |= composerGroup.l(onBack) ? 32 : 16;
        }
        // skipped when the arguments are unchanged and the composer allows skipping
        if ((i2 & 91) != 18 || !composerGroup.D()) {
            // Worked example: an i2 of 2|16 = 18 passes the mask-91 test, so D() decides; if l
            // returns true, i2 is 2|32 = 34 and 34 & 91 = 2, so the body runs.
            if (p_2.G()) {
                p_2.S(-223891380, i2, -1, "com.example.motoscantheme.widgets.TopAppBarScreen (TopAppBarScreen.kt:15)");
            }
            h_2.a_2 modifier = h_2.a_5;
            composerGroup.f(693286680);
            G_2 measurePolicy = E_2.a(w.b_2.a.e(), W.b_2.a.f(), composerGroup, 0);
            composerGroup.f(-1323940314);
            int compositeKey = j_2.a(composerGroup, 0);
            K.x_2 localMap = composerGroup.r();
            g_2.a_2 node = g_2.N;
            u4.a_2 factory = node.a();
            q_2 content = o0.w_2.a(modifier);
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
            H_2 rowScope = H_2.a;
            // Only the container color is supplied to h0_2.a.d; the other four color arguments are
            // 0L, and colorsFlags is shifted left by 15 to form its flags.
            long containerColor = C_2.a.a(composerGroup, C_2.b).a();
            int colorsFlags = h0_2.b;
            g0_2 colors = h0_2.a.d(containerColor, 0L, 0L, 0L, 0L, composerGroup, colorsFlags << 15, 30);

            // Title slot: renders the title captured from the enclosing call through e0_2.b, with
            // its own mask-11 skip check.
            final class TitleContent extends v4.p_2 implements u4.p_2 {
                TitleContent() {
                    super(2);
                }

                public final void invoke(m_2 composer2, int i4) {
                    if ((i4 & 11) == 2 && composer2.D()) {
                        composer2.e();
                    } else {
                        if (p_2.G()) {
                            p_2.S(-905157524, i4, -1, "com.example.motoscantheme.widgets.TopAppBarScreen.<anonymous>.<anonymous> (TopAppBarScreen.kt:22)");
                        }
                        e0_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                        if (p_2.G()) {
                            p_2.R();
                        }
                    }
                }

                @Override
                public Object k(Object o1, Object o2) {
                    invoke((m_2) o1, ((Number) o2).intValue());
                    return w_2.a;
                }
            }

            // Navigation slot: calls NavigationIcon with onBack and flags 0, so NavigationIcon
            // derives onBack's state itself.
            final class NavigationContent extends v4.p_2 implements u4.p_2 {
                NavigationContent() {
                    super(2);
                }

                public final void invoke(m_2 composer2, int i4) {
                    if ((i4 & 11) == 2 && composer2.D()) {
                        composer2.e();
                    } else {
                        if (p_2.G()) {
                            p_2.S(1665201450, i4, -1, "com.example.motoscantheme.widgets.TopAppBarScreen.<anonymous>.<anonymous> (TopAppBarScreen.kt:20)");
                        }
                        NavigationIcon(onBack, composer2, 0);
                        if (p_2.G()) {
                            p_2.R();
                        }
                    }
                }

                @Override
                public Object k(Object o1, Object o2) {
                    invoke((m_2) o1, ((Number) o2).intValue());
                    return w_2.a;
                }
            }
            // Each slot is wrapped by S.c_2.b under the same key its own p_2.S call uses, then
            // both go with colors to I.a_2.c.
            I.a_2.c(S.c_2.b(composerGroup, -905157524, true, new TitleContent()), null, S.c_2.b(composerGroup, 1665201450, true, new NavigationContent()), null, null, colors, null, composerGroup, 390, 90);
            // Closes, in reverse order, the groups opened by the three f calls and the C call
            // above.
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
        // As in NavigationIcon, a non-null scope gets a lambda that repeats the call with the same
        // title and onBack and i | 1 through K0_2.a.
        U0_2 scope = composerGroup.P();
        if (scope != null) {

            final class TopAppBarScreenContent extends v4.p_2 implements u4.p_2 {
                TopAppBarScreenContent() {
                    super(2);
                }

                public final void invoke(m_2 composer2, int i4) {
                    TopAppBarScreen(title, onBack, composer2, K0_2.a(i | 1));
                }

                @Override
                public Object k(Object o1, Object o2) {
                    invoke((m_2) o1, ((Number) o2).intValue());
                    return w_2.a;
                }
            }
            scope.a(new TopAppBarScreenContent());
        }
    }
}
