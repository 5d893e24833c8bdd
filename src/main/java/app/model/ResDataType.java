package app.model;

/**
 * How the value of a live data cell is shown: as a number, as the text of a matching range row
 * (LIST), as an on/off text (DIGITAL) or as the text of a global lookup table (TAB_GLOBAL). The
 * code is field 3 of a cell row.
 */
public enum ResDataType {
    RES_DATA_TYPE_VALUE(0),
    RES_DATA_TYPE_LIST(1),
    RES_DATA_TYPE_DIGITAL(2),
    RES_DATA_TYPE_TAB_GLOBAL(3);

    public static final Companion Companion = new Companion();

    private final int code;

    ResDataType(int code) {
        this.code = code;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Unknown codes give RES_DATA_TYPE_VALUE. */
        public ResDataType fromCode(int code) {
            for (ResDataType type : values()) {
                if (type.code == code) return type;
            }
            return RES_DATA_TYPE_VALUE;
        }
    }
}
