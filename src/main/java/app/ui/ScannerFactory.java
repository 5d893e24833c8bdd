/*
 * Zero-argument function that MainViewModel's lazy delegate calls on first access to build the
 * Elm327Chip returned by getScanner.
 */
package app.ui;

import app.elm327.Elm327Chip;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScannerFactory extends Lambda<Elm327Chip> implements Function0<Elm327Chip> {
    public static final ScannerFactory INSTANCE = new ScannerFactory();

    ScannerFactory() {
        super(0);
    }

    @Override
    public final Elm327Chip invoke() {
        return new Elm327Chip();
    }
}
