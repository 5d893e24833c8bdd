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
        UdsUnit engine = new EngineUnit(0x0F8B00, bike);
        engine.getDids().put(0x3F1F, VehicleOrder.of("0315", "K050", "0A01", "N1__", "P0__"));
        bike.addUnit(Bike.Link.UDS, 0x12, engine);
        bike.addUnit(Bike.Link.UDS, 0x29, new AbsUnit(0x0F8300));
        bike.addUnit(Bike.Link.UDS, 0x60, new ClusterUnit(0x0F8800, 23456, 15, 4, 2027, 4200));
        bike.addUnit(Bike.Link.UDS, 0x39, new SuspensionUnit(0x0F8500, 1750, 1500));
        bike.addUnit(Bike.Link.UDS, 0x38, new UdsUnit(0x0F8400));
        bike.addUnit(Bike.Link.UDS, 0x20, new TyrePressureUnit(0x0F8100));
        bike.addUnit(Bike.Link.UDS, 0x40, new KeylessUnit(0x0F8650));
        // KWP units of the K25 (1A 80 gives the code at bytes 10 and 11)
        bike.addUnit(Bike.Link.KWP, 0x12, new EngineKLineUnit(5, bike));
        bike.addUnit(Bike.Link.KWP, 0x29, new AbsKLineUnit(0x6D00, bike));
        bike.addUnit(Bike.Link.KWP, 0x60, new KLineUnit(0x6110));
        bike.addUnit(Bike.Link.KWP, 0x41, new AlarmUnit(0x6508, "WB10A1100EZK25123", 0x01)
                .withBlock(0x3000, 0x03, 0x1E));
        bike.addUnit(Bike.Link.KWP, 0x72, new ChassisUnit(0x6300));
        // the coding of the K50 cluster, answered in front of the cluster
        bike.addUnit(Bike.Link.UDS, 0x60, new UdsCodingUnit(bike.getUnit(Bike.Link.UDS, 0x60), "WB10A1200EZK50123",
                new byte[]{5, 0, 0, 0x1F, 0x2A, 3, 5, 1}, new byte[]{6, 0, 0, 0x2B, 0x11, 2, 1, 0})
                .withGroup(0x3000, 0x00, 0x0A, 0x00).withSignature(0x3FFF));
        // K-line units of the R22: Motronic 2.4 (KWA), integral ABS (FTE), Bosch ABS (KWA2)
        bike.addUnit(Bike.Link.KWA, 0x12, new MotronicUnit(bike));
        KLineUnit integralAbs = new IntegralAbsUnit(0);
        bike.addUnit(Bike.Link.KWA, 0x28, integralAbs);
        bike.addUnit(Bike.Link.FTE, 0x28, integralAbs);
        bike.addUnit(Bike.Link.KWA2, 0x28, new BoschAbsUnit(bike));
        FaultMemories.fill(bike);
        // learned adaption values of the engine units: UDS by reset-mask bit, KWP by local id
        for (int bit : new int[]{0x02, 0x04, 0x08, 0x20, 0x40, 0x80, 0x100}) {
            ((UdsUnit) bike.getUnit(Bike.Link.UDS, 0x12)).getAdaptions().put(bit, 40 + bit % 7);
        }
        for (int id = 1; id <= 5; id++) {
            ((KLineUnit) bike.getUnit(Bike.Link.KWP, 0x12)).getAdaptations().put(id, 30 + id);
        }
        return bike;
    }
}
