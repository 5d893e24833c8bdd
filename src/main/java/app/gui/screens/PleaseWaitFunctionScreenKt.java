/*
 * Shows a waiting screen: a title, a waiting text, a 50-by-50 element centred in a sub-column, and
 * a full-width element at the bottom that receives the OK callback. The one entry point first
 * works out change bits for its four parameters. It then either skips the body or emits two nested
 * layout groups plus the callback. At the end it hands RestartAction to the object returned by
 * restartComposer.P(), so the same call can be repeated later with the same captured arguments.
 */
package app.gui.screens;

import I.C_2;
import I.J_2;
import I.e0_2;

import K.B1_2;
import K.K0_2;
import K.U0_2;
import K.W0_2;
import K.p_2;
import K.x_2;

import o0.G_2;
import o0.w_2;

import u4.q_2;

/**
 * Zwischenbildschirm mit "Bitte warten" und OK-Button.
 * Der OK-Klick liefert den Key an den Aufrufer zurück.
 */
public abstract class PleaseWaitFunctionScreenKt {
    /**
     * changed holds caller-supplied bits in one slot per parameter: key under mask 0xe,
     * titleMessage under 0x70, pleaseWaitMessage under 0x380 and onOkClick under 0x1c00. A slot
     * the caller left at zero is filled in below, while a non-zero slot is kept as given.
     */
    public static final void PleaseWaitFunctionScreen(String key, String titleMessage, String pleaseWaitMessage, u4.l_2 onOkClick, K.m_2 composer, int changed) {
        int dirty = changed;
        v4.o_2.g(key, "key");
        v4.o_2.g(titleMessage, "titleMessage");
        v4.o_2.g(pleaseWaitMessage, "pleaseWaitMessage");
        v4.o_2.g(onOkClick, "onOkClick");
        K.m_2 restartComposer = composer.y(-330324583);
        // Änderungsflags der Parameter ermitteln
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.N(key) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.N(titleMessage) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= restartComposer.N(pleaseWaitMessage) ? 256 : 128;
        }
        // onOkClick is checked with l instead of N and lands in the fourth slot as 2048 or 1024;
        // if the caller already filled that slot, flags is just dirty.
        int flags = (changed & 0x1c00) == 0 ? dirty | (restartComposer.l(onOkClick) ? 2048 : 1024) : dirty;
        // The mask keeps bit 0 and the two low bits of every slot, so the body is skipped only
        // when bit 0 is clear and every slot holds the lower value, e.g. 2 + 16 + 128 + 1024 =
        // 1170, and D() also returns true.
        if ((flags & 0x16db) == 1170 && restartComposer.D()) {
            restartComposer.e();
        } else {
            // The labelled S call runs only when p_2.G() is true, and the matching R call at the
            // end of this branch is guarded the same way.
            if (p_2.G()) {
                p_2.S(-330324583, flags, -1,
                        "com.example.diaglib.gui.screens.PleaseWaitDialogFunctionScreen (PleaseWaitFunctionScreen.kt:32)");
            }
            W.h_2.a_2 modifierCompanion = W.h_2.a_5;
            // The outer column fills the available size; its measure policy comes from
            // arrangement.f() and alignment.e().
            W.h_2 fillMaxSize = androidx.compose.foundation.layout.i_2.f(modifierCompanion, 0.0F, 1, null);
            restartComposer.f(-483455358);
            w.b_2 arrangement = w.b_2.a;
            w.b_2.k_2 vertical = arrangement.f();
            W.b_2.a_2 alignment = W.b_2.a;
            G_2 measurePolicy = w.f_2.a(vertical, alignment.e(), restartComposer, 0);
            restartComposer.f(-1323940314);
            int compositeKeyHash = K.j_2.a(restartComposer, 0);
            x_2 localMap = restartComposer.r();
            q0.g_2.a_2 coMainNode = q0.g_2.N;
            u4.a_2 factory = coMainNode.a();
            q_2 materializerOf = w_2.a(fillMaxSize);
            // When M() is not a K.f_2, K.j_2.c() is called first; the node sequence that follows
            // runs in both cases.
            if (!(restartComposer.M() instanceof K.f_2)) {
                K.j_2.c();
            }
            restartComposer.C();
            // p() selects between v(factory), which receives the node factory, and u(); the node
            // is then populated through nodeComposer either way.
            if (restartComposer.p()) {
                restartComposer.v(factory);
            } else {
                restartComposer.u();
            }
            K.m_2 nodeComposer = B1_2.a(restartComposer);
            B1_2.b(nodeComposer, measurePolicy, coMainNode.c());
            B1_2.b(nodeComposer, localMap, coMainNode.e());
            u4.p_2 setCompositeKeyHash = coMainNode.b();
            // The composite key hash is written only when p() is true or the stored value differs
            // from the new hash, so an unchanged hash causes no write.
            if (nodeComposer.p() || !v4.o_2.b(nodeComposer.g(), compositeKeyHash)) {
                nodeComposer.A(compositeKeyHash);
                nodeComposer.L(compositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.j(W0_2.a(W0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.f(2058660585);
            w.i_2 columnScope = w.i_2.a;
            // The same 16 is reused for the title, the message and the bottom element's padding,
            // so changing it changes all three together.
            float padding = 16;
            W.h_2 titleModifier = androidx.compose.foundation.layout.f_2.h(modifierCompanion, I0.i_2.f(padding));
            w0.G_2 titleStyle = C_2.a.c(restartComposer, C_2.b).m();
            // (flags >> 3) & 0xe moves the titleMessage slot into the lowest slot because the
            // title is the first argument here: 32 >> 3 = 4, and 4 | 0x30 = 52.
            e0_2.b(titleMessage, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    restartComposer, flags >> 3 & 0xe | 0x30, 0, 65532);
            // Same relocation for the second text, shifted by 6: 256 >> 6 = 4 gives 52, while 128
            // >> 6 = 2 gives 50.
            e0_2.b(pleaseWaitMessage, androidx.compose.foundation.layout.f_2.h(modifierCompanion, I0.i_2.f(padding)), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer,
                    flags >> 6 & 0xe | 0x30, 0, 131068);
            // The inner column takes its modifier from w.g_2.a with factor 1.0F and gets its own
            // key hash, local map and measure policy, built with arrangement.b(), alignment.c()
            // and flag value 54.
            W.h_2 fillMaxSize2 = w.g_2.a(columnScope, modifierCompanion, 1.0F, false, 2, null);
            w.b_2.e_2 vertical2 = arrangement.b();
            W.b_2.b_3 horizontal = alignment.c();
            restartComposer.f(-483455358);
            G_2 measurePolicy2 = w.f_2.a(vertical2, horizontal, restartComposer, 54);
            restartComposer.f(-1323940314);
            int compositeKeyHash2 = K.j_2.a(restartComposer, 0);
            x_2 localMap2 = restartComposer.r();
            u4.a_2 factory2 = coMainNode.a();
            q_2 materializerOf2 = w_2.a(fillMaxSize2);
            if (!(restartComposer.M() instanceof K.f_2)) {
                K.j_2.c();
            }
            restartComposer.C();
            if (restartComposer.p()) {
                restartComposer.v(factory2);
            } else {
                restartComposer.u();
            }
            K.m_2 nodeComposer2 = B1_2.a(restartComposer);
            B1_2.b(nodeComposer2, measurePolicy2, coMainNode.c());
            B1_2.b(nodeComposer2, localMap2, coMainNode.e());
            u4.p_2 setCompositeKeyHash2 = coMainNode.b();
            if (nodeComposer2.p() || !v4.o_2.b(nodeComposer2.g(), compositeKeyHash2)) {
                nodeComposer2.A(compositeKeyHash2);
                nodeComposer2.L(compositeKeyHash2, setCompositeKeyHash2);
            }
            materializerOf2.j(W0_2.a(W0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.f(2058660585);
            // Both size calls use this one value, so the element is always square.
            float indicatorSize = 50;
            J_2.c(androidx.compose.foundation.layout.i_2.i(androidx.compose.foundation.layout.i_2.n(modifierCompanion,
                    I0.i_2.f(indicatorSize)), I0.i_2.f(indicatorSize)), 0L, 0.0F, 0L, 0, restartComposer, 6, 30);
            // These four calls match in number the four opening calls of the inner column (f, f,
            // C, f), so the inner content must stay between them.
            restartComposer.I();
            restartComposer.J();
            restartComposer.I();
            restartComposer.I();
            restartComposer.f(298793925);
            // The callback is rebuilt only if onOkClick's slot reads 2048 or key's slot reads 4.
            // Otherwise the stored object from g() is reused, unless it equals K.m_2.a.a().
            int invalid = ((flags & 0x1c00) == 2048 ? 1 : 0) | ((flags & 0xe) == 4 ? 1 : 0);
            Object remembered = restartComposer.g();
            if (invalid != 0 || remembered == K.m_2.a.a()) {
                final class OkClickAction extends v4.p_2 implements u4.a_2 {
                    OkClickAction() {
                        super(0);
                    }

                    /**
                     * The key and onOkClick captured here belong to the composition that created
                     * this object, which is why the invalid test above watches exactly those two
                     * slots; otherwise a click could deliver an old key.
                     */
                    public final void onClick() {
                        onOkClick.n(key);
                    }

                    @Override
                    public Object c() {
                        onClick();
                        return h4.w_2.a;
                    }
                }
                remembered = new OkClickAction();
                restartComposer.A(remembered);
            }
            u4.a_2 okClickCallback = (u4.a_2) remembered;
            restartComposer.I();
            // The bottom element gets the remembered callback, a full-width modifier padded by 16,
            // and its content from PleaseWaitFunctionScreenSingletons.
            I.e_2.a(okClickCallback,
                    androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.i_2.h(modifierCompanion, 0.0F, 1,
                    null), I0.i_2.f(padding)), false, null, null, null, null, null, null,
                    PleaseWaitFunctionScreenSingletons.INSTANCE.getOkButtonContent(), restartComposer, 805306416, 508);
            // These calls close the outer column opened at the top of the else branch.
            restartComposer.I();
            restartComposer.J();
            restartComposer.I();
            restartComposer.I();
            if (p_2.G()) {
                p_2.R();
            }
        }
        // The restart hook is registered in both the skipped and the full path, since it sits
        // after the if/else.
        U0_2 endRestartGroup = restartComposer.P();
        if (endRestartGroup != null) {
            final class RestartAction extends v4.p_2 implements u4.p_2 {
                RestartAction() {
                    super(2);
                }

                public final void invoke(K.m_2 nestedComposer, int ignored) {
                    // Repeats the whole call with the captured arguments; the int passed in is
                    // ignored, and the original changed with bit 0 set is run through K0_2.a.
                    PleaseWaitFunctionScreenKt.PleaseWaitFunctionScreen(key, titleMessage, pleaseWaitMessage, onOkClick,
                            nestedComposer, K0_2.a(changed | 1));
                }

                @Override
                public Object k(Object p1, Object p2) {
                    invoke((K.m_2) p1, ((Number) p2).intValue());
                    return h4.w_2.a;
                }
            }
            endRestartGroup.a(new RestartAction());
        }
    }
}
