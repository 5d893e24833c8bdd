package app.shop;

import I.e0_2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;

import h4.w_2;

import u4.p_2;
import u4.q_2;

import w.G_2;

/**
 * The fixed composable lambdas of the shop overview: the info card's expand icon and the label of
 * a license card's button.
 */
public final class ShopComposableSingletons {
    public static final ShopComposableSingletons INSTANCE = new ShopComposableSingletons();

    public static p_2 expandIconContent = S.c_2.c(-1418339101, false, ExpandIconContent.INSTANCE);
    public static q_2 licenseButtonContent = S.c_2.c(1723870482, false, LicenseButtonContent.INSTANCE);

    public final p_2 getExpandIconContent() {
        return expandIconContent;
    }

    public final q_2 getLicenseButtonContent() {
        return licenseButtonContent;
    }

    static final class ExpandIconContent extends v4.p_2 implements p_2 {
        static final ExpandIconContent INSTANCE = new ExpandIconContent();

        ExpandIconContent() {
            super(2);
        }

        public final void invoke(K.m_2 composer, int changed) {
            if ((changed & 11) == 2 && composer.D()) {
                composer.e();
            } else {
                I.y_2.b(InfoKt.getInfo(Icons.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
            }
        }

        @Override
        public Object k(Object composer, Object changed) {
            invoke((K.m_2) composer, ((Number) changed).intValue());
            return w_2.a;
        }
    }

    static final class LicenseButtonContent extends v4.p_2 implements q_2 {
        static final LicenseButtonContent INSTANCE = new LicenseButtonContent();

        LicenseButtonContent() {
            super(3);
        }

        public final void invoke(G_2 $this$Button, K.m_2 composer, int changed) {
            if ((changed & 81) == 16 && composer.D()) {
                composer.e();
            } else {
                e0_2.b(t0.c_2.a(de.lorbetor.rallemex.R.string.licenseButton, composer, 0), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
        }

        @Override
        public Object j(Object scope, Object composer, Object changed) {
            invoke((G_2) scope, (K.m_2) composer, ((Number) changed).intValue());
            return w_2.a;
        }
    }
}
