package androidx.core.view;

/** Stand-in for androidx.core.view.NestedScrollingParent3 under its renamed name. */
public interface C_2 extends NestedScrollingParent3 {
}
