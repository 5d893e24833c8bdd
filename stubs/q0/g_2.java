package q0;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Stand-in for androidx.compose.ui.node.ComposeUiNode under its renamed name: {@code N} is its companion. */
public final class g_2 {
    public static final a_2 N = new a_2();

    private g_2() {
    }

    /**
     * ComposeUiNode.Companion: a() Constructor, b() SetCompositeKeyHash, c() SetMeasurePolicy,
     * e() SetResolvedCompositionLocals, as the renamed function types.
     */
    public static final class a_2 {
        public u4.a_2 a() {
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            return constructor::invoke;
        }

        public u4.p_2 b() {
            return setter(ComposeUiNode.Companion.getSetCompositeKeyHash());
        }

        public u4.p_2 c() {
            return setter(ComposeUiNode.Companion.getSetMeasurePolicy());
        }

        public u4.p_2 e() {
            return setter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        }

        private static u4.p_2 setter(Function2 set) {
            return set::invoke;
        }
    }
}
