/*
 * Supplies WrappedService objects: each get call reads a Context and a service from the two
 * providers given at construction and builds a new WrappedService through newInstance, while
 * create is only a static shortcut for the constructor.
 */
package factory;

import android.content.Context;

import R1.Factory;
import g4.Provider;

public final class PairProviderFactory implements Factory {
    private final Provider contextProvider;
    private final Provider serviceProvider;

    @Override
    public WrappedService get() {
        WrappedService service = newInstance((Context) contextProvider.get(), serviceProvider.get());

        return service;
    }

    public PairProviderFactory( Provider contextProvider,  Provider serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider    = serviceProvider;
    }

    public static PairProviderFactory create( Provider contextProvider,  Provider serviceProvider) {
        return new PairProviderFactory(contextProvider, serviceProvider);
    }

    public static WrappedService newInstance( Context context,  Object service) {
        // The untyped service is cast to PairedService here, so a provider that yields any other
        // type fails with ClassCastException on get.
        return new WrappedService(context,(PairedService)service);
    }
}
