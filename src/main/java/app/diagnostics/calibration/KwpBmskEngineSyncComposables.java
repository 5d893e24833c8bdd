package app.diagnostics.calibration;

import I.e0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Holder of the engine sync screen's button contents: the Run button finishes the sync, the
 * Cancel button asks to cancel it. Each content is one text label.
 */
public final class KwpBmskEngineSyncComposables {
    public static final KwpBmskEngineSyncComposables INSTANCE = new KwpBmskEngineSyncComposables();

    public static Function3 runButtonContent = S.c_2.c(-1409207161, false, new ButtonLabel(de.lorbetor.rallemex.R.string.buttonFinish));
    public static Function3 cancelButtonContent = S.c_2.c(1573301207, false, new ButtonLabel(de.lorbetor.rallemex.R.string.dismissLabel));

    public final Function3 getRunButtonContent() {
        return runButtonContent;
    }

    public final Function3 getCancelButtonContent() {
        return cancelButtonContent;
    }

    /** Button content showing the text of one string resource. */
    static final class ButtonLabel extends Lambda implements Function3 {
        private final int label;

        ButtonLabel(int label) {
            super(3);
            this.label = label;
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            K.m_2 c = (K.m_2) composer;
            if ((((Number) changed).intValue() & 81) == 16 && c.D()) {
                c.e();
            } else {
                e0_2.b(t0.c_2.a(label, c, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        }
    }
}
