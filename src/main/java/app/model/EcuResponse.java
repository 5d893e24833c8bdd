/*
 * Represents a control unit reply as its raw bytes plus an ErrorType, and marks it failed for any
 * type other than ERROR_OK. For ERROR_7F replies the constructor extracts the negative response
 * code, and getErrorMessage appends the text from describeNegativeCode to the type's generic
 * message. The no-argument constructor yields a failed ERROR_NOTSUPPORTED response with no data.
 */
package app.model;

import kotlin.NoWhenBranchMatchedException;

public final class EcuResponse {

    public enum ErrorType {
        ERROR_OK,
        ERROR_7F,
        ERROR_DATALENGTH,
        ERROR_NOTSUPPORTED,
        ERROR_NOTSUPPORTEDBYADAPTER,
        ERROR_UNKNOWN;

        public final String getMessage() {
            switch (this) {
                case ERROR_OK: return "No error";

                case ERROR_7F: return "Negative response from control unit";

                case ERROR_DATALENGTH: return "Wrong data length";

                case ERROR_NOTSUPPORTED: return "Function not supported";

                case ERROR_NOTSUPPORTEDBYADAPTER: return "Function not supported by the diagnostic interface";

                case ERROR_UNKNOWN: return "Unknown error";
                // Never reached, because each constant has its own case above.
                default: throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Negative response code, read as an unsigned byte; it stays 0 unless the reply is ERROR_7F
     * with at least three bytes.
     */
    private int errorCode;

    private boolean failed;
    private final byte[] data;

    private ErrorType errorType;

    public final String getErrorMessage() {
        // Example: an ERROR_7F reply with code 0x31 gives "Negative response from control unit:
        // 0x31 - requestOutOfRange"; every other type returns only its plain message.
        return errorType == ErrorType.ERROR_7F ? errorType.getMessage() + ": " + describeNegativeCode() : errorType.getMessage();
    }

    public EcuResponse() {
        failed = true;
        data = new byte[0];
        errorType = ErrorType.ERROR_NOTSUPPORTED;
    }

    // Text for the negative response code of a 0x7F reply
    private String describeNegativeCode() {
        switch (errorCode) {
            case 0x10: return "0x10 - generalReject";
            case 0x11: return "0x11 - serviceNotSupported";
            case 0x12: return "0x12 - subFunctionNotSupported - invalidFormat";
            case 0x21: return "0x21 - busy - repeatRequest";
            case 0x22: return "0x22 - conditionsNotCorrectOrRequestSequenceError";
            case 0x23: return "0x23 - routineNotComplete";
            case 0x31: return "0x31 - requestOutOfRange";
            case 0x33: return "0x33 - securityAccessDenied - securityAccessRequested";
            case 0x35: return "0x35 - invalidKey";
            case 0x36: return "0x36 - exceedNumberOfAttempts";
            case 0x37: return "0x37 - requiredTimeDelayNotExpired";
            case 0x40: return "0x40 - downloadNotAccepted";
            case 0x41: return "0x41 - improperDownloadType";
            case 0x42: return "0x42 - canNotDownloadToSpecifiedAddress";
            case 0x43: return "0x43 - canNotDownloadNumberOfBytesRequested";
            case 0x44: return "0x44 - uploadNotAccepted";
            case 0x51: return "0x51 - improperUploadType";
            case 0x52: return "0x52 - canNotUploadFromSpecifiedAddress";
            case 0x53: return "0x53 - canNotUploadNumberOfBytesRequested";
            case 0x72: return "0x72 - transferAborted";
            case 0x71: return "0x71 - transferSuspended";
            case 0x74: return "0x74 - illegalAddressInBlockTransfer";
            case 0x75: return "0x75 - illegalByteCountInBlockTransfer";
            case 0x76: return "0x76 - illegalBlockTransferType";
            case 0x77: return "0x77 - blockTransferDataChecksumError";
            case 0x78: return "0x78 - reqCorrectlyRcvd - RspPending(requestCorrectlyReceived - ResponsePending)";
            case 0x79: return "0x79 - incorrectByteCountDuringBlockTransfer";
            case 0x80: return "0x80 - serviceNotSupportedInActiveDiagnosticMode";
            // Codes not listed fall back to this text, including the 0 left when the reply was too
            // short to hold a code.
            default: return "Unknown error";
        }
    }

    public final byte[] getData() {
        return data;
    }

    public EcuResponse(ErrorType errorType, byte[] msg) {
        failed = errorType != ErrorType.ERROR_OK;
        data = msg;
        this.errorType = errorType;
        // The code sits in the third byte, so the bytes 7F 22 31 give errorCode 0x31. Masking with
        // 0xFF keeps a byte such as 0x80 at 128 instead of -128. A null msg is still stored as the
        // data.
        if (errorType == ErrorType.ERROR_7F && msg != null && msg.length > 2) errorCode = msg[2] & 0xFF;
    }

    public final boolean isFailed() {
        return failed;
    }
}
