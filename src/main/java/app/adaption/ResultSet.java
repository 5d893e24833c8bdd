package app.adaption;

/**
 * A unit's adaption list. While an adaption of it is being run the list is kept as it is;
 * otherwise it is valid to build anew.
 */
public final class ResultSet {
    private AdaptionList adaptionList = new AdaptionList();

    public boolean isValid() {
        return adaptionList.getCurrent() == null;
    }

    public AdaptionList getAdaptionList() {
        return adaptionList;
    }

    public AdaptionList getAdaptions() {
        return adaptionList;
    }

    public void setAdaptionList(AdaptionList adaptionList) {
        this.adaptionList = adaptionList;
    }
}
