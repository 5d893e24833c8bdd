package config;

import app.catalog.CarSelector;

import logging.FileLogger;

/**
 * The selector's message listener until another one takes its place: it writes each message the
 * adapter sends to the runtime log.
 */
public final class DefaultSelectorListener implements CarSelector.StringListener {
    @Override
    public void onSelected(String value) {
        FileLogger.writeRuntime("CarSelector", value);
    }
}
