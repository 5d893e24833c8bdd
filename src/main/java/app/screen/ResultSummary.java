package app.screen;

import java.util.ArrayList;

import results.ResultData;
import results.ResultItemData;

/**
 * The result of a test as the result screen shows it, built up while the test runs: whether it
 * passed, its summary, a footer and the measured lines.
 */
public class ResultSummary extends ResultData {
    private boolean valid;
    private String summary;

    public ResultSummary(boolean valid, String summary, String footer, ArrayList<ResultItemData> items) {
        super(valid, summary, items, footer);
        this.valid = valid;
        this.summary = summary;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public boolean isSuccess() {
        return valid;
    }

    @Override
    public String getMessage() {
        return summary;
    }
}
