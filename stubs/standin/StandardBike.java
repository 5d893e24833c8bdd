package standin;

/**
 * The stand-in bike the start command and the tests connect to: one control unit for each unit
 * of the app's catalogue, each at its diagnostic address on its link, identifying itself with the
 * code its reader maps to the unit's class.
 */
public final class StandardBike {
    private StandardBike() {
    }

    public static Bike create() {
        Bike bike = new Bike();
        // UDS units of the K50 (22 F1 50 gives the 3-byte code)
        UdsUnit engine = new UdsUnit(0x0F8B00);
        engine.getDids().put(0x3F1F, VehicleOrder.of("0315", "K050", "0A01", "N1__", "P0__"));
        bike.addUnit(Bike.Link.UDS, 0x12, engine);
        bike.addUnit(Bike.Link.UDS, 0x29, new UdsUnit(0x0F8300));
        bike.addUnit(Bike.Link.UDS, 0x60, new UdsUnit(0x0F8800));
        bike.addUnit(Bike.Link.UDS, 0x39, new SuspensionUnit(0x0F8500, 1750, 1500));
        bike.addUnit(Bike.Link.UDS, 0x38, new UdsUnit(0x0F8400));
        bike.addUnit(Bike.Link.UDS, 0x20, new TyrePressureUnit(0x0F8100));
        bike.addUnit(Bike.Link.UDS, 0x40, new UdsUnit(0x0F8650));
        // KWP units of the K25 (1A 80 gives the code at bytes 10 and 11)
        bike.addUnit(Bike.Link.KWP, 0x12, new EngineKLineUnit(5));
        bike.addUnit(Bike.Link.KWP, 0x29, new KLineUnit(0x6D00));
        bike.addUnit(Bike.Link.KWP, 0x60, new KLineUnit(0x6110));
        bike.addUnit(Bike.Link.KWP, 0x41, new KLineUnit(0x6508));
        bike.addUnit(Bike.Link.KWP, 0x72, new KLineUnit(0x6300));
        // K-line units of the R22: Motronic 2.4 (KWA), integral ABS (FTE), Bosch ABS (KWA2)
        bike.addUnit(Bike.Link.KWA, 0x12, new KLineUnit(0));
        KLineUnit integralAbs = new IntegralAbsUnit(0);
        bike.addUnit(Bike.Link.KWA, 0x28, integralAbs);
        bike.addUnit(Bike.Link.FTE, 0x28, integralAbs);
        bike.addUnit(Bike.Link.KWA2, 0x28, new KLineUnit(0));
        return bike;
    }
}
