package app.bms;

import app.elm327.CustomInterface;

/**
 * KWP engine control unit of the same kind; it works like the unit of ControlUnitGroupA.
 */
public final class ControlUnitGroupC extends ControlUnitGroupA {

    public ControlUnitGroupC(CustomInterface adapter) {
        super(adapter);
    }
}
