package app.functional;

import java.io.IOException;

public abstract class Iterate {

    /**
     * Applies the mapper to the value; while depth remains, the combiner turns the
     * current value and result into the next value, stopping early when it returns null.
     */
    public static Object iterate(int depth, Object value, Mapper mapper, Combiner combiner) throws IOException {
        // Mapper runs max(depth, 1) times unless the combiner returns null first. Depth 2 gives
        // two mapper and two combiner calls, and the last combined value is unused.
        Object result = null;
        while (true) {
            if (depth < 1) {
                result = mapper.apply(value);
                break;
            }
            result = mapper.apply(value);
            value = combiner.combine(value, result);
            if (value == null || --depth < 1) {
                break;
            }
        }
        return result;
    }
}
