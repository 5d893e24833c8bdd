package app.bms;

import app.elm327.CustomInterface;
import app.model.TestResult;

/**
 * KWP ABS unit with identification code 27408: the Bosch ABS template, its bleeding test run as
 * start routine, repeated step and stop routine.
 */
public final class AbsKwpService27408 extends BoschAbsEcu {

    public AbsKwpService27408(CustomInterface adapter) {
        super(adapter);
    }

    /** Starts the pump. */
    public TestResult startRoutine(int selection) {
        return activatePumpTest(selection);
    }

    /** Opens the selected outlet valve with the pump running. */
    public TestResult runRoutineStep(int selection) {
        return activateValveTest(selection);
    }

    /** Closes the valve and stops the pump. */
    public TestResult stopRoutine(int selection) {
        return deactivateValveTest(selection);
    }
}
