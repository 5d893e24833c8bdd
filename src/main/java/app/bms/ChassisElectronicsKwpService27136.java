package app.bms;

import app.elm327.CustomInterface;

/**
 * KWP chassis electronics unit with identification code 27136; it reads and works like the ZFE
 * unit of code 25088.
 */
public final class ChassisElectronicsKwpService27136 extends ChassisElectronicsEcu {

    public ChassisElectronicsKwpService27136(CustomInterface adapter) {
        super(adapter);
    }
}
