package x;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/**
 * Stand-in for androidx.compose.foundation.lazy.LazyDslKt under its renamed name: {@code a} is
 * LazyColumn. The content gets the real list scope wrapped in its stand-in, as it casts it.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior,
            boolean userScrollEnabled, u4.l_2 content, K.m_2 composer, int changed, int defaults) {
        LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
                flingBehavior, userScrollEnabled, (LazyListScope scope) -> {
                    content.n(new x_2(scope));
                    return Unit.INSTANCE;
                }, composer, changed, defaults);
    }
}
