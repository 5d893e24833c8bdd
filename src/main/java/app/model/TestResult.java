package app.model;

/**
 * Outcome of a test, routine or adaption step: whether it succeeded, the message to show and,
 * for routines, the status code the unit reported.
 */
public final class TestResult {
    private boolean success;
    private String message = "";
    private int code;

    public TestResult() {
    }

    public TestResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public TestResult(boolean success, String message, int code) {
        this(success, message);
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setPassed(boolean passed) {
        this.success = passed;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResultText() {
        return message;
    }

    public String getReport() {
        return message;
    }
}
