/*
 * Builds the shop screen from Compose composables. ShopMainScreen reads the catalog and billing
 * status from the view model and draws a top bar. When connected, the body holds an ExpandableCard
 * of shop info followed by an empty-catalog message or a lazy list of LicenseCard rows; otherwise
 * it holds NoBillingConnectionScreen. Each composable takes a composer and a changed bitmask and
 * may skip its body. Before returning, each registers a restart object that calls it again with
 * the same arguments and changed | 1.
 */
package app.shop;

import B0.q_2;

import H0.u_2;

import I.C_2;
import I.M_2;
import I.e0_2;
import I.g_2;
import I.y_2;

import I0.i_2;

import K.B1_2;
import K.K0_2;
import K.U0_2;
import K.W0_2;
import K.j_2;
import K.m1_2;
import K.m_2;
import K.p_2;
import K.q0_2;
import K.w1_2;
import K.x_2;

import W.h_2;

import c0.R1_2;

import widgets.TopAppBarScreenKt;

import h4.w_2;

import java.util.Arrays;

import model.Manufacturer;
import model.ShopCatalog;

import o0.G_2;

import res.Strings;

import s.F_2;
import s.k_2;

import theme.Dimens;

import u4.l_2;

import v4.o_2;

import w.E_2;
import w.H_2;
import w.J_2;

/**
 * Holds only static composables and helpers. The access$ methods expose the private state readers
 * and writer to classes that cannot call them directly.
 */
public abstract class ShopMainScreenKt {

    /**
     * Draws a full-width clickable card with a title row and an arrow icon. Tapping either the
     * card or the icon flips a remembered expanded flag, which turns the arrow toward 180 and
     * shows the description. Bits in defaults select fallbacks: 2 titleFontSize, 4
     * titleFontWeight, 16 descriptionFontSize, 32 descriptionFontWeight, 64 shape and 128 padding.
     * dirty holds three change bits per parameter in the masks 14, 112, 896, 7168, 57344, 458752,
     * 3670016 and 29360128.
     */
    public static final void ExpandableCard(final String title, long titleFontSize, q_2 titleFontWeight, final String description, long descriptionFontSize, q_2 descriptionFontWeight, R1_2 shape, float padding, m_2 composer, final int changed, final int defaults) {
        // Starts from the caller's bits. Each block below fills in one parameter's bits only when
        // the caller left them at zero.
        int dirty = changed;
        o_2.g(title, "title");
        o_2.g(description, "description");
        m_2 restartComposer = composer.y(624802221);
        // Title has no fallback value. A set 1 flag only ORs 6 into dirty and never replaces
        // title.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.N(title) ? 4 : 2) | changed;
        }
        if ((changed & 112) == 0) {
            // A defaulted titleFontSize is marked 16 without any comparison, because its value is
            // replaced further down. Otherwise restartComposer.j compares the long.
            dirty |= (defaults & 2) == 0 && restartComposer.j(titleFontSize) ? 32 : 16;
        }
        // Kept in a local because the same flag is checked again when the fallback weight
        // q_2.b.a() is chosen.
        int titleWeightDefault = defaults & 4;
        q_2 currentTitleWeight = titleFontWeight;
        if (titleWeightDefault != 0) {
            // 384 is 256 + 128, which fills both lower bits of the weight's mask 896. 6, 3072,
            // 196608 and 12582912 play the same role for the other defaultable slots.
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            currentTitleWeight = titleFontWeight;
            dirty |= restartComposer.N(currentTitleWeight) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= restartComposer.N(description) ? 2048 : 1024;
        }
        // Same rule as titleFontSize: a defaulted description size gets 8192 without a comparison.
        if ((57344 & changed) == 0) {
            dirty |= (defaults & 16) == 0 && restartComposer.j(descriptionFontSize) ? 16384 : 8192;
        }
        int descriptionWeightDefault = defaults & 32;
        q_2 currentDescriptionWeight = descriptionFontWeight;
        if (descriptionWeightDefault != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            currentDescriptionWeight = descriptionFontWeight;
            dirty |= restartComposer.N(currentDescriptionWeight) ? 131072 : 65536;
        }
        R1_2 currentShape = shape;
        // Shape keeps no separate flag local. Bit 64 of defaults is tested here and again when the
        // theme shape is fetched.
        if ((3670016 & changed) == 0) {
            dirty |= (defaults & 64) == 0 && restartComposer.N(currentShape) ? 1048576 : 524288;
        }
        int paddingDefault = defaults & 128;
        if (paddingDefault != 0) {
            dirty |= 12582912;
        } else if ((29360128 & changed) == 0) {
            dirty |= restartComposer.h(padding) ? 8388608 : 4194304;
        }
        // Skip recomposition when no parameter has changed
        if ((23967451 & dirty) == 4793490 && restartComposer.D()) {
            // A skipped pass still reaches the restart registration at the end, using the
            // unchanged argument values.
            restartComposer.e();
        } else {
            restartComposer.x();
            // Every restart object sets bit 1 of changed. When that bit is set and
            // restartComposer.s() is false, the values passed in are the ones already resolved
            // earlier. So nothing is fetched again, and only the dirty bits of the defaulted
            // parameters are cleared.
            if ((changed & 1) != 0 && !restartComposer.s()) {
                restartComposer.e();
                if ((defaults & 2) != 0) {
                    // -113 is ~112, so this clears the titleFontSize bits. -57345 and -3670017 do
                    // the same for masks 57344 and 3670016.
                    dirty &= -113;
                }
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                dirty = (defaults & 64) != 0 ? dirty & -3670017 : dirty;
            } else {
                // Fresh values are resolved here. ShopMainScreen passes 116 (4 + 16 + 32 + 64),
                // which sets the title weight to q_2.b.a(), the description size from the theme's
                // n() style, the description weight to q_2.b.c() and the shape from g_2.a.e.
                // titleFontSize and padding keep the passed values.
                if ((defaults & 2) != 0) {
                    titleFontSize = C_2.a.c(restartComposer, C_2.b).m().l();
                    dirty &= -113;
                }
                currentTitleWeight = titleWeightDefault != 0 ? q_2.b.a() : currentTitleWeight;
                if ((defaults & 16) != 0) {
                    descriptionFontSize = C_2.a.c(restartComposer, C_2.b).n().l();
                    dirty &= -57345;
                }
                currentDescriptionWeight = descriptionWeightDefault != 0 ? q_2.b.c() : currentDescriptionWeight;
                if ((defaults & 64) != 0) {
                    currentShape = g_2.a.e(restartComposer, g_2.b);
                    dirty &= -3670017;
                }
                if (paddingDefault != 0) {
                    // The fallback padding is 12, passed through i_2.f.
                    padding = i_2.f(12);
                }
            }
            restartComposer.K();
            if (p_2.G()) {
                p_2.S(624802221, dirty, -1, "com.example.app.presentation.shop.ExpandableCard (ShopMainScreen.kt:200)");
            }
            // The expanded flag is created once with FALSE and stored in the composer. Later
            // passes get the same object back from g(), so the value outlives each pass and is
            // shared by both click handlers.
            restartComposer.f(855443420);
            Object expandedValue = restartComposer.g();
            m_2.a_2 composerCompanion = m_2.a;
            // Only when g() returns the composerCompanion.a() marker is new state built and
            // written with A(). Any other value is the stored flag.
            if (expandedValue == composerCompanion.a()) {
                expandedValue = m1_2.j(Boolean.FALSE, null, 2, null);
                restartComposer.A(expandedValue);
            }
            final q0_2 expanded = (q0_2) expandedValue;
            restartComposer.I();
            // The arrow's target angle is 180 while expanded and 0 otherwise. CardContent reads
            // the current angle through access$getArrowRotation.
            final w1_2 arrowRotation = s.c_2.d(isExpanded(expanded) ? 180.0f : 0.0f, null, 0.0f, "", null, restartComposer, 3072, 22);
            // The modifier chain spans the full width, adds the resolved padding on all sides,
            // then wraps the result with androidx.compose.animation using k_2.i(300, 0, F_2.f()).
            h_2 cardModifier = androidx.compose.animation.f_2.b(androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.i_2.h(h_2.a_5, 0.0f, 1, null), padding), k_2.i(300, 0, F_2.f(), 2, null), null, 2, null);
            g_2 cardDefaults = g_2.a;
            C_2 materialTheme = C_2.a;
            int themeStable = C_2.b;
            // Container and content colors come from the theme's i() and o() values.
            I.f_2 cardColors = cardDefaults.b(materialTheme.a(restartComposer, themeStable).i(), materialTheme.a(restartComposer, themeStable).o(), 0L, 0L, restartComposer, g_2.b << 12, 12);
            // The card's click handler is cached like the flag, so one CardClickAction lives as
            // long as this card and always flips the same expanded state.
            restartComposer.f(855444124);
            Object clickValue = restartComposer.g();
            if (clickValue == composerCompanion.a()) {
                // Captures expanded and toggles it through the access$ helpers, exactly as
                // ExpandToggleAction does for the icon.
                final class CardClickAction extends v4.p_2 implements u4.a_2 {
                    CardClickAction() {
                        super(0);
                    }

                    public final void toggle() {
                        ShopMainScreenKt.access$setExpanded(expanded, !ShopMainScreenKt.access$isExpanded(expanded));
                    }

                    @Override
                    public Object c() {
                        toggle();
                        return w_2.a;
                    }
                }
                clickValue = new CardClickAction();
                restartComposer.A(clickValue);
            }
            u4.a_2 onCardClick = (u4.a_2) clickValue;
            restartComposer.I();
            // The resolved values are copied into final locals because the local class CardContent
            // can only capture effectively final variables, and the parameters were reassigned
            // above.
            final long descriptionSize = descriptionFontSize;
            final q_2 descriptionWeight = currentDescriptionWeight;
            final long titleSize = titleFontSize;
            final q_2 titleWeight = currentTitleWeight;
            // Draws the card body: a row with the title and the arrow icon, and under it the
            // description only while the flag is true.
            final class CardContent extends v4.p_2 implements u4.q_2 {
                CardContent() {
                    super(3);
                }

                public final void content(w.h_2 $this$Card, m_2 cardComposer, int contentChanged) {
                    o_2.g($this$Card, "$this$Card");
                    if ((contentChanged & 81) == 16 && cardComposer.D()) {
                        cardComposer.e();
                    } else {
                        if (p_2.G()) {
                            p_2.S(298088408, contentChanged, -1, "com.example.app.presentation.shop.ExpandableCard.<anonymous> (ShopMainScreen.kt:225)");
                        }
                        h_2.a_2 modifierCompanion = h_2.a_5;
                        // The column spans the full width and gets 16 from i_2.f as padding
                        // through f_2.j. The mask 2 leaves the second padding value at its
                        // default.
                        h_2 columnModifier = androidx.compose.foundation.layout.f_2.j(androidx.compose.foundation.layout.i_2.h(modifierCompanion, 0.0f, 1, null), i_2.f(16), 0.0f, 2, null);
                        // Every layout node here follows the same sequence. It opens groups with
                        // f(...), builds the measure policy, and reads the hash and locals. It
                        // creates the node when p() is true or reuses it through u(), writes the
                        // policy and locals with B1_2.b, and then runs the content. The I() and
                        // J() calls after the content close these in reverse and must stay
                        // balanced with them.
                        cardComposer.f(-483455358);
                        w.b_2 arrangement = w.b_2.a;
                        w.b_2.k_2 verticalArrangement = arrangement.f();
                        W.b_2.a_2 alignment = W.b_2.a;
                        G_2 columnPolicy = w.f_2.a(verticalArrangement, alignment.e(), cardComposer, 0);
                        cardComposer.f(-1323940314);
                        int columnHash = j_2.a(cardComposer, 0);
                        x_2 columnLocals = cardComposer.r();
                        q0.g_2.a_2 nodeFactory = q0.g_2.N;
                        u4.a_2 columnConstructor = nodeFactory.a();
                        u4.q_2 columnContent = o0.w_2.a(columnModifier);
                        if (!(cardComposer.M() instanceof K.f_2)) {
                            j_2.c();
                        }
                        cardComposer.C();
                        if (cardComposer.p()) {
                            cardComposer.v(columnConstructor);
                        } else {
                            cardComposer.u();
                        }
                        m_2 columnUpdater = B1_2.a(cardComposer);
                        B1_2.b(columnUpdater, columnPolicy, nodeFactory.c());
                        B1_2.b(columnUpdater, columnLocals, nodeFactory.e());
                        u4.p_2 setColumnHash = nodeFactory.b();
                        // The hash is written only for a new node or when the stored value differs
                        // from columnHash.
                        if (columnUpdater.p() || !o_2.b(columnUpdater.g(), columnHash)) {
                            columnUpdater.A(columnHash);
                            columnUpdater.L(columnHash, setColumnHash);
                        }
                        columnContent.j(W0_2.a(W0_2.b(cardComposer)), cardComposer, 0);
                        cardComposer.f(2058660585);
                        w.i_2 columnScope = w.i_2.a;
                        W.b_2.c_2 centerVertically = alignment.d();
                        cardComposer.f(693286680);
                        G_2 rowPolicy = E_2.a(arrangement.e(), centerVertically, cardComposer, 48);
                        cardComposer.f(-1323940314);
                        int rowHash = j_2.a(cardComposer, 0);
                        x_2 rowLocals = cardComposer.r();
                        u4.a_2 rowConstructor = nodeFactory.a();
                        u4.q_2 rowContent = o0.w_2.a(modifierCompanion);
                        if (!(cardComposer.M() instanceof K.f_2)) {
                            j_2.c();
                        }
                        cardComposer.C();
                        if (cardComposer.p()) {
                            cardComposer.v(rowConstructor);
                        } else {
                            cardComposer.u();
                        }
                        m_2 rowUpdater = B1_2.a(cardComposer);
                        B1_2.b(rowUpdater, rowPolicy, nodeFactory.c());
                        B1_2.b(rowUpdater, rowLocals, nodeFactory.e());
                        u4.p_2 setRowHash = nodeFactory.b();
                        if (rowUpdater.p() || !o_2.b(rowUpdater.g(), rowHash)) {
                            rowUpdater.A(rowHash);
                            rowUpdater.L(rowHash, setRowHash);
                        }
                        rowContent.j(W0_2.a(W0_2.b(cardComposer)), cardComposer, 0);
                        cardComposer.f(2058660585);
                        H_2 rowScope = H_2.a;
                        // The title and the icon both get a modifier from w.F_2.a with rowScope,
                        // the title with 6.0 and the icon with 1.0. The title is centered with
                        // textAlignCompanion.b().
                        h_2 titleModifier = w.F_2.a(rowScope, modifierCompanion, 6.0f, false, 2, null);
                        u_2.a_2 textAlignCompanion = u_2.a;
                        e0_2.b(title, titleModifier, 0L, titleSize, null, titleWeight, null, 0L, null, null, 0L, textAlignCompanion.b(), false, 1, 0, null, null, cardComposer, 0, 3120, 120788);
                        // The current arrow angle is applied through Z.j_2.a, so the icon turns as
                        // arrowRotation moves.
                        h_2 iconModifier = Z.j_2.a(w.F_2.a(rowScope, modifierCompanion, 1.0f, false, 2, null), ShopMainScreenKt.access$getArrowRotation(arrowRotation));
                        cardComposer.f(-1144639903);
                        // The icon gets its own cached ExpandToggleAction on the same flag, so
                        // tapping the icon or the card flips one value.
                        Object iconClickValue = cardComposer.g();
                        q0_2 expandedState;
                        if (iconClickValue == m_2.a.a()) {
                            iconClickValue = new ExpandToggleAction(expandedState = expanded);
                            cardComposer.A(iconClickValue);
                        } else {
                            // When the handler is reused, expandedState still points at the
                            // captured flag, so the description check below reads the same state.
                            expandedState = expanded;
                        }
                        u4.a_2 onIconClick = (u4.a_2) iconClickValue;
                        cardComposer.I();
                        I.x_2.a(onIconClick, iconModifier, false, null, null, ShopComposableSingletons.INSTANCE.getExpandIconContent(), cardComposer, 196614, 28);
                        cardComposer.I();
                        cardComposer.J();
                        cardComposer.I();
                        cardComposer.I();
                        cardComposer.f(335747279);
                        // The group around the description is opened and closed on every pass.
                        // Only its content depends on the flag, so the group structure is the same
                        // whether expanded or not.
                        if (ShopMainScreenKt.access$isExpanded(expandedState)) {
                            int centerAlign = textAlignCompanion.b();
                            e0_2.b(description, androidx.compose.foundation.layout.f_2.j(modifierCompanion, 0.0f, i_2.f(8), 1, null), 0L, descriptionSize, null, descriptionWeight, null, 0L, null, null, 0L, centerAlign, false, 0, 0, null, null, cardComposer, 48, 48, 128980);
                        }
                        cardComposer.I();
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
                public Object j(Object scope, Object composerArg, Object changedArg) {
                    content((w.h_2) scope, (m_2) composerArg, ((Number) changedArg).intValue());
                    return w_2.a;
                }
            }
            // The card gets onCardClick, the modifier, the resolved shape and the colors. dirty >>
            // 9 & 7168 moves the shape bits from 3670016 (7 << 19) to 7168 (7 << 10), matching the
            // shape's place as fourth argument. 100663302 is ORed in as fixed bits.
            I.i_2.b(onCardClick, cardModifier, false, currentShape, cardColors, null, null, null, S.c_2.b(restartComposer, 298088408, true, new CardContent()), restartComposer, dirty >> 9 & 7168 | 100663302, 228);
            if (p_2.G()) {
                p_2.R();
            }
        }
        // P() may return null, in which case no restart object is registered.
        U0_2 restartScope = restartComposer.P();
        if (restartScope != null) {
            // These copies freeze the values resolved in this pass, so a restart passes them back
            // in place of recomputing the fallbacks.
            final long restartTitleSize = titleFontSize;
            final q_2 restartTitleWeight = currentTitleWeight;
            final long restartDescriptionSize = descriptionFontSize;
            final q_2 restartDescriptionWeight = currentDescriptionWeight;
            final R1_2 restartShape = currentShape;
            final float restartPadding = padding;
            // Calls ExpandableCard again with the original title, description and defaults, plus
            // the frozen values above.
            final class ExpandableCardRestart extends v4.p_2 implements u4.p_2 {
                ExpandableCardRestart() {
                    super(2);
                }

                public final void restart(m_2 restartedComposer, int force) {
                    // K0_2.a(changed | 1) carries bit 1, which sends the restarted call into the
                    // branch that keeps the passed values.
                    ShopMainScreenKt.ExpandableCard(title, restartTitleSize, restartTitleWeight, description, restartDescriptionSize, restartDescriptionWeight, restartShape, restartPadding, restartedComposer, K0_2.a(changed | 1), defaults);
                }

                @Override
                public Object k(Object composerArg, Object forceArg) {
                    restart((m_2) composerArg, ((Number) forceArg).intValue());
                    return w_2.a;
                }
            }
            restartScope.a(new ExpandableCardRestart());
        }
    }

    /**
     * Reads the Boolean kept by the expanded flag. Toggling writes its negation back through
     * setExpanded.
     */
    private static final boolean isExpanded(q0_2 state) {
        return (Boolean) state.getValue_2();
    }

    private static final void setExpanded(q0_2 state, boolean expanded) {
        state.setValue(expanded);
    }

    /**
     * Reads the rotation value as a float, moving toward the 0 or 180 target set in
     * ExpandableCard.
     */
    private static final float getArrowRotation(w1_2 rotation) {
        return ((Number) rotation.getValue_2()).floatValue();
    }

    /**
     * Draws a full-width card for one manufacturer. It shows a headline with its name, a subline
     * with its license label, and a button that hands the manufacturer to onNavigation. J_2.a then
     * follows the card. This function has no skip test, so its body runs on every call.
     */
    public static final void LicenseCard(final Manufacturer manufacturer, final l_2 onNavigation, m_2 composer, final int changed) {
        o_2.g(manufacturer, "manufacturer");
        o_2.g(onNavigation, "onNavigation");
        m_2 restartComposer = composer.y(-1623416304);
        if (p_2.G()) {
            p_2.S(-1623416304, changed, -1, "com.example.app.presentation.shop.LicenseCard (ShopMainScreen.kt:119)");
        }
        h_2.a_2 modifierCompanion = h_2.a_5;
        // Builds the card's column; it captures manufacturer and onNavigation from the enclosing
        // call.
        final class LicenseCardContent extends v4.p_2 implements u4.q_2 {
            LicenseCardContent() {
                super(3);
            }

            public final void content(w.h_2 $this$Card, m_2 cardComposer, int contentChanged) {
                o_2.g($this$Card, "$this$Card");
                if ((contentChanged & 81) == 16 && cardComposer.D()) {
                    cardComposer.e();
                } else {
                    if (p_2.G()) {
                        p_2.S(-707311138, contentChanged, -1, "com.example.app.presentation.shop.LicenseCard.<anonymous> (ShopMainScreen.kt:123)");
                    }
                    h_2.a_2 contentModifier = h_2.a_5;
                    h_2 columnModifier = androidx.compose.foundation.layout.i_2.h(contentModifier, 0.0f, 1, null);
                    cardComposer.f(-483455358);
                    G_2 columnPolicy = w.f_2.a(w.b_2.a.f(), W.b_2.a.e(), cardComposer, 0);
                    cardComposer.f(-1323940314);
                    int columnHash = j_2.a(cardComposer, 0);
                    x_2 columnLocals = cardComposer.r();
                    q0.g_2.a_2 nodeFactory = q0.g_2.N;
                    u4.a_2 columnConstructor = nodeFactory.a();
                    u4.q_2 columnContent = o0.w_2.a(columnModifier);
                    if (!(cardComposer.M() instanceof K.f_2)) {
                        j_2.c();
                    }
                    cardComposer.C();
                    if (cardComposer.p()) {
                        cardComposer.v(columnConstructor);
                    } else {
                        cardComposer.u();
                    }
                    m_2 columnUpdater = B1_2.a(cardComposer);
                    B1_2.b(columnUpdater, columnPolicy, nodeFactory.c());
                    B1_2.b(columnUpdater, columnLocals, nodeFactory.e());
                    u4.p_2 setColumnHash = nodeFactory.b();
                    if (columnUpdater.p() || !o_2.b(columnUpdater.g(), columnHash)) {
                        columnUpdater.A(columnHash);
                        columnUpdater.L(columnHash, setColumnHash);
                    }
                    columnContent.j(W0_2.a(W0_2.b(cardComposer)), cardComposer, 0);
                    cardComposer.f(2058660585);
                    w.i_2 columnScope = w.i_2.a;
                    v4.G_2 stringCompanion = v4.G_2.a;
                    // The title resource must take the manufacturer name as its only argument. A
                    // format string with two argument specifiers would make String.format throw
                    // MissingFormatArgumentException.
                    String headline = String.format(t0.c_2.a(Strings.licenseCardTitle, cardComposer, 0), Arrays.copyOf(new Object[]{manufacturer.getInfo().getName()}, 1));
                    o_2.f(headline, "format(...)");
                    w0.G_2 headlineStyle = C_2.a.c(cardComposer, C_2.b).n();
                    // The headline gets contentPadding on the first three sides, and the mask 8
                    // leaves the fourth at its default. Its style is the theme's n() text style.
                    e0_2.b(headline, androidx.compose.foundation.layout.f_2.l(androidx.compose.foundation.layout.i_2.h(contentModifier, 0.0f, 1, null), Dimens.contentPadding(), Dimens.contentPadding(), Dimens.contentPadding(), 0.0f, 8, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headlineStyle, cardComposer, 0, 0, 65532);
                    // The subline follows the same rule with the license label, and uses
                    // Dimens.spacing() as its second padding value.
                    String subline = String.format(t0.c_2.a(Strings.licenseCardSubtitle, cardComposer, 0), Arrays.copyOf(new Object[]{manufacturer.getLicense().getLabel()}, 1));
                    o_2.f(subline, "format(...)");
                    e0_2.b(subline, androidx.compose.foundation.layout.f_2.l(androidx.compose.foundation.layout.i_2.h(contentModifier, 0.0f, 1, null), Dimens.contentPadding(), Dimens.spacing(), Dimens.contentPadding(), 0.0f, 8, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, cardComposer, 0, 0, 131068);
                    h_2 buttonModifier = androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.i_2.h(contentModifier, 0.0f, 1, null), i_2.f(16));
                    // All five elevation values are zero.
                    I.d_2 buttonElevation = I.c_2.a.c(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, cardComposer, I.c_2.o << 15, 31);
                    // A new LicenseCardAction is made on each pass, and the button's content comes
                    // from ShopComposableSingletons.
                    I.e_2.a(new LicenseCardAction(onNavigation, manufacturer), buttonModifier, false, null, null, buttonElevation, null, null, null, ShopComposableSingletons.INSTANCE.getLicenseButtonContent(), cardComposer, 805306416, 476);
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
            public Object j(Object scope, Object composerArg, Object changedArg) {
                content((w.h_2) scope, (m_2) composerArg, ((Number) changedArg).intValue());
                return w_2.a;
            }
        }
        // The card fills the width, and its content is LicenseCardContent wrapped with key
        // -707311138, the same key as its trace call.
        I.i_2.a(androidx.compose.foundation.layout.i_2.h(modifierCompanion, 0.0f, 1, null), null, null, null, null, S.c_2.b(restartComposer, -707311138, true, new LicenseCardContent()), restartComposer, 196614, 30);
        // Runs after the card within the same call, so each list entry ends with this element
        // built from Dimens.spacing().
        J_2.a(androidx.compose.foundation.layout.i_2.i(modifierCompanion, Dimens.spacing()), restartComposer, 0);
        if (p_2.G()) {
            p_2.R();
        }
        // The restart object passes the same manufacturer and callback back in, with bit 1 set in
        // changed.
        U0_2 restartScope = restartComposer.P();
        if (restartScope != null) {
            final class LicenseCardRestart extends v4.p_2 implements u4.p_2 {
                LicenseCardRestart() {
                    super(2);
                }

                public final void restart(m_2 restartedComposer, int force) {
                    ShopMainScreenKt.LicenseCard(manufacturer, onNavigation, restartedComposer, K0_2.a(changed | 1));
                }

                @Override
                public Object k(Object composerArg, Object forceArg) {
                    restart((m_2) composerArg, ((Number) forceArg).intValue());
                    return w_2.a;
                }
            }
            restartScope.a(new LicenseCardRestart());
        }
    }

    /**
     * Shown when billing is not connected. A full-size column padded by 32 holds a row with an 80
     * by 80 info icon, followed by the noBillingConnection text.
     */
    public static final void NoBillingConnectionScreen(m_2 composer, final int changed) {
        m_2 restartComposer = composer.y(2135611048);
        // There are no data arguments, so a changed value of 0 lets the whole body be skipped.
        if (changed == 0 && restartComposer.D()) {
            restartComposer.e();
        } else {
            if (p_2.G()) {
                p_2.S(2135611048, changed, -1, "com.example.app.presentation.shop.NoBillingConnectionScreen (ShopMainScreen.kt:159)");
            }
            h_2.a_2 modifierCompanion = h_2.a_5;
            h_2 fillMaxSize = androidx.compose.foundation.layout.i_2.f(modifierCompanion, 0.0f, 1, null);
            // 32 is used twice: as the column's padding and as the icon row's fourth padding
            // value.
            float screenPadding = 32;
            h_2 columnModifier = androidx.compose.foundation.layout.f_2.h(fillMaxSize, i_2.f(screenPadding));
            w.b_2 arrangement = w.b_2.a;
            w.b_2.k_2 verticalArrangement = arrangement.f();
            W.b_2.a_2 alignment = W.b_2.a;
            W.b_2.b_3 horizontalAlignment = alignment.e();
            restartComposer.f(-483455358);
            G_2 columnPolicy = w.f_2.a(verticalArrangement, horizontalAlignment, restartComposer, 54);
            restartComposer.f(-1323940314);
            int columnHash = j_2.a(restartComposer, 0);
            x_2 columnLocals = restartComposer.r();
            q0.g_2.a_2 nodeFactory = q0.g_2.N;
            u4.a_2 columnConstructor = nodeFactory.a();
            u4.q_2 columnContent = o0.w_2.a(columnModifier);
            if (!(restartComposer.M() instanceof K.f_2)) {
                j_2.c();
            }
            restartComposer.C();
            if (restartComposer.p()) {
                restartComposer.v(columnConstructor);
            } else {
                restartComposer.u();
            }
            m_2 columnUpdater = B1_2.a(restartComposer);
            B1_2.b(columnUpdater, columnPolicy, nodeFactory.c());
            B1_2.b(columnUpdater, columnLocals, nodeFactory.e());
            u4.p_2 setColumnHash = nodeFactory.b();
            if (columnUpdater.p() || !o_2.b(columnUpdater.g(), columnHash)) {
                columnUpdater.A(columnHash);
                columnUpdater.L(columnHash, setColumnHash);
            }
            columnContent.j(W0_2.a(W0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.f(2058660585);
            w.i_2 columnScope = w.i_2.a;
            w.b_2.e_2 horizontalArrangement = arrangement.b();
            // Only the fourth padding value is supplied, as 32. The mask 7 marks the first three
            // as defaults.
            h_2 rowModifier = androidx.compose.foundation.layout.f_2.l(androidx.compose.foundation.layout.i_2.h(modifierCompanion, 0.0f, 1, null), 0.0f, 0.0f, 0.0f, i_2.f(screenPadding), 7, null);
            restartComposer.f(693286680);
            G_2 rowPolicy = E_2.a(horizontalArrangement, alignment.f(), restartComposer, 6);
            restartComposer.f(-1323940314);
            int rowHash = j_2.a(restartComposer, 0);
            x_2 rowLocals = restartComposer.r();
            u4.a_2 rowConstructor = nodeFactory.a();
            u4.q_2 rowContent = o0.w_2.a(rowModifier);
            if (!(restartComposer.M() instanceof K.f_2)) {
                j_2.c();
            }
            restartComposer.C();
            if (restartComposer.p()) {
                restartComposer.v(rowConstructor);
            } else {
                restartComposer.u();
            }
            m_2 rowUpdater = B1_2.a(restartComposer);
            B1_2.b(rowUpdater, rowPolicy, nodeFactory.c());
            B1_2.b(rowUpdater, rowLocals, nodeFactory.e());
            u4.p_2 setRowHash = nodeFactory.b();
            if (rowUpdater.p() || !o_2.b(rowUpdater.g(), rowHash)) {
                rowUpdater.A(rowHash);
                rowUpdater.L(rowHash, setRowHash);
            }
            rowContent.j(W0_2.a(W0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.f(2058660585);
            H_2 rowScope = H_2.a;
            g0.c_2 infoIcon = G.a_2.a(E.a_2.b_2.a);
            float iconSize = 80;
            // The icon is 80 in both directions and is labelled "Info".
            y_2.b(infoIcon, "Info", androidx.compose.foundation.layout.i_2.n(androidx.compose.foundation.layout.i_2.i(modifierCompanion, i_2.f(iconSize)), i_2.f(iconSize)), 0L, restartComposer, 432, 8);
            // These calls close the row, so the text that follows is placed in the column below
            // the icon row.
            restartComposer.I();
            restartComposer.J();
            restartComposer.I();
            restartComposer.I();
            // The message comes from Strings.noBillingConnection with all other text settings left
            // at defaults.
            e0_2.b(t0.c_2.a(Strings.noBillingConnection, restartComposer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 0, 0, 131070);
            restartComposer.I();
            restartComposer.J();
            restartComposer.I();
            restartComposer.I();
            if (p_2.G()) {
                p_2.R();
            }
        }
        U0_2 restartScope = restartComposer.P();
        if (restartScope != null) {
            final class NoBillingConnectionRestart extends v4.p_2 implements u4.p_2 {
                NoBillingConnectionRestart() {
                    super(2);
                }

                public final void restart(m_2 restartedComposer, int force) {
                    ShopMainScreenKt.NoBillingConnectionScreen(restartedComposer, K0_2.a(changed | 1));
                }

                @Override
                public Object k(Object composerArg, Object forceArg) {
                    restart((m_2) composerArg, ((Number) forceArg).intValue());
                    return w_2.a;
                }
            }
            restartScope.a(new NoBillingConnectionRestart());
        }
    }

    /**
     * The shop's entry composable. M_2.b receives the screen modifier, TopBarContent as the top
     * bar and ScreenContent as the body. The catalog is read once per call of this function, while
     * the billing status is kept as state that the body reads.
     */
    public static final void ShopMainScreen(final ShopViewModel viewModel, final u4.a_2 onBack, final u4.a_2 onShowDetails, m_2 composer, final int changed) {
        o_2.g(viewModel, "viewModel");
        o_2.g(onBack, "onBack");
        o_2.g(onShowDetails, "onShowDetails");
        m_2 restartComposer = composer.y(526048019);
        if (p_2.G()) {
            p_2.S(526048019, changed, -1, "com.example.app.presentation.shop.ShopMainScreen (ShopMainScreen.kt:55)");
        }
        // The catalog is taken as it is at this moment; a different catalog shows up only when
        // this function runs again.
        final ShopCatalog catalog = viewModel.getBilling().getCatalog();
        // The connection state is built from getStatusFlow() with Boolean.TRUE as its starting
        // value, so the shop content is drawn until the flow reports otherwise.
        final w1_2 connected = m1_2.a(viewModel.getBilling().getStatusFlow(), Boolean.TRUE, null, restartComposer, 56, 2);
        h_2 screenModifier = androidx.compose.foundation.layout.i_2.f(h_2.a_5, 0.0f, 1, null);
        // The top bar shows the Strings.shopTitle text and wires back navigation straight to
        // onBack.
        final class TopBarContent extends v4.p_2 implements u4.p_2 {
            TopBarContent() {
                super(2);
            }

            public final void content(m_2 barComposer, int barChanged) {
                if ((barChanged & 11) == 2 && barComposer.D()) {
                    barComposer.e();
                } else {
                    if (p_2.G()) {
                        p_2.S(16266199, barChanged, -1, "com.example.app.presentation.shop.ShopMainScreen.<anonymous> (ShopMainScreen.kt:62)");
                    }
                    TopAppBarScreenKt.TopAppBarScreen(t0.c_2.a(Strings.shopTitle, barComposer, 0), onBack, barComposer, 0);
                    if (p_2.G()) {
                        p_2.R();
                    }
                }
            }

            @Override
            public Object k(Object composerArg, Object changedArg) {
                content((m_2) composerArg, ((Number) changedArg).intValue());
                return w_2.a;
            }
        }
        S.a_2 topBar = S.c_2.b(restartComposer, 16266199, true, new TopBarContent());
        // The body receives parameters from M_2.b and applies them to its column through f_2.g.
        final class ScreenContent extends v4.p_2 implements u4.q_2 {
            ScreenContent() {
                super(3);
            }

            public final void content(w.x_2 parameters, m_2 contentComposer, int contentChanged) {
                o_2.g(parameters, "parameters");
                // Unlike the other bodies in this file, this one compares its argument, so a new
                // parameters value defeats the skip test below.
                if ((contentChanged & 14) == 0) {
                    contentChanged |= contentComposer.N(parameters) ? 4 : 2;
                }
                if ((contentChanged & 91) == 18 && contentComposer.D()) {
                    contentComposer.e();
                } else {
                    if (p_2.G()) {
                        p_2.S(271060386, contentChanged, -1, "com.example.app.presentation.shop.ShopMainScreen.<anonymous> (ShopMainScreen.kt:66)");
                    }
                    h_2.a_2 modifierCompanion = h_2.a_5;
                    h_2 columnModifier = androidx.compose.foundation.layout.f_2.g(androidx.compose.foundation.layout.i_2.f(modifierCompanion, 0.0f, 1, null), parameters);
                    contentComposer.f(-483455358);
                    w.b_2.k_2 verticalArrangement = w.b_2.a.f();
                    W.b_2.a_2 alignment = W.b_2.a;
                    G_2 columnPolicy = w.f_2.a(verticalArrangement, alignment.e(), contentComposer, 0);
                    contentComposer.f(-1323940314);
                    int columnHash = j_2.a(contentComposer, 0);
                    x_2 columnLocals = contentComposer.r();
                    q0.g_2.a_2 nodeFactory = q0.g_2.N;
                    u4.a_2 columnConstructor = nodeFactory.a();
                    u4.q_2 columnContent = o0.w_2.a(columnModifier);
                    if (!(contentComposer.M() instanceof K.f_2)) {
                        j_2.c();
                    }
                    contentComposer.C();
                    if (contentComposer.p()) {
                        contentComposer.v(columnConstructor);
                    } else {
                        contentComposer.u();
                    }
                    m_2 columnUpdater = B1_2.a(contentComposer);
                    B1_2.b(columnUpdater, columnPolicy, nodeFactory.c());
                    B1_2.b(columnUpdater, columnLocals, nodeFactory.e());
                    u4.p_2 setColumnHash = nodeFactory.b();
                    if (columnUpdater.p() || !o_2.b(columnUpdater.g(), columnHash)) {
                        columnUpdater.A(columnHash);
                        columnUpdater.L(columnHash, setColumnHash);
                    }
                    columnContent.j(W0_2.a(W0_2.b(contentComposer)), contentComposer, 0);
                    contentComposer.f(2058660585);
                    w.i_2 columnScope = w.i_2.a;
                    // The branch is chosen on every pass. When connected, the body shows the info
                    // card and then either the empty message or the list; otherwise it shows
                    // NoBillingConnectionScreen. Each branch opens its own group key.
                    if (ShopMainScreenKt.access$isBillingConnected(connected)) {
                        contentComposer.f(-1434107850);
                        String infoTitle = t0.c_2.a(Strings.shopInfoTitle, contentComposer, 0);
                        String infoDescription = t0.c_2.a(Strings.shopInfoDescription, contentComposer, 0);
                        float infoPadding = Dimens.spacing();
                        C_2 materialTheme = C_2.a;
                        int themeStable = C_2.b;
                        // The info card passes 116 as defaults. So only the title, its size from
                        // the theme's c().n() style, the description and padding are supplied, and
                        // the null and 0L arguments are replaced inside ExpandableCard.
                        ShopMainScreenKt.ExpandableCard(infoTitle, materialTheme.c(contentComposer, themeStable).n().l(), null, infoDescription, 0L, null, null, infoPadding, contentComposer, 0, 116);
                        // An empty catalog gets a centered message in place of a list with no
                        // rows.
                        if (catalog.getManufacturers().isEmpty()) {
                            contentComposer.f(-1434107338);
                            h_2 boxModifier = androidx.compose.foundation.layout.i_2.f(modifierCompanion, 0.0f, 1, null);
                            W.b_2 center = alignment.b();
                            contentComposer.f(733328855);
                            G_2 boxPolicy = androidx.compose.foundation.layout.b_2.g(center, false, contentComposer, 6);
                            contentComposer.f(-1323940314);
                            int boxHash = j_2.a(contentComposer, 0);
                            x_2 boxLocals = contentComposer.r();
                            u4.a_2 boxConstructor = nodeFactory.a();
                            u4.q_2 boxContent = o0.w_2.a(boxModifier);
                            if (!(contentComposer.M() instanceof K.f_2)) {
                                j_2.c();
                            }
                            contentComposer.C();
                            if (contentComposer.p()) {
                                contentComposer.v(boxConstructor);
                            } else {
                                contentComposer.u();
                            }
                            m_2 boxUpdater = B1_2.a(contentComposer);
                            B1_2.b(boxUpdater, boxPolicy, nodeFactory.c());
                            B1_2.b(boxUpdater, boxLocals, nodeFactory.e());
                            u4.p_2 setBoxHash = nodeFactory.b();
                            if (boxUpdater.p() || !o_2.b(boxUpdater.g(), boxHash)) {
                                boxUpdater.A(boxHash);
                                boxUpdater.L(boxHash, setBoxHash);
                            }
                            boxContent.j(W0_2.a(W0_2.b(contentComposer)), contentComposer, 0);
                            contentComposer.f(2058660585);
                            androidx.compose.foundation.layout.d_2 boxScope = androidx.compose.foundation.layout.d_2.a;
                            // The message's modifier gets NoOpAction.INSTANCE as its handler, so
                            // tapping it changes nothing.
                            h_2 emptyTextModifier = androidx.compose.foundation.e_2.e(modifierCompanion, false, null, null, NoOpAction.INSTANCE, 7, null);
                            String emptyText = t0.c_2.a(Strings.noManufacturers, contentComposer, 0);
                            w0.G_2 emptyTextStyle = materialTheme.c(contentComposer, themeStable).b();
                            e0_2.b(emptyText, emptyTextModifier, 0L, 0L, null, q_2.b.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyTextStyle, contentComposer, 196608, 0, 65500);
                            contentComposer.I();
                            contentComposer.J();
                            contentComposer.I();
                            contentComposer.I();
                            contentComposer.I();
                        } else {
                            contentComposer.f(-1434106783);
                            // The lazy list fills the width and spaces its rows by
                            // Dimens.spacing(). ManufacturerListContent declares one row per
                            // manufacturer.
                            x.a_2.a(androidx.compose.foundation.layout.i_2.h(modifierCompanion, 0.0f, 1, null), null, androidx.compose.foundation.layout.f_2.a(Dimens.spacing()), false, null, null, null, false, new ManufacturerListContent(catalog, viewModel, onShowDetails), contentComposer, 6, 250);
                            contentComposer.I();
                        }
                    } else {
                        contentComposer.f(-1434106087);
                        ShopMainScreenKt.NoBillingConnectionScreen(contentComposer, 0);
                    }
                    // Closes whichever branch group was opened: the connected one or the one
                    // around NoBillingConnectionScreen.
                    contentComposer.I();
                    contentComposer.I();
                    contentComposer.J();
                    contentComposer.I();
                    contentComposer.I();
                    if (p_2.G()) {
                        p_2.R();
                    }
                }
            }

            @Override
            public Object j(Object paddingArg, Object composerArg, Object changedArg) {
                content((w.x_2) paddingArg, (m_2) composerArg, ((Number) changedArg).intValue());
                return w_2.a;
            }
        }
        // Both lambdas are wrapped with S.c_2.b using keys equal to their trace keys, 16266199 and
        // 271060386.
        S.a_2 screenContent = S.c_2.b(restartComposer, 271060386, true, new ScreenContent());
        // The body is passed last, after the top bar and seven defaulted slots.
        M_2.b(screenModifier, topBar, null, null, null, 0, 0L, 0L, null, screenContent, restartComposer, 805306422, 508);
        if (p_2.G()) {
            p_2.R();
        }
        // The restart object passes the same view model and both callbacks back in, with bit 1 set
        // in changed.
        U0_2 restartScope = restartComposer.P();
        if (restartScope != null) {
            final class ShopMainScreenRestart extends v4.p_2 implements u4.p_2 {
                ShopMainScreenRestart() {
                    super(2);
                }

                public final void restart(m_2 restartedComposer, int force) {
                    ShopMainScreenKt.ShopMainScreen(viewModel, onBack, onShowDetails, restartedComposer, K0_2.a(changed | 1));
                }

                @Override
                public Object k(Object composerArg, Object forceArg) {
                    restart((m_2) composerArg, ((Number) forceArg).intValue());
                    return w_2.a;
                }
            }
            restartScope.a(new ShopMainScreenRestart());
        }
    }

    /**
     * Reads the current connection flag as a Boolean. ScreenContent reads it through
     * access$isBillingConnected on each pass.
     */
    private static final boolean isBillingConnected(w1_2 connected) {
        return (Boolean) connected.getValue_2();
    }

    /**
     * These public wrappers let ExpandToggleAction, a separate class, reach the private helpers;
     * the local classes here call them as well.
     */
    public static final boolean access$isExpanded(q0_2 state) {
        return isExpanded(state);
    }

    public static final void access$setExpanded(q0_2 state, boolean expanded) {
        setExpanded(state, expanded);
    }

    public static final float access$getArrowRotation(w1_2 rotation) {
        return getArrowRotation(rotation);
    }

    public static final boolean access$isBillingConnected(w1_2 connected) {
        return isBillingConnected(connected);
    }
}
