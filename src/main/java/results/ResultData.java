package results;

import java.util.ArrayList;

/**
 * What the result screen shows: whether the function succeeded, its message, the result lines and a
 * closing text.
 */
public class ResultData {
    private final boolean success;
    private final String message;
    private final ArrayList<ResultItemData> items;
    private final String footer;

    public ResultData(boolean success, String message, ArrayList<ResultItemData> items, String footer) {
        this.success = success;
        this.message = message;
        this.items = items;
        this.footer = footer;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ResultItemData> getItems() {
        return items;
    }

    public String getFooter() {
        return footer;
    }
}
