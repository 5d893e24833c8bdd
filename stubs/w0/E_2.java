package w0;

/** Stand-in for androidx.compose.ui.text.TextRange, boxed, under its renamed name: its packed value. */
public final class E_2 {
    public final long packedValue;

    E_2(long packedValue) {
        this.packedValue = packedValue;
    }
}
