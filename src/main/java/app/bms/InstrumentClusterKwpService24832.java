package app.bms;

import app.elm327.CustomInterface;

/**
 * KWP instrument cluster with identification code 24832; it reads and works like the cluster of
 * code 24848.
 */
public final class InstrumentClusterKwpService24832 extends InstrumentClusterK46 {

    public InstrumentClusterKwpService24832(CustomInterface adapter) {
        super(adapter);
    }
}
