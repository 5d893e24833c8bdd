package app.bits;

/**
 * Outcome of a coding write: a short code and its description. COMPANION holds the outcomes the
 * coding jobs report.
 */
public final class ErrorCode {
    public static final Companion COMPANION = new Companion();

    private final String code;
    private final String description;

    public ErrorCode(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public static final class Companion {
        private Companion() {
        }

        public ErrorCode getNoError() {
            return new ErrorCode("NO_ERROR", "No error");
        }

        public ErrorCode getUnknownErrorException() {
            return new ErrorCode("UNKNOWN_ERROR", "Unknown error during the write");
        }

        public ErrorCode getCpsNotCorrect() {
            return new ErrorCode("CPS_NOT_CORRECT", "The CPS was not accepted");
        }

        public ErrorCode getEcuCanNotBeCoded() {
            return new ErrorCode("ECU_CAN_NOT_BE_CODED", "The control unit can not be coded");
        }

        public ErrorCode getSessionSwitchError() {
            return new ErrorCode("SESSION_SWITCH_ERROR", "The diagnostic session could not be switched");
        }

        public ErrorCode getSignatureCodingError() {
            return new ErrorCode("SIGNATURE_CODING_ERROR", "The coding data could not be signed");
        }

        public ErrorCode getSaAuthorisationError() {
            return new ErrorCode("SA_AUTHORISATION_ERROR", "The security access was refused");
        }
    }
}
