package standin;

/**
 * The faults the stand-in bike's units have stored when it is switched on: codes with their
 * status bits, frequency and recorded data, one fault memory per unit, emptied by a clear.
 */
public final class FaultMemories {
    private FaultMemories() {
    }

    /** Stores the faults in the units of the standard bike. */
    public static void fill(Bike bike) {
        UdsUnit engine = (UdsUnit) bike.getUnit(Bike.Link.UDS, 0x12);
        // present and confirmed, implausible signal; confirmed, short to ground; sporadic, lamp on
        engine.getFaults().add(new UdsUnit.Fault(0x21A404, 0x34, 3, 18420));
        engine.getFaults().add(new UdsUnit.Fault(0x2D8A05, 0x25, 1, 17950));
        engine.getFaults().add(new UdsUnit.Fault(0x480B96, 0xCB, 7, 12310));
        ((UdsUnit) bike.getUnit(Bike.Link.UDS, 0x29)).getFaults().add(new UdsUnit.Fault(0x5E2A10, 0x33, 2, 18400));

        // K-line ABS: environment data bytes 6 to 11 of the status answer (byte 8 battery voltage
        // in 0.1 V, byte 9 speed in 2 km/h, byte 11 the ABS flags)
        KLineUnit abs = (KLineUnit) bike.getUnit(Bike.Link.KWP, 0x29);
        abs.getFaults().add(new KLineUnit.Fault(0x5F12, 0x34, 4, new byte[]{0, 0, (byte) 124, 31, 0, 0x05}));
        abs.getFaults().add(new KLineUnit.Fault(0x5F20, 0x22, 1, new byte[]{0, 0, (byte) 108, 0, 0, 0x00}));
        ((KLineUnit) bike.getUnit(Bike.Link.KWA, 0x12)).getFaults().add(new KLineUnit.Fault(0x0012, 0x24));
        // R22 integral ABS (FTE): 2 code bytes and a third byte per entry
        KLineUnit integralAbs = (KLineUnit) bike.getUnit(Bike.Link.FTE, 0x28);
        integralAbs.getFaults().add(new KLineUnit.Fault(0x5A21, 0x20));
        integralAbs.getFaults().add(new KLineUnit.Fault(0x5A34, 0x08));
    }
}
