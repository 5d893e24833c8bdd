package app.bms;

import app.elm327.CustomInterface;

/**
 * KWP engine control unit with identification code 24592; it works like the unit of ControlUnitGroupA.
 */
public final class ControlUnitGroupB extends ControlUnitGroupA {

    public ControlUnitGroupB(CustomInterface adapter) {
        super(adapter);
    }
}
