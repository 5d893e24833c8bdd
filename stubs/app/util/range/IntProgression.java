package app.util.range;

/** Stand-in for kotlin.ranges.IntProgression in a renamed package: first, last and step of an int walk. */
public class IntProgression extends kotlin.ranges.IntProgression {
    public IntProgression(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
