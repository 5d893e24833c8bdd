/*
 * Builds a new PairedService on every get call from three providers: a Context and two Storage
 * values, fetched in that order and handed to newInstance. create is a static shortcut for the
 * constructor, and newInstance builds the same service without providers; its result is the type
 * PairProviderFactory casts its service to.
 */
package factory;

import android.content.Context;

import R1.Factory;
import Z1.Storage;
import g4.Provider;

public final class ProviderFactory implements Factory {
    private final Provider contextProvider;
    private final Provider firstProvider;
    private final Provider secondProvider;

    @Override
    public PairedService get() {
        // first and second keep their order into the constructor, so swapping the two providers
        // swaps the two Storage roles.
        PairedService service = newInstance((Context) contextProvider.get(),
        (Storage) firstProvider.get(), (Storage) secondProvider.get());

        return service;
    }

    public ProviderFactory( Provider contextProvider,  Provider firstProvider,  Provider secondProvider) {
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider    = secondProvider;
    }

    public static ProviderFactory create( Provider contextProvider,  Provider firstProvider,  Provider secondProvider) {
        return new ProviderFactory(contextProvider, firstProvider, secondProvider);
    }

    public static PairedService newInstance( Context context,  Storage first,
                                             Storage second) {
        return new PairedService(context, first, second);
    }
}
