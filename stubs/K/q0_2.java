package K;

import androidx.compose.runtime.MutableState;

/** Stand-in for androidx.compose.runtime.MutableState under its renamed name, holding the real state. */
public final class q0_2 {
    private final MutableState state;

    q0_2(MutableState state) {
        this.state = state;
    }

    /** getValue */
    public Object getValue_2() {
        return state.getValue();
    }

    public void setValue(Object value) {
        state.setValue(value);
    }
}
