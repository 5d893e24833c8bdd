package app.bms;

import app.elm327.CustomInterface;
import app.model.TestResult;

/**
 * KWP engine control unit with identification code 24576. Besides identification and fault
 * memory it runs three indexed actions: the access check and the two status-pair requests.
 */
public class ControlUnitGroupA extends MotorControlKwpService24608 {

    public ControlUnitGroupA(CustomInterface adapter) {
        super(adapter);
    }

    /** Action 0 is the access check, 1 and 2 the status-pair requests A and B. */
    public TestResult runAction(int index) {
        switch (index) {
            case 0:
                return checkAccessResult();
            case 1:
                return readStatusPairA();
            default:
                return readStatusPairB();
        }
    }
}
