/*
 * Draws two gauges on a canvas inside a Compose composition: a horizontal bar split at a delimiter
 * into orange and green, and a partial ring split into orange, green and orange thirds. Each gauge
 * has text labels and a triangular marker for an integer value. Each function first folds its
 * parameters into a dirty bitmask with a three-bit slot per parameter, taking the caller's changed
 * bits or asking the composer. That mask helps decide whether drawing runs and whether the
 * remembered draw lambda is rebuilt. After the restart group ends, each function registers a
 * lambda that calls it again with the same arguments.
 */
package ui.gauge;

import I0.y_2;

import K.Composer;
import K.K0_2;
import K.U0_2;
import K.p_2;

import W.Modifier;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.compose.foundation.layout.i_2;

import c0.D1_2;
import c0.G1_2;
import c0.H_2;
import c0.Q_2;
import c0.T1_2;
import c0.V_2;
import c0.j0_2;
import c0.l0_2;
import c0.r0_2;
import c0.t0_2;

import e0.DrawScope;
import e0.f_2;

import kotlin.Unit;

import p4.c_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class GaugeWidgetKt {
    /**
     * Value, delimiter, min and max share one integer scale, and the bar maps min to its left end
     * and max to its right. Bits 4 and 8 of defaults replace minValue and maxValue with 0 and 100.
     * Every set defaults bit also fills that parameter's slot (6, 48, 384 and so on) without
     * asking the composer.
     */
    public static final void drawGaugeLinearTwoRanges(final int value, final int delimiter, int minValue, int maxValue, final String monValueText, final String delimiterValueText, final String maxValueText, final Modifier modifier, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(monValueText, "monValueText");
        Intrinsics.checkNotNullParameter(delimiterValueText, "delimiterValueText");
        Intrinsics.checkNotNullParameter(maxValueText, "maxValueText");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Composer composerImplStartRestartGroup = composer.startRestartGroup(844769858);
        // If the caller already put bits under 14, they are kept. Otherwise
        // composer.changed(value) gives 4 when the value differs from the stored one and 2 when it
        // is the same. The later parameters repeat this pattern, each shifted three bits further
        // left.
        int dirty = (defaults & 1) != 0 ? changed | 6 : (changed & 14) == 0 ? changed | (composerImplStartRestartGroup.changed(value) ? 4 : 2) : changed;
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImplStartRestartGroup.changed(delimiter) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImplStartRestartGroup.changed(minValue) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImplStartRestartGroup.changed(maxValue) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= composerImplStartRestartGroup.N(monValueText) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerImplStartRestartGroup.N(delimiterValueText) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= composerImplStartRestartGroup.N(maxValueText) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((29360128 & changed) == 0) {
            dirty |= composerImplStartRestartGroup.N(modifier) ? 8388608 : 4194304;
        }
        // The mask keeps bit 0 and two bits of every slot. 4793490 is exactly the sum of the
        // unchanged codes 2, 16, 128, 1024, 8192, 65536, 524288 and 4194304, and a defaulted slot
        // matches as well. So drawing runs whenever any parameter changed, bit 0 is set, or the
        // further composer check fails.
        if ((dirty & 23967451) == 4793490 && composerImplStartRestartGroup.D()) {
            composerImplStartRestartGroup.e();
        } else {
            // Defaults are resolved only inside the drawing branch. For example, defaults 12 gives
            // min 0 and max 100, whatever was passed.
            final int min = (defaults & 4) != 0 ? 0 : minValue;
            final int max = (defaults & 8) != 0 ? 100 : maxValue;
            if (p_2.G()) {
                p_2.S(844769858, dirty, -1, "com.example.dashboard.gui.widgets.GaugeLinearTwoRanges (GaugeWidget.kt:421)");
            }
            Modifier modifierI = i_2.i(i_2.h(modifier, 0.0F, 1, null), I0.i_2.f(58));
            composerImplStartRestartGroup.f(-1046841702);
            // The draw lambda is rebuilt only when one of its inputs changed.
            boolean invalid = ((dirty & 14) == 4) | ((dirty & 112) == 32) | ((dirty & 7168) == 2048) | ((dirty & 896) == 256) | ((57344 & dirty) == 16384) | ((458752 & dirty) == 131072) | ((dirty & 3670016) == 1048576);
            Object objRememberedValue = composerImplStartRestartGroup.g();
            if (invalid || objRememberedValue == Composer.a.a()) {
                final class LinearGaugeDrawing extends Lambda implements Function1 {
                    LinearGaugeDrawing() {
                        super(1);
                    }

                    /**
                     * Draws in a fixed order: the two-colour bar, then the three labels through
                     * the platform canvas, then the marker, so later drawing lies on top.
                     */
                    public final void drawLinearGauge(DrawScope drawScope) {
                        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                        j0_2 composeCanvas = drawScope.Z().a();
                        float width = b0.l_2.i(drawScope.Z().c());
                        b0.l_2.g(drawScope.Z().c());
                        long greenColor = t0_2.d(4281896508L);
                        long orangeColor = t0_2.d(4294278144L);
                        // Orange when value is below delimiter and green otherwise. Only the
                        // marker is drawn with this colour.
                        long markerColor = value < delimiter || value < delimiter ? orangeColor : greenColor;
                        D1_2 markerPaint = Q_2.a();
                        markerPaint.m(greenColor);
                        float lineY = drawScope.Q0(y_2.f(28));
                        // Pixels per unit of the scale. For example, width 300, min 0 and max 100
                        // give 3, so delimiter 40 lands at x 120 and value 70 at x 210.
                        float stepWidth = width / (max - min);
                        float delimiterX = stepWidth * (delimiter - min);
                        long lineStart = b0.g_2.a(0.0F, lineY);
                        long delimiterPoint = b0.g_2.a(delimiterX, lineY);
                        float lineWidthDp = 8;
                        float lineWidth = drawScope.R(I0.i_2.f(lineWidthDp));
                        T1_2.a_2 strokeCaps = T1_2.a;
                        int lineCap = strokeCaps.a();
                        float valueX = stepWidth * (value - min);
                        // Below the delimiter the line is orange, above it green.
                        f_2.i(drawScope, orangeColor, lineStart, delimiterPoint, lineWidth, lineCap, null, 0.0F, null, 0, 480, null);
                        // The green segment runs from the delimiter to the right edge, with the
                        // same width and cap as the orange one.
                        f_2.i(drawScope, greenColor, b0.g_2.a(delimiterX, lineY), b0.g_2.a(width, lineY), drawScope.R(I0.i_2.f(lineWidthDp)),
                                strokeCaps.a(), null, 0.0F, null, 0, 480, null);
                        Canvas canvasNativeCanvas = H_2.d(composeCanvas);
                        float minTextY = drawScope.Q0(y_2.f(18));
                        Paint frameworkPaint = Q_2.a().q();
                        frameworkPaint.setAntiAlias(true);
                        frameworkPaint.setTextSize(drawScope.Q0(y_2.f(18)));
                        frameworkPaint.setTextAlign(Paint.Align.LEFT);
                        r0_2.a_2 colors = r0_2.b;
                        frameworkPaint.setColor(t0_2.k(colors.f()));
                        // The minimum label is left-aligned at x 0 so it starts at the left end of
                        // the bar. All three labels share one baseline height.
                        canvasNativeCanvas.drawText(monValueText, 0.0F, minTextY, frameworkPaint);
                        Canvas canvasNativeCanvas2 = H_2.d(composeCanvas);
                        float delimiterTextY = drawScope.Q0(y_2.f(18));
                        Paint frameworkPaint2 = Q_2.a().q();
                        frameworkPaint2.setAntiAlias(true);
                        frameworkPaint2.setTextSize(drawScope.Q0(y_2.f(18)));
                        frameworkPaint2.setTextAlign(Paint.Align.CENTER);
                        frameworkPaint2.setColor(t0_2.k(colors.f()));
                        // Centred on delimiterX, so this label sits over the point where the
                        // colours meet.
                        canvasNativeCanvas2.drawText(delimiterValueText, delimiterX, delimiterTextY, frameworkPaint2);
                        Canvas canvasNativeCanvas3 = H_2.d(composeCanvas);
                        float maxTextY = drawScope.Q0(y_2.f(18));
                        Paint frameworkPaint3 = Q_2.a().q();
                        frameworkPaint3.setAntiAlias(true);
                        frameworkPaint3.setTextSize(drawScope.Q0(y_2.f(18)));
                        frameworkPaint3.setTextAlign(Paint.Align.RIGHT);
                        frameworkPaint3.setColor(t0_2.k(colors.f()));
                        // Right-aligned at width, so the text ends at the bar's right end.
                        canvasNativeCanvas3.drawText(maxValueText, width, maxTextY, frameworkPaint3);
                        // The marker's apex is offset from lineY rather than drawn on the line
                        // itself.
                        float markerTop = lineY + drawScope.R(I0.i_2.f(4));
                        int widthPx = (int) width;
                        // Ticks step one unit of range at a time, so a range wider than the width
                        // in pixels still gives one tick per unit.
                        int step = 1;
                        if (step <= 0) {
                            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
                        }
                        int index = 0;
                        // position walks 0, step, 2 * step and so on until it equals last, while
                        // index counts ticks from 0 at min. Only the tick whose index equals
                        // value - min draws the marker, so a value below min or past max draws
                        // none.
                        int last = c_2.b(0, max - min, step);
                        if (last >= 0) {
                            int position = 0;
                            while (true) {
                                int nextIndex = index + 1;
                                markerPaint.m(greenColor);
                                // For example, min 10 and value 35 match at index 25, which is the
                                // 26th pass of the loop.
                                if (index == value - min) {
                                    markerPaint.m(markerColor);
                                    G1_2 markerPath = V_2.a();
                                    markerPath.d(valueX, markerTop);
                                    // The triangle has its apex at (valueX, markerTop) and a base
                                    // 50 px wide, 50 px lower. These are fixed pixel numbers,
                                    // unlike the other sizes, which pass through the draw scope.
                                    float markerBottom = 50.0F + markerTop;
                                    markerPath.m(25.0F + valueX, markerBottom);
                                    markerPath.m(-25.0F + valueX, markerBottom);
                                    markerPath.close();
                                    composeCanvas.p(markerPath, markerPaint);
                                }
                                if (position == last) {
                                    return;
                                }
                                position += step;
                                index = nextIndex;
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object obj) {
                        drawLinearGauge((DrawScope) obj);
                        return Unit.INSTANCE;
                    }
                }
                LinearGaugeDrawing drawing = new LinearGaugeDrawing();
                composerImplStartRestartGroup.A(drawing);
                objRememberedValue = drawing;
            }
            // Holds either the freshly built lambda or the one remembered from an earlier pass. It
            // is handed to the canvas call below together with the derived modifier.
            Function1 onDraw = (Function1) objRememberedValue;
            composerImplStartRestartGroup.I();
            t.i_2.a(modifierI, onDraw, composerImplStartRestartGroup, 0);
            if (p_2.G()) {
                p_2.R();
            }
            // Writes the resolved bounds back so the restart lambda captures them. When the
            // drawing branch is bypassed, the caller's raw arguments are kept instead.
            maxValue = max;
            minValue = min;
        }
        // Final copies are needed because minValue and maxValue are reassigned above, and the
        // local class below may only capture effectively final variables.
        final int finalMinValue = minValue;
        final int finalMaxValue = maxValue;
        // When this returns null, no restart lambda is registered.
        U0_2 recomposeScopeEndRestartGroup = composerImplStartRestartGroup.P();
        if (recomposeScopeEndRestartGroup != null) {
            final class LinearGaugeRecompose extends Lambda implements Function2 {
                LinearGaugeRecompose() {
                    super(2);
                }

                public final void recomposeLinearGauge(Composer composer2, int ignoredChanged) {
                    // Calls back with the captured arguments and the original changed bits with
                    // bit 0 set, passed through K0_2.a. The composer's own changed value is
                    // ignored.
                    GaugeWidgetKt.drawGaugeLinearTwoRanges(value, delimiter, finalMinValue, finalMaxValue, monValueText, delimiterValueText, maxValueText, modifier, composer2, K0_2.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    recomposeLinearGauge((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            recomposeScopeEndRestartGroup.a(new LinearGaugeRecompose());
        }
    }

    /**
     * Here value selects a tick on the ring rather than a position on a scale. Values 30 to 59
     * give a green marker and any other value gives orange. There is no defaults parameter, so
     * every slot comes from changed or from the composer.
     */
    public static final void drawGaugeThreeRanges(final int value, final String textDescription, final String textValue, final String textUnits, final Modifier modifier, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(textDescription, "textDescription");
        Intrinsics.checkNotNullParameter(textValue, "textValue");
        Intrinsics.checkNotNullParameter(textUnits, "textUnits");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Composer composerImplStartRestartGroup = composer.startRestartGroup(-2002940812);
        // Uses the same slot scheme as the bar gauge, with five slots under 14, 112, 896, 7168 and
        // 57344.
        int dirty = (changed & 14) == 0 ? changed | (composerImplStartRestartGroup.changed(value) ? 4 : 2) : changed;
        if ((changed & 112) == 0) {
            dirty |= composerImplStartRestartGroup.N(textDescription) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composerImplStartRestartGroup.N(textValue) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= composerImplStartRestartGroup.N(textUnits) ? 2048 : 1024;
        }
        if ((changed & 57344) == 0) {
            dirty |= composerImplStartRestartGroup.N(modifier) ? 16384 : 8192;
        }
        // 9362 is the sum of the unchanged codes 2, 16, 128, 1024 and 8192. So drawing is bypassed
        // only when every parameter reads as unchanged, bit 0 is clear and the composer check
        // passes.
        if ((46811 & dirty) == 9362 && composerImplStartRestartGroup.D()) {
            composerImplStartRestartGroup.e();
        } else {
            if (p_2.G()) {
                p_2.S(-2002940812, dirty, -1, "com.example.dashboard.gui.widgets.GaugeThreeRanges (GaugeWidget.kt:285)");
            }
            Modifier modifierB = androidx.compose.foundation.c_2.b(modifier, r0_2.b.b(), null, 2, null);
            composerImplStartRestartGroup.f(99945444);
            // The draw lambda is rebuilt only when one of its inputs changed.
            boolean invalid = ((dirty & 14) == 4) | ((dirty & 112) == 32) | ((dirty & 896) == 256) | ((dirty & 7168) == 2048);
            Object objRememberedValue = composerImplStartRestartGroup.g();
            if (invalid || objRememberedValue == Composer.a.a()) {
                final class ThreeRangeGaugeDrawing extends Lambda implements Function1 {
                    ThreeRangeGaugeDrawing() {
                        super(1);
                    }

                    /**
                     * Draws three arcs that fill the full width and height from the top-left
                     * corner, then three texts stacked at the centre, then walks the tick angles
                     * to place the marker.
                     */
                    public final void drawThreeRangeGauge(DrawScope drawScope) {
                        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                        float startAngle = 135.0F;
                        int sweepAngle = 275;
                        int tickAngle = -45;
                        int tickStep = 3;
                        j0_2 composeCanvas = drawScope.Z().a();
                        float width = b0.l_2.i(drawScope.Z().c());
                        float height = b0.l_2.g(drawScope.Z().c());
                        float centerX = width / 2.0F;
                        float centerY = height / 2.0F;
                        b0.g_2.a(centerX, centerY);
                        long topLeft = b0.g_2.a(0.0F, 0.0F);
                        long greenColor = t0_2.d(4281896508L);
                        long orangeColor = t0_2.d(4294278144L);
                        long markerColor;
                        // For example, value 45 gives green, while 29 and 60 both give orange.
                        if (value < 30 || value >= 60) {
                            markerColor = orangeColor;
                        } else {
                            markerColor = greenColor;
                        }
                        D1_2 markerPaint = Q_2.a();
                        markerPaint.m(greenColor);
                        long arcSize = b0.m_2.a(width, height);
                        T1_2.a_2 strokeCaps;
                        e0.m_2 outerStroke = new e0.m_2(50.0F, 0.0F, (strokeCaps = T1_2.a).b(), 0, null, 24, null);
                        e0.m_2 middleStroke = new e0.m_2(50.0F, 0.0F, strokeCaps.a(), 0, null, 24, null);
                        // The arc is split into three equal parts: orange, green, orange.
                        int segment = sweepAngle / 3;
                        // Integer division makes 275 / 3 equal 91, so the three arcs cover 273 of
                        // the 275 degrees and end at 135 + 273 = 408 degrees.
                        float segmentSweep = segment;
                        f_2.d(drawScope, orangeColor, startAngle, segmentSweep, false, topLeft, arcSize, 0.0F, outerStroke, null, 0, 832, null);
                        // The third part starts two segments on, at 135 + 182 = 317 degrees, and
                        // uses the same outer stroke as the first.
                        f_2.d(drawScope, orangeColor, startAngle + segment * 2, segmentSweep, false, topLeft, arcSize, 0.0F, outerStroke, null, 0, 832, null);
                        // The green middle part starts at 226 degrees. It is drawn after both
                        // orange parts, so it lies over them where their strokes meet.
                        f_2.d(drawScope, greenColor, startAngle + segmentSweep, segmentSweep, false, topLeft, arcSize, 0.0F, middleStroke, null, 0, 832, null);
                        Canvas canvasNativeCanvas = H_2.d(composeCanvas);
                        float half = 2;
                        float textX = width / half;
                        float textY = height / half;
                        Paint frameworkPaint = Q_2.a().q();
                        frameworkPaint.setAntiAlias(true);
                        frameworkPaint.setTextSize(drawScope.Q0(y_2.f(18)));
                        Paint.Align align = Paint.Align.CENTER;
                        frameworkPaint.setTextAlign(align);
                        r0_2.a_2 colors = r0_2.b;
                        frameworkPaint.setColor(t0_2.k(colors.f()));
                        // The description sits 120 px above the centre, the value at the centre in
                        // double-size text, and the units 70 px below. All three are centred on
                        // width / 2.
                        canvasNativeCanvas.drawText(textDescription, textX, textY - 120, frameworkPaint);
                        Canvas canvasNativeCanvas2 = H_2.d(composeCanvas);
                        Paint frameworkPaint2 = Q_2.a().q();
                        frameworkPaint2.setAntiAlias(true);
                        frameworkPaint2.setTextSize(drawScope.Q0(y_2.f(36)));
                        frameworkPaint2.setTextAlign(align);
                        frameworkPaint2.setColor(t0_2.k(colors.f()));
                        canvasNativeCanvas2.drawText(textValue, textX, textY, frameworkPaint2);
                        Canvas canvasNativeCanvas3 = H_2.d(composeCanvas);
                        Paint frameworkPaint3 = Q_2.a().q();
                        frameworkPaint3.setAntiAlias(true);
                        frameworkPaint3.setTextSize(drawScope.Q0(y_2.f(18)));
                        frameworkPaint3.setTextAlign(align);
                        frameworkPaint3.setColor(t0_2.k(colors.f()));
                        canvasNativeCanvas3.drawText(textUnits, textX, 70 + textY, frameworkPaint3);
                        // Tick angles run from -45 toward 230 in steps of 3 degrees, while index
                        // counts ticks from 0 at -45.
                        int endAngle = tickAngle + sweepAngle;
                        if (tickStep <= 0) {
                            throw new IllegalArgumentException("Step must be positive, was: " + tickStep + ".");
                        }
                        // last bounds the loop. If it falls below the start angle, the loop is
                        // skipped and no marker is drawn.
                        int last = c_2.b(tickAngle, endAngle, tickStep);
                        if (tickAngle <= last) {
                            int index = 0;
                            while (true) {
                                int nextIndex = index + 1;
                                markerPaint.m(greenColor);
                                composeCanvas.j();
                                l0_2.b(composeCanvas, tickAngle, centerX, centerY);
                                // The marker goes on the tick whose index equals value. For
                                // example, value 30 is reached at tickAngle -45 + 30 * 3 = 45. A
                                // negative value never matches, so no marker is drawn.
                                if (index == value) {
                                    markerPaint.m(markerColor);
                                    G1_2 markerPath = V_2.a();
                                    // The apex is at x 25 and the 100 px tall base is at x 115,
                                    // both at the centre height, in the canvas coordinates current
                                    // at this point in the loop.
                                    markerPath.d(25.0F, textY);
                                    float markerHalfHeight = 50;
                                    markerPath.m(115.0F, textY + markerHalfHeight);
                                    markerPath.m(115.0F, textY - markerHalfHeight);
                                    markerPath.close();
                                    composeCanvas.p(markerPath, markerPaint);
                                }
                                composeCanvas.i();
                                if (tickAngle == last) {
                                    return;
                                }
                                tickAngle += tickStep;
                                index = nextIndex;
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object obj) {
                        drawThreeRangeGauge((DrawScope) obj);
                        return Unit.INSTANCE;
                    }
                }
                ThreeRangeGaugeDrawing drawing = new ThreeRangeGaugeDrawing();
                composerImplStartRestartGroup.A(drawing);
                objRememberedValue = drawing;
            }
            Function1 onDraw = (Function1) objRememberedValue;
            composerImplStartRestartGroup.I();
            t.i_2.a(modifierB, onDraw, composerImplStartRestartGroup, 0);
            if (p_2.G()) {
                p_2.R();
            }
        }
        U0_2 recomposeScopeEndRestartGroup = composerImplStartRestartGroup.P();
        if (recomposeScopeEndRestartGroup != null) {
            final class ThreeRangeGaugeRecompose extends Lambda implements Function2 {
                ThreeRangeGaugeRecompose() {
                    super(2);
                }

                public final void recomposeThreeRangeGauge(Composer composer2, int ignoredChanged) {
                    // Calls back with the captured arguments and changed with bit 0 set, passed
                    // through K0_2.a, drawing into the composer the restart supplies.
                    GaugeWidgetKt.drawGaugeThreeRanges(value, textDescription, textValue, textUnits, modifier, composer2, K0_2.a(changed | 1));
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    recomposeThreeRangeGauge((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            recomposeScopeEndRestartGroup.a(new ThreeRangeGaugeRecompose());
        }
    }
}
