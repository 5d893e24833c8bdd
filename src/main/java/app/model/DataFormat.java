/*
 * Describes how a value is encoded: a DataType kind, a byte length and a signed flag.
 * Companion.parseDataType turns a type name string into a DataType. The constructor then fixes the
 * length for the numeric kinds and keeps the caller's length only for strings and raw data.
 */
package app.model;

import kotlin.NotImplementedError;

public final class DataFormat {

    /**
     * Supported data types
     */
    public enum DataType {
        dtBYTE(1),
        dtUNSIGNED_BYTE(1),
        dtCHAR(1),
        dtUNSIGNED_CHAR(1),
        dtSHORT_INT(2),
        dtUNSIGNED_SHORT_INT(2),
        dtLONG(4),
        dtUNSIGNED_LONG(4),
        dtDATA(0),
        dtSTRING(0),
        dtBITFIELD(0);

        private final int byteSize;

        DataType(int byteSize) {
            this.byteSize = byteSize;
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        /**
         * Exact names are matched first. Any other text becomes dtDATA when it starts with "data"
         * and dtSTRING otherwise, so "string[8]" and an unmatched name such as "float" both yield
         * dtSTRING. A null argument throws, because a switch on a String calls its hashCode.
         */
        public final DataType parseDataType(String datatype) {
            switch (datatype) {
                case "unsigned long":
                    return DataType.dtUNSIGNED_LONG;
                case "int":
                case "signed int":
                    return DataType.dtSHORT_INT;
                case "unsigned int":
                    return DataType.dtUNSIGNED_SHORT_INT;
                case "char":
                    return DataType.dtCHAR;
                case "unsigned char":
                case "signed char":
                    return DataType.dtUNSIGNED_CHAR;
                case "BITFIELD":
                    return DataType.dtBITFIELD;
                default:
                    if (datatype.startsWith("string")) return DataType.dtSTRING;
                    else {
                        if (datatype.startsWith("data")) return DataType.dtDATA;
                        else return DataType.dtSTRING;
                    }
            }
        }
    }

    private DataType dataType;

    private boolean signed;
    private int length;

    public DataFormat(DataType dataType, int length, boolean signed) {
        this.dataType = dataType;
        this.signed = signed;

        // Fixed-width kinds ignore the length argument: new DataFormat(dtLONG, 10, false) reports
        // length 4, while dtSTRING with 10 keeps 10.
        switch (dataType) {
            case dtBYTE:
            case dtUNSIGNED_BYTE:
            case dtCHAR:
            case dtUNSIGNED_CHAR:
                this.length = 1;
                break;
            case dtSHORT_INT:
            case dtUNSIGNED_SHORT_INT:
                this.length = 2;
                break;
            case dtLONG:
            case dtUNSIGNED_LONG:
                this.length = 4;
                break;
            case dtSTRING:
            case dtDATA:
                this.length = length;
                break;
            case dtBITFIELD:
                // Bitfield formats cannot be built; this throws Kotlin's NotImplementedError,
                // which is an Error rather than an Exception.
                throw new NotImplementedError();
            default:
                break;
        }
    }

    public final boolean isSigned() {
        return signed;
    }

    public final int getLength() {
        return length;
    }

    public final DataType getDataType() {
        return dataType;
    }
}
