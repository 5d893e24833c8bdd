package h4;

/** Stand-in for kotlin.NoWhenBranchMatchedException under its renamed name. */
public class j_2 extends kotlin.NoWhenBranchMatchedException {
}
