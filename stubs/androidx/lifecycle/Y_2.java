package androidx.lifecycle;

/** Stand-in for androidx.lifecycle.ViewModel under its renamed name. */
public abstract class Y_2 extends ViewModel {
}
