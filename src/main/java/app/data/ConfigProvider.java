/*
 * Builds a ConnectionConfig from three injected g4.a_2 sources. get() reads a Context, a host
 * String and an Integer port from them on every call and passes them to the static newConfig, so
 * each call yields a new ConnectionConfig.
 */
package app.data;

import android.content.Context;

public final class ConfigProvider implements R1.b_2 {
    private final g4.a_2 contextProvider;
    private final g4.a_2 hostProvider;
    private final g4.a_2 portProvider;

    public ConfigProvider(g4.a_2 contextProvider, g4.a_2 hostProvider, g4.a_2 portProvider) {
        this.contextProvider = contextProvider;
        this.hostProvider = hostProvider;
        this.portProvider = portProvider;
    }

    public static ConfigProvider create(g4.a_2 contextProvider, g4.a_2 hostProvider, g4.a_2 portProvider) {
        return new ConfigProvider(contextProvider, hostProvider, portProvider);
    }

    public static ConnectionConfig newConfig(Context context, String host, int port) {
        return new ConnectionConfig(context, host, port);
    }

    @Override
    public ConnectionConfig get() {
        // The port source must yield a non-null Integer, because intValue() on a null reference
        // throws NullPointerException.
        return newConfig((Context) this.contextProvider.get(), (String) this.hostProvider.get(), ((Integer) this.portProvider.get()).intValue());
    }
}
