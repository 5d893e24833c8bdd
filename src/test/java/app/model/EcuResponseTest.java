package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A reply's error state and its message. */
public class EcuResponseTest {

    @Test
    public void onlyOkIsNotFailed() {
        assertFalse(new EcuResponse(EcuResponse.ErrorType.ERROR_OK, new byte[]{0x62}).isFailed());
        assertTrue(new EcuResponse(EcuResponse.ErrorType.ERROR_DATALENGTH, new byte[0]).isFailed());
        assertTrue(new EcuResponse().isFailed());
    }

    @Test
    public void defaultReplyIsNotSupported() {
        assertEquals("Function not supported", new EcuResponse().getErrorMessage());
    }

    @Test
    public void negativeReplyNamesItsCode() {
        assertEquals("Negative response from control unit: 0x22 - conditionsNotCorrectOrRequestSequenceError",
                new EcuResponse(EcuResponse.ErrorType.ERROR_7F, new byte[]{0x7F, 0x31, 0x22}).getErrorMessage());
    }
}
