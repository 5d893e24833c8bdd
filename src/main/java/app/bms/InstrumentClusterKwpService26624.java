package app.bms;

import app.elm327.CustomInterface;

/**
 * KWP instrument cluster with identification code 26624; it reads and works like the cluster of
 * code 26640.
 */
public final class InstrumentClusterKwpService26624 extends InstrumentClusterK18 {

    public InstrumentClusterKwpService26624(CustomInterface adapter) {
        super(adapter);
    }
}
