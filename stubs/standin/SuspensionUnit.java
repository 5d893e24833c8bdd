package standin;

/**
 * A stand-in semi-active suspension unit: besides the common UDS answers it reads its two
 * ride-height sensors (22 E1 50: front and rear word), runs the suspension calibration routine
 * (B0 8C), which reports done after a few result requests, and learns the sensors' present
 * values as their zero (routine B0 7B).
 */
public class SuspensionUnit extends UdsUnit {
    /** Result requests (about one a second) the calibration needs before it reports done. */
    public static final int CALIBRATION_STEPS = 5;

    private int calibrationSteps = -1;
    private int front;
    private int rear;
    private int learnedFront = -1;
    private int learnedRear = -1;

    public SuspensionUnit(int code, int front, int rear) {
        super(code);
        setRideHeight(front, rear);
    }

    /** The raw words the front and rear ride-height sensors read now. */
    public synchronized void setRideHeight(int front, int rear) {
        this.front = front;
        this.rear = rear;
    }

    /** The front sensor word learned by the last sensor calibration, or -1. */
    public synchronized int getLearnedFront() {
        return learnedFront;
    }

    /** Whether the calibration routine has been started and has not finished yet. */
    public synchronized boolean isCalibrating() {
        return calibrationSteps >= 0 && calibrationSteps < CALIBRATION_STEPS;
    }

    @Override
    protected byte[] readDids(byte[] request) {
        if (request.length == 3 && (request[1] & 0xFF) == 0xE1 && (request[2] & 0xFF) == 0x50) {
            return bytes(0x62, 0xE1, 0x50, front >> 8, front, rear >> 8, rear, 0, 0, 0, 0);
        }
        return super.readDids(request);
    }

    @Override
    protected byte[] routine(byte[] request) {
        int id = request.length < 4 ? 0 : ((request[2] & 0xFF) << 8) | (request[3] & 0xFF);
        int control = request.length < 2 ? 0 : request[1] & 0xFF;
        if (id == 0xB08C && control == 0x01) {
            calibrationSteps = 0;
            return bytes(0x71, 0x01, 0xB0, 0x8C, 1);
        }
        if (id == 0xB08C && control == 0x03) {
            if (calibrationSteps < 0) return negative(0x31, 0x24);
            if (calibrationSteps < CALIBRATION_STEPS) calibrationSteps++;
            int state = calibrationSteps < CALIBRATION_STEPS ? 1 : 2;
            return bytes(0x71, 0x03, 0xB0, 0x8C, state, 0, 0, 0, state, 0, 0);
        }
        if (id == 0xB07B && control == 0x01) {
            learnedFront = front;
            learnedRear = rear;
            return bytes(0x71, 0x01, 0xB0, 0x7B, 2);
        }
        if (id == 0xB07B && control == 0x03) {
            if (learnedRear < 0) return negative(0x31, 0x24);
            return bytes(0x71, 0x03, 0xB0, 0x7B, 2, learnedFront >> 8, learnedFront, learnedRear >> 8, learnedRear, 0, 0, 0, 0);
        }
        return super.routine(request);
    }
}
