/*
 * Shows the outcome of a run: a title, a status row coloured by result.isSuccess(), a list with
 * one card per entry from result.getItems(), a footer text and a bottom element that passes a
 * value to onNextClick. ResultFunctionScreen builds the page and hands the list body to
 * ResultListContent. ResultListContent delegates each index to ResultItemsContent, which calls
 * ResultItem. A remembered state object, pendingAction, is created once and is read only when the
 * bottom element is clicked. Both entry points register a RestartAction so they can be re-run with
 * their captured arguments.
 */
package app.gui.screens;

import C0.N_2;

import I.C_2;
import I.e0_2;

import K.B1_2;
import K.K0_2;
import K.U0_2;
import K.W0_2;
import K.m1_2;
import K.p_2;
import K.q0_2;
import K.x_2;

import java.util.ArrayList;

import o0.G_2;
import o0.w_2;

import results.ResultData;
import results.ResultItemData;

import u4.q_2;

import w.F_2;
import w.H_2;
import w.J_2;

import w0.E_2;

/**
 * Ergebnisbildschirm:
 * - Titel und farbige Statuszeile
 * - Liste der Ergebniszeilen
 * - Zusatztext und Weiter-Button
 */
public abstract class ResultFunctionScreenKt {
    /**
     * Unlike the waiting screen, no change bits are computed and there is no skip test, so every
     * call rebuilds the full page from result.
     */
    public static final void ResultFunctionScreen(String titleMessage, ResultData result, u4.l_2 onNextClick, K.m_2 composer, int changed) {
        v4.o_2.g(titleMessage, "titleMessage");
        v4.o_2.g(result, "result");
        v4.o_2.g(onNextClick, "onNextClick");
        K.m_2 restartComposer = composer.y(1474084978);
        if (p_2.G()) {
            p_2.S(1474084978, changed, -1,
                    "com.example.diaglib.gui.screens.ResultFunctionScreen (ResultFunctionScreen.kt:36)");
        }
        restartComposer.f(666408279);
        // The state object is created only when g() returns the value of composerCompanion.a();
        // later passes get back the object stored with A(state).
        Object state = restartComposer.g();
        K.m_2.a_2 composerCompanion = K.m_2.a;
        if (state == composerCompanion.a()) {
            // The N_2 starts with a null string, 0L and a null E_2, so the state's first value is
            // built from those defaults.
            state = m1_2.j(new N_2((String) null, 0L, (E_2) null, 7, (v4.g_2) null), null, 2, null);
            restartComposer.A(state);
        }
        q0_2 pendingAction = (q0_2) state;
        // This closes the small group opened for the remembered state, before the page layout
        // starts.
        restartComposer.I();
        W.h_2.a_2 modifierCompanion = W.h_2.a_5;
        // The outer column fills the available size and is opened with the same node sequence that
        // both screens use.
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
        if (!(restartComposer.M() instanceof K.f_2)) {
            K.j_2.c();
        }
        restartComposer.C();
        if (restartComposer.p()) {
            restartComposer.v(factory);
        } else {
            restartComposer.u();
        }
        K.m_2 nodeComposer = B1_2.a(restartComposer);
        B1_2.b(nodeComposer, measurePolicy, coMainNode.c());
        B1_2.b(nodeComposer, localMap, coMainNode.e());
        u4.p_2 setCompositeKeyHash = coMainNode.b();
        if (nodeComposer.p() || !v4.o_2.b(nodeComposer.g(), compositeKeyHash)) {
            nodeComposer.A(compositeKeyHash);
            nodeComposer.L(compositeKeyHash, setCompositeKeyHash);
        }
        materializerOf.j(W0_2.a(W0_2.b(restartComposer)), restartComposer, 0);
        restartComposer.f(2058660585);
        w.i_2 columnScope = w.i_2.a;
        float padding = 16;
        // The title is padded by 16 and styled with m() of theme.c, read with the shared theme and
        // themeKey.
        W.h_2 titleModifier = androidx.compose.foundation.layout.f_2.h(modifierCompanion, I0.i_2.f(padding));
        C_2 theme = C_2.a;
        int themeKey = C_2.b;
        w0.G_2 titleStyle = theme.c(restartComposer, themeKey).m();
        // changed & 0xe | 0x30 passes titleMessage's slot through unchanged, since it is already
        // the first parameter; for example 2 becomes 50.
        e0_2.b(titleMessage, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                restartComposer, changed & 0xe | 0x30, 0, 65532);
        // The two branches build the same row and differ only in their group key and colours: P()
        // for the background and w() for the text on success, i() and o() on failure. Layout edits
        // therefore have to be made in both.
        if (result.isSuccess()) {
            restartComposer.f(392257963);
            // The row is full width with 16 of horizontal padding and a theme colour from theme.a
            // as its background.
            W.h_2 rowModifier = androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.f_2.j(
                    androidx.compose.foundation.layout.i_2.h(modifierCompanion, 0.0F, 1, null), I0.i_2.f(padding), 0.0F, 2,
                    null), theme.a(restartComposer, themeKey).P(), null, 2, null);
            restartComposer.f(693286680);
            // The row's policy comes from arrangement.e() and alignment.f(), with its own key hash
            // and local map.
            G_2 measurePolicy2 = w.E_2.a(arrangement.e(), alignment.f(), restartComposer, 0);
            restartComposer.f(-1323940314);
            int compositeKeyHash2 = K.j_2.a(restartComposer, 0);
            x_2 localMap2 = restartComposer.r();
            u4.a_2 factory2 = coMainNode.a();
            q_2 materializerOf2 = w_2.a(rowModifier);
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
            H_2 rowScope = H_2.a;
            // result.getMessage() is the row's only content, padded by 16.
            e0_2.b(result.getMessage(), androidx.compose.foundation.layout.f_2.h(modifierCompanion, I0.i_2.f(padding)),
                    theme.a(restartComposer, themeKey).w(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, restartComposer, 48, 0, 131064);
            // Five closing calls match the five openings in this branch: the branch key, the row's
            // two f calls, C() and the final f.
            restartComposer.I();
            restartComposer.J();
            restartComposer.I();
            restartComposer.I();
            restartComposer.I();
        } else {
            // The failure branch uses a different group key, so the two layouts are kept apart
            // when isSuccess() changes between passes.
            restartComposer.f(392258359);
            W.h_2 rowModifier = androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.f_2.j(
                    androidx.compose.foundation.layout.i_2.h(modifierCompanion, 0.0F, 1, null), I0.i_2.f(padding), 0.0F, 2,
                    null), theme.a(restartComposer, themeKey).i(), null, 2, null);
            restartComposer.f(693286680);
            G_2 measurePolicy3 = w.E_2.a(arrangement.e(), alignment.f(), restartComposer, 0);
            restartComposer.f(-1323940314);
            int compositeKeyHash3 = K.j_2.a(restartComposer, 0);
            x_2 localMap3 = restartComposer.r();
            u4.a_2 factory3 = coMainNode.a();
            q_2 materializerOf3 = w_2.a(rowModifier);
            if (!(restartComposer.M() instanceof K.f_2)) {
                K.j_2.c();
            }
            restartComposer.C();
            if (restartComposer.p()) {
                restartComposer.v(factory3);
            } else {
                restartComposer.u();
            }
            K.m_2 nodeComposer3 = B1_2.a(restartComposer);
            B1_2.b(nodeComposer3, measurePolicy3, coMainNode.c());
            B1_2.b(nodeComposer3, localMap3, coMainNode.e());
            u4.p_2 setCompositeKeyHash3 = coMainNode.b();
            if (nodeComposer3.p() || !v4.o_2.b(nodeComposer3.g(), compositeKeyHash3)) {
                nodeComposer3.A(compositeKeyHash3);
                nodeComposer3.L(compositeKeyHash3, setCompositeKeyHash3);
            }
            materializerOf3.j(W0_2.a(W0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.f(2058660585);
            H_2 rowScope = H_2.a;
            e0_2.b(result.getMessage(), androidx.compose.foundation.layout.f_2.h(modifierCompanion, I0.i_2.f(padding)),
                    theme.a(restartComposer, themeKey).o(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, restartComposer, 48, 0, 131064);
            restartComposer.I();
            restartComposer.J();
            restartComposer.I();
            restartComposer.I();
            restartComposer.I();
        }
        // The list body reads result.getItems() each time it runs, passes its size as the item
        // count, and gives ResultItemsContent the same list so indices line up. An empty list
        // yields zero items.
        final class ResultListContent extends v4.p_2 implements u4.l_2 {
            ResultListContent() {
                super(1);
            }

            public final void buildList(x.x_2 listScope) {
                v4.o_2.g(listScope, "$this$LazyColumn");
                ArrayList items = result.getItems();
                // S.c_2.c gets key -58747265, the same number ResultItemsContent uses in its trace
                // call.
                x.w_2.b(listScope, items.size(), null, null, S.c_2.c(-58747265, true, new ResultItemsContent(items)), 6, null);
            }

            @Override
            public Object n(Object p1) {
                buildList((x.x_2) p1);
                return h4.w_2.a;
            }
        }
        // The list's modifier comes from w.g_2.a with factor 1.0F on a full-width base, and it has
        // 16 of padding on all sides.
        x.a_2.a(w.g_2.a(columnScope, androidx.compose.foundation.layout.i_2.h(modifierCompanion, 0.0F, 1, null), 1.0F, false,
                2, null), null, androidx.compose.foundation.layout.f_2.a(I0.i_2.f(padding)), false, null, null, null, true,
                new ResultListContent(), restartComposer, 12583296, 122);
        // The footer gets 16 of horizontal padding only, so it lines up with the status row rather
        // than with the padded title.
        e0_2.b(result.getFooter(), androidx.compose.foundation.layout.f_2.j(modifierCompanion, I0.i_2.f(padding), 0.0F, 2,
                null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 48, 0,
                131068);
        // A small group wraps the remembered click callback, and the I() after the cast closes it.
        restartComposer.f(392259329);
        // The test takes onNextClick's slot under 0x380. A slot of 256 forces a rebuild, 128 or
        // 384 keeps the stored object, and 0 or 512 leaves it to l(onNextClick). For example, with
        // changed = 0, (0 ^ 384) = 384 > 256, so l decides.
        int invalid = (changed & 0x380 ^ 0x180) > 256 && restartComposer.l(onNextClick) || (changed & 0x180) == 256 ? 1 : 0;
        Object remembered = restartComposer.g();
        if (invalid != 0 || remembered == composerCompanion.a()) {
            final class NextClickAction extends v4.p_2 implements u4.a_2 {
                NextClickAction() {
                    super(0);
                }

                /**
                 * pendingAction is read at click time rather than at composition, so onNextClick
                 * gets f() of whatever N_2 the state holds when the click happens.
                 */
                public final void onClick() {
                    onNextClick.n(((N_2) pendingAction.getValue_2()).f());
                }

                @Override
                public Object c() {
                    onClick();
                    return h4.w_2.a;
                }
            }
            remembered = new NextClickAction();
            restartComposer.A(remembered);
        }
        u4.a_2 onClickCallback = (u4.a_2) remembered;
        restartComposer.I();
        // The bottom element gets the remembered callback, a full-width modifier padded by 16, and
        // content from ResultFunctionScreenSingletons.
        I.e_2.a(onClickCallback,
                androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.i_2.h(modifierCompanion, 0.0F, 1,
                null), I0.i_2.f(padding)), false, null, null, null, null, null, null,
                ResultFunctionScreenSingletons.INSTANCE.getNextButtonContent(), restartComposer, 805306416, 508);
        // These calls close the outer column opened after the state group.
        restartComposer.I();
        restartComposer.J();
        restartComposer.I();
        restartComposer.I();
        if (p_2.G()) {
            p_2.R();
        }
        U0_2 endRestartGroup = restartComposer.P();
        if (endRestartGroup != null) {
            final class RestartAction extends v4.p_2 implements u4.p_2 {
                RestartAction() {
                    super(2);
                }

                public final void invoke(K.m_2 nestedComposer, int ignored) {
                    // Repeats the screen with the captured title, result and callback, with bit 0
                    // of changed set before K0_2.a.
                    ResultFunctionScreenKt.ResultFunctionScreen(titleMessage, result, onNextClick, nestedComposer,
                            K0_2.a(changed | 1));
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

    /**
     * One list entry is a full-width card with 2 of bottom padding and a corner value of 0. The
     * card's row shows the name on the left and the value with its unit after it.
     */
    public static final void ResultItem(ResultItemData item, K.m_2 composer, int changed) {
        v4.o_2.g(item, "item");
        K.m_2 restartComposer = composer.y(1121088832);
        if (p_2.G()) {
            p_2.S(1121088832, changed, -1, "com.example.diaglib.gui.screens.ResultItem (ResultFunctionScreen.kt:104)");
        }
        final class CardContent extends v4.p_2 implements q_2 {
            CardContent() {
                super(3);
            }

            public final void invoke(w.h_2 cardScope, K.m_2 cardComposer, int cardChanged) {
                v4.o_2.g(cardScope, "$this$Card");
                // The card body is skipped only when bits 0 and 6 of cardChanged are clear, bit 4
                // is set, and D() returns true; 16 alone is one such value.
                if ((cardChanged & 0x51) == 16 && cardComposer.D()) {
                    cardComposer.e();
                } else {
                    if (p_2.G()) {
                        // The trace key -1369993166 is the same one given to S.c_2.b when the card
                        // content is wrapped below.
                        p_2.S(-1369993166, cardChanged, -1,
                                "com.example.diaglib.gui.screens.ResultItem.<anonymous> (ResultFunctionScreen.kt:112)");
                    }
                    W.h_2.a_2 modifierCompanion = W.h_2.a_5;
                    // The row is full width with 16 of padding on all sides and uses the
                    // horizontal arrangement from w.b_2.a.d().
                    W.h_2 rowModifier = androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.i_2.h(
                            modifierCompanion, 0.0F, 1, null), I0.i_2.f(16));
                    w.b_2.e_2 horizontal = w.b_2.a.d();
                    cardComposer.f(693286680);
                    G_2 measurePolicy = w.E_2.a(horizontal, W.b_2.a.f(), cardComposer, 6);
                    cardComposer.f(-1323940314);
                    int compositeKeyHash = K.j_2.a(cardComposer, 0);
                    x_2 localMap = cardComposer.r();
                    q0.g_2.a_2 coMainNode = q0.g_2.N;
                    u4.a_2 factory = coMainNode.a();
                    q_2 materializerOf = w_2.a(rowModifier);
                    if (!(cardComposer.M() instanceof K.f_2)) {
                        K.j_2.c();
                    }
                    cardComposer.C();
                    if (cardComposer.p()) {
                        cardComposer.v(factory);
                    } else {
                        cardComposer.u();
                    }
                    K.m_2 nodeComposer = B1_2.a(cardComposer);
                    B1_2.b(nodeComposer, measurePolicy, coMainNode.c());
                    B1_2.b(nodeComposer, localMap, coMainNode.e());
                    u4.p_2 setCompositeKeyHash = coMainNode.b();
                    if (nodeComposer.p() || !v4.o_2.b(nodeComposer.g(), compositeKeyHash)) {
                        nodeComposer.A(compositeKeyHash);
                        nodeComposer.L(compositeKeyHash, setCompositeKeyHash);
                    }
                    materializerOf.j(W0_2.a(W0_2.b(cardComposer)), cardComposer, 0);
                    cardComposer.f(2058660585);
                    // The name's modifier comes from F_2.a with factor 1.0F, so the name sits
                    // before the value text in the row.
                    W.h_2 weightModifier = F_2.a(H_2.a, modifierCompanion, 1.0F, false, 2, null);
                    e0_2.b(item.getName(), weightModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 0, 0, null,
                            null, cardComposer, 0, 384, 126972);
                    // A 2-wide element separates the name from the value text.
                    J_2.a(androidx.compose.foundation.layout.i_2.n(modifierCompanion, I0.i_2.f(2)), cardComposer, 6);
                    // String concatenation turns a null value or unit into the text null, and the
                    // single space is always present.
                    e0_2.b(item.getValue() + " " + item.getUnit(), modifierCompanion, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, cardComposer, 48, 0, 131068);
                    cardComposer.I();
                    cardComposer.J();
                    cardComposer.I();
                    cardComposer.I();
                    if (p_2.G()) {
                        p_2.R();
                    }
                }
            }

            @Override
            public Object j(Object p1, Object p2, Object p3) {
                invoke((w.h_2) p1, (K.m_2) p2, ((Number) p3).intValue());
                return h4.w_2.a;
            }
        }
        // The content lambda is registered under -1369993166, the key CardContent also uses when
        // tracing.
        I.i_2.a(androidx.compose.foundation.layout.f_2.l(androidx.compose.foundation.layout.i_2.h(W.h_2.a_5, 0.0F, 1,
                null), 0.0F, 0.0F, 0.0F, I0.i_2.f(2), 7, null), A.g_2.c(I0.i_2.f(0)), null, null, null,
                S.c_2.b(restartComposer, -1369993166, true, new CardContent()), restartComposer, 196614, 28);
        if (p_2.G()) {
            p_2.R();
        }
        U0_2 endRestartGroup = restartComposer.P();
        if (endRestartGroup != null) {
            final class RestartAction extends v4.p_2 implements u4.p_2 {
                RestartAction() {
                    super(2);
                }

                public final void invoke(K.m_2 nestedComposer, int ignored) {
                    // Repeats the item with the same captured item and bit 0 of changed set before
                    // K0_2.a.
                    ResultFunctionScreenKt.ResultItem(item, nestedComposer, K0_2.a(changed | 1));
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
