package app.functional;

/**
 * Stand-in for the retry strategy of Iterate's library: from the last input and its result, the
 * next input, or null to stop.
 */
public interface Combiner {
    Object combine(Object value, Object result);
}
