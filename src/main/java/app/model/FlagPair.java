/*
 * Holds two boolean flags fixed by the constructor and exposed only through isFirst and isSecond.
 */
package app.model;

public final class FlagPair {
    private boolean first;
    private boolean second;

    public final boolean isFirst() {
        return first;
    }

    public final boolean isSecond() {
        return second;
    }

    public FlagPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
