package app.adaption;

import app.ecu.model.DataRow;
import app.ecu.model.ParameterList;
import app.model.ResultList;

/**
 * One adaption a unit offers: its texts, the request that runs it, the rows shown while it is
 * reset (adaptions) and the rows of learned values (learnedData), and whether a learning run
 * follows the reset.
 */
public final class Adaption {
    private final String title;
    private final String primaryText;
    private final String secondaryText;
    private final byte[] payload;
    private final ParameterList adaptions;
    private final ParameterList learnedData;
    private final boolean needsLearning;
    private final ResultList resetItems;
    private final ResultList dataItems;

    /**
     * The id, the hint text, the resettable flag, the kind flags (256, 264 or 8) and extra are
     * given by the builders but not used. secondaryText and learnedData may be null.
     */
    public Adaption(int id, String title, String primaryText, String secondaryText, String hint,
                    boolean resettable, byte[] payload, ParameterList adaptions, ParameterList learnedData,
                    boolean needsLearning, int flags, Object extra) {
        this.title = title;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText == null ? "" : secondaryText;
        this.payload = payload;
        this.adaptions = adaptions;
        this.learnedData = learnedData == null ? new ParameterList() : learnedData;
        this.needsLearning = needsLearning;
        this.resetItems = displayList(this.adaptions);
        this.dataItems = displayList(this.learnedData);
    }

    private static ResultList displayList(ParameterList rows) {
        ResultList list = new ResultList();
        for (Object row : rows.getParameters()) list.addAll(((DataRow) row).toDisplayList());
        return list;
    }

    public String getName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public byte[] getPayload() {
        return payload;
    }

    public ParameterList getAdaptions() {
        return adaptions;
    }

    public ParameterList getLearnedData() {
        return learnedData;
    }

    public boolean needsLearning() {
        return needsLearning;
    }

    /** The values polled and shown while the adaption is reset. */
    public ResultList getResetItems() {
        return resetItems;
    }

    /** The learned values, polled during learning and shown after it. */
    public ResultList getDataItems() {
        return dataItems;
    }

    public ResultList getLearnItems() {
        return dataItems;
    }
}
