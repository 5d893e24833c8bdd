/*
 * Assembles a Session from five injected g4.a_2 sources. get() resolves the log storage, config
 * storage, options and connection config right away. It passes the event-store source itself,
 * unresolved, so Session decides whether and when to call it. Each get() call reads the four
 * resolved sources again and constructs a new Session.
 */
package app.data;

import app.storage.Storage;

public final class SessionProvider implements R1.b_2 {
    private final g4.a_2 logStorageProvider;
    private final g4.a_2 configStorageProvider;
    private final g4.a_2 optionsProvider;
    private final g4.a_2 connectionConfigProvider;
    private final g4.a_2 eventStoreProvider;

    public SessionProvider(g4.a_2 logStorageProvider, g4.a_2 configStorageProvider, g4.a_2 optionsProvider, g4.a_2 connectionConfigProvider, g4.a_2 eventStoreProvider) {
        this.logStorageProvider = logStorageProvider;
        this.configStorageProvider = configStorageProvider;
        this.optionsProvider = optionsProvider;
        this.connectionConfigProvider = connectionConfigProvider;
        this.eventStoreProvider = eventStoreProvider;
    }

    public static SessionProvider create(g4.a_2 logStorageProvider, g4.a_2 configStorageProvider, g4.a_2 optionsProvider, g4.a_2 connectionConfigProvider, g4.a_2 eventStoreProvider) {
        return new SessionProvider(logStorageProvider, configStorageProvider, optionsProvider, connectionConfigProvider, eventStoreProvider);
    }

    /**
     * options and config arrive as Object because get() forwards them uncast. The casts to Options
     * and ConnectionConfig here are their only type check, so a wrong type from those sources
     * fails with ClassCastException when the Session is built.
     */
    public static Session newSession(Storage logStorage, Storage configStorage, Object options, Object config, g4.a_2 eventStoreProvider) {
        return new Session(logStorage, configStorage, (Options) options, (ConnectionConfig) config, eventStoreProvider);
    }

    @Override
    public Session get() {
        // The two Storage casts happen before newSession runs, so a wrong log or config storage
        // type fails here first.
        return newSession((Storage) this.logStorageProvider.get(), (Storage) this.configStorageProvider.get(), this.optionsProvider.get(), this.connectionConfigProvider.get(), this.eventStoreProvider);
    }
}
