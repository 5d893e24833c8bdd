/*
 * Single-method function from one object to another that may throw IOException.
 */
package app.functional;

import java.io.IOException;

public interface Mapper {
    Object apply(Object t) throws IOException;
}
