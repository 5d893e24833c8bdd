/*
 * Zero-argument function that MainViewModel's lazy delegate calls to get the CarSelector from
 * CarSelector.Companion.getInstance on first access.
 */
package app.ui;

import app.catalog.CarSelector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RepositoryFactory extends Lambda<CarSelector> implements Function0<CarSelector> {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    RepositoryFactory() {
        super(0);
    }

    @Override
    public final CarSelector invoke() {
        return CarSelector.Companion.getInstance();
    }
}
