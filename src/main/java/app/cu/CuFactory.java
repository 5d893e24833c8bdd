package app.cu;

/**
 * Holder the car selector keeps beside its catalog; the catalog factory creates the readers.
 */
public final class CuFactory {
}
