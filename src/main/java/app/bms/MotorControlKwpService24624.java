package app.bms;

import app.elm327.CustomInterface;

/**
 * KWP engine control unit with identification code 24624; it works like the unit of code 24608.
 */
public final class MotorControlKwpService24624 extends MotorControlKwpService24608 {

    public MotorControlKwpService24624(CustomInterface adapter) {
        super(adapter);
    }
}
