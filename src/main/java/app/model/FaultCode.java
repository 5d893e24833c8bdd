package app.model;

/**
 * One fault memory entry: the code as hex text, its description and its state.
 */
public final class FaultCode {
    private String code;
    private String description;
    private final FaultState state;

    public FaultCode(String code, String description, FaultState state) {
        this.code = code;
        this.description = description;
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
