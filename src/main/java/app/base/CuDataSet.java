/*
 * Loads one control unit's data set from the native library into in-memory lists of units,
 * parameters, actuators, trouble codes, functions, identifications and utilities. load stores the
 * unit name and then runs the private readers one after another. Each reader fetches string rows
 * by section name, builds a model object from each row, attaches child rows to parents whose
 * numeric keys match, and hands the result to the matching setter. The getters act like Kotlin
 * lateinit properties: they throw until a value has been set, and the setters reject null.
 */
package app.base;

import android.util.Log;

import text.TextKt;

import de.lorbetor.libwgsoftnativemotoscan.NativeLibRalleMex;

import kotlin.jvm.internal.Intrinsics;

import device.actuator.ActuatorGroup;
import device.actuator.ActuatorRecord;
import device.actuator.ActuatorRegistry;
import device.actuator.CommandRecord;

import app.function.Function;
import app.function.FunctionList;

import app.identification.IdentificationList;

import app.ecu.model.CellDefinition;
import app.ecu.model.DataRow;
import app.ecu.model.LookupTable;
import app.ecu.model.RangeRow;
import app.ecu.model.RowList;

import app.codes.TroubleCode;
import app.codes.TroubleCodeList;

import units.Unit;
import units.UnitList;

import app.utility.Utility;
import app.utility.UtilityArg;
import app.utility.UtilityList;

public final class CuDataSet {

    /**
     * Set by load before any reader runs; every per-unit query passes it to NativeLibRalleMex.n
     * along with a section name.
     */
    private String cuName = "";
    /**
     * The public fields back the getters below. Reading a field directly gives null before load,
     * where its getter would throw instead.
     */
    public RowList parameters;
    public ActuatorRegistry actuators;
    public TroubleCodeList troubleCodes;
    public UnitList units;
    /**
     * Builds a three-level tree by nested joins. A record goes under a group when the record's
     * getIndex equals the group's getId. A command goes under a record when the command's getIndex
     * equals the record's getId. The cost grows with groups times records times commands.
     */
    private final ActuatorRegistry readActuators() {
        ActuatorRegistry actuators = new ActuatorRegistry();
        String[] actuator = NativeLibRalleMex.n(cuName, "ACTUATOR");
        String[] actuatorProperties = NativeLibRalleMex.n(cuName, "ACTUATORPOS");
        String[] actuatorCommands = NativeLibRalleMex.n(cuName, "ACTUATORCMD");

        // Example: a group with id 3 takes a record with index 3 and id 7, and that record takes
        // every command with index 7.
        for (String row : actuator) {
            Log.d("ROW", row);
            ActuatorGroup hItem = new ActuatorGroup(row);
            for (String row2 : actuatorProperties) {
                // Records and commands are parsed again for every group, so each group gets its
                // own objects. Records that match no group are dropped, and a group with no
                // matches is still added empty.
                ActuatorRecord pItem = new ActuatorRecord(row2);
                if (pItem.getIndex() == hItem.getId()) {
                    for (String command : actuatorCommands) {
                        CommandRecord hi = new CommandRecord(command);
                        if (hi.getIndex() == pItem.getId()) {
                            pItem.addCommand(hi);
                        }
                    }
                    hItem.addActuator(pItem);
                }
            }
            actuators.addGroup(hItem);
        }

        return actuators;
    }

    /**
     * While the field is null this throws UninitializedPropertyAccessException naming
     * cuDataListTroubleCodes. The return null after the throw is never reached. The other getters
     * follow the same pattern.
     */
    public final TroubleCodeList getTroubleCodes() {
        TroubleCodeList troubleCodes = this.troubleCodes;
        if (troubleCodes != null) {
            return troubleCodes;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cuDataListTroubleCodes");
        return null;
    }

    public final void setTroubleCodes(TroubleCodeList troubleCodes) {
        // Throws on a null argument, so once a setter succeeds its getter no longer throws.
        Intrinsics.checkNotNullParameter(troubleCodes, "<set-?>");
        this.troubleCodes = troubleCodes;
    }

    /**
     * Makes one TroubleCode per row and keeps them in native order. Unlike readUnits, it does not
     * skip empty rows.
     */
    private final TroubleCodeList readTroubleCodes() {
        TroubleCodeList troubles = new TroubleCodeList();
        for (String troubleStr : NativeLibRalleMex.n(this.cuName, "TROUBLECODES")) {
            Log.d("ROW", troubleStr);
            troubles.add(new TroubleCode(troubleStr));
        }
        return troubles;
    }


    public final ActuatorRegistry getActuators() {
        ActuatorRegistry actuators = this.actuators;
        if (actuators != null) {
            return actuators;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cuDataListActuators");
        return null;
    }

    public final void setActuators(ActuatorRegistry actuators) {
        Intrinsics.checkNotNullParameter(actuators, "<set-?>");
        this.actuators = actuators;
    }

    public final RowList getParameters() {
        RowList parameters = this.parameters;
        if (parameters != null) {
            return parameters;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cuDataListParameters");
        return null;
    }

    public final void setParameters(RowList parameters) {
        Intrinsics.checkNotNullParameter(parameters, "<set-?>");
        this.parameters = parameters;
    }

    /**
     * Joins four sections. Each parameter row takes the cell definitions keyed to its id.
     * Depending on its data type, a cell then takes range rows or one global lookup table, and
     * finally a unit.
     */
    private final RowList readParameters() {
        RowList parameters = new RowList();
        String[] rows = NativeLibRalleMex.n(cuName, "PARAMS");
        String[] rowRes = NativeLibRalleMex.n(cuName, "PARAMS_RES");
        String[] rowTab = NativeLibRalleMex.n(cuName, "PARAMS_TAB");
        String[] rowTabG = NativeLibRalleMex.n(cuName, "PARAMS_TAB_GLOBAL");

        for(String row : rows){
            Log.d("ROW",row);
            DataRow refRow = new DataRow(row);
            for(String rowResString : rowRes){
                CellDefinition cellResult = new CellDefinition(rowResString);
                // The join key is the definition's getLength value, compared with the row's getId.
                // Definitions are parsed again for each row, so two rows with the same id each get
                // their own copies.
                if( cellResult.getLength() == refRow.getId()){
                    switch (cellResult.getDataType()){
                        case RES_DATA_TYPE_LIST:
                        case RES_DATA_TYPE_DIGITAL:
                            for(String tabRowIndex : rowTab){
                                RangeRow rangeRow = new RangeRow(tabRowIndex);
                                Integer high = rangeRow.getHigh();
                                int address = cellResult.getAddress();
                                // A range row is attached when its getHigh equals the cell's
                                // address. For example, high 12 with address 12 attaches; a null
                                // high never does.
                                if( high != null && high.intValue() == address) {
                                    cellResult.addTab(rangeRow);
                                }
                            }
                            break;
                        // A table is matched when its getValueIndex equals the cell's address. Its
                        // rows are then fetched with NativeLibRalleMex.p by the table's title, not
                        // by unit name. setTable is called once for each match.
                        case RES_DATA_TYPE_TAB_GLOBAL:
                            for(String tabRowGlob : rowTabG){
                                LookupTable lookupTable = new LookupTable(tabRowGlob);
                                Integer valueIndex = lookupTable.getValueIndex();
                                int address = cellResult.getAddress();
                                if( valueIndex != null && valueIndex.intValue() == address) {
                                    String[] rowTabGItem = NativeLibRalleMex.p(lookupTable.getTitle());
                                    lookupTable.setRows(rowTabGItem);
                                    cellResult.setTable(lookupTable);
                                }
                            }
                            break;
                        // Other data types get neither range rows nor a table, but they still
                        // receive a unit below.
                        default:
                            break;
                    }

                    // The unit is looked up by the cell's getDecimals value through getUnits().
                    // This throws if units have not been set yet.
                    cellResult.setValue( getUnits().getUnit(cellResult.getDecimals()) );
                    refRow.addCell(cellResult);
                }
            }
            parameters.addItem(refRow);
        }
        return parameters;
    }

    public final UnitList getUnits() {
        UnitList units = this.units;
        if (units != null) {
            return units;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cuDataListUnits");
        return null;
    }

    public final void setUnits(UnitList units) {
        Intrinsics.checkNotNullParameter(units, "<set-?>");
        this.units = units;
    }

    /**
     * Reads one shared units section through NativeLibRalleMex.p. That section does not depend on
     * cuName.
     */
    private final UnitList readUnits() {
        UnitList unit = new UnitList();
        String[] rows = NativeLibRalleMex.p("GENERAL_VALUES_UNITS");
        for(String row : rows) {
            Log.d("ROW", row);
            // Calls Kotlin's equals bridge with ignoreCase left at its default and skips rows
            // equal to the empty string. A blank row therefore never becomes a Unit.
            if( !TextKt.equalsDefault(row, "", false, 2, null) )
                unit.add(new Unit(row));
        }

        return unit;
    }

    public FunctionList functions;
    public IdentificationList identifications;

    public final FunctionList getFunctions() {
        FunctionList functions = this.functions;
        if (functions != null) {
            return functions;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cuDataListFunctions");
        return null;
    }

    public final void setFunctions(FunctionList functions) {
        Intrinsics.checkNotNullParameter(functions, "<set-?>");
        this.functions = functions;
    }

    public final IdentificationList getIdentifications() {
        IdentificationList identifications = this.identifications;
        if (identifications != null) {
            return identifications;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cuDataListIdentifications");
        return null;
    }

    public final void setIdentifications(IdentificationList identifications) {
        Intrinsics.checkNotNullParameter(identifications, "<set-?>");
        this.identifications = identifications;
    }

    /**
     * Makes one Function per row of the unit's functions section, in native order, with no
     * filtering.
     */
    private final FunctionList readFunctions() {

        FunctionList functions = new FunctionList();
        String[] rows = NativeLibRalleMex.n(this.cuName, "FUNCTIONS");

        for(String row : rows) {
            Log.d("ROW", row);
            functions.add(new Function(row));
        }

        return functions;
    }

    /**
     * Same joins and keys as readParameters, applied to the identification sections.
     */
    private final IdentificationList readIdentifications() {

        IdentificationList identifications = new IdentificationList();
        String[] rows = NativeLibRalleMex.n(this.cuName, "IDENTIFICATIONS");
        String[] rowRes = NativeLibRalleMex.n(this.cuName, "IDENTIFICATIONS_RES");
        String[] rowTab = NativeLibRalleMex.n(this.cuName, "IDENTIFICATIONS_TAB");
        String[] rowTabG = NativeLibRalleMex.n(this.cuName, "IDENTIFICATIONS_TAB_GLOBAL");

        for(String p :rows){
            Log.d("ROW",p);
            DataRow refRow = new DataRow(p);
            for(String pRes : rowRes){
                CellDefinition cellResult = new CellDefinition(pRes);
                if( cellResult.getLength() == refRow.getId()){
                    switch (cellResult.getDataType()){
                        case RES_DATA_TYPE_LIST:
                        case RES_DATA_TYPE_DIGITAL:
                            for(String r : rowTab){
                                RangeRow rangeRow = new RangeRow(r);
                                Integer high = rangeRow.getHigh();
                                int address = cellResult.getAddress();
                                if( high != null && high.intValue() == address) {
                                    cellResult.addTab(rangeRow);
                                }
                            }
                            break;
                        case RES_DATA_TYPE_TAB_GLOBAL:
                            for(String r : rowTabG){
                                LookupTable lookupTable = new LookupTable(r);
                                Integer valueIndex = lookupTable.getValueIndex();
                                int address = cellResult.getAddress();
                                if( valueIndex != null && valueIndex.intValue() == address) {
                                    String[] rowTabGItem = NativeLibRalleMex.p(lookupTable.getTitle());
                                    lookupTable.setRows(rowTabGItem);
                                    cellResult.setTable(lookupTable);
                                }
                            }
                            break;
                        default:
                            break;
                    }

                    // Unlike parameter cells, identification cells are added without setValue, so
                    // they never touch getUnits().
                    refRow.addCell(cellResult);

                }
            }
            identifications.add(refRow);
        }
        return identifications;
    }

    /* utilities */
    public UtilityList utilities;
    public final UtilityList getUtilities() {
        UtilityList utilities = this.utilities;
        if (utilities != null) {
            return utilities;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cuDataListUtilites");
        return null;
    }
    public final void setUtilities(UtilityList utilities) {
        Intrinsics.checkNotNullParameter(utilities, "<set-?>");
        this.utilities = utilities;
    }
    /**
     * Attaches each argument to the utility whose getId equals the argument's getUtilityId.
     * Arguments that match no utility are dropped.
     */
    private final UtilityList readUtilities() {
        UtilityList utilities = new UtilityList();
        String[] rows = NativeLibRalleMex.n(this.cuName, "UTILITIES");
        String[] rowRes = NativeLibRalleMex.n(this.cuName, "UTILITIES_ARG");

        for(String p :rows){
            Log.d("ROW",p);
            Utility refRow = new Utility(p);
            for(String pRes : rowRes){
                UtilityArg cellResult = new UtilityArg(pRes);
                if( cellResult.getUtilityId() == refRow.getId()){
                    refRow.addArg(cellResult);
                }
            }
            // Adds through the list's getItems collection rather than through a method on
            // UtilityList.
            utilities.getItems().add(refRow);
        }

        return utilities;
    }

    /**
     * Replaces every list on each call. If a reader throws partway through, the lists set before
     * it are already replaced and the later ones keep their earlier values.
     */
    public final void load(String cuName) {
        Intrinsics.checkNotNullParameter(cuName, "cuName");
        this.cuName = cuName;
        // Units first: parameters look up their unit while being read.
        setUnits(readUnits());
        // None of the remaining readers reads another list, so their relative order can change.
        setParameters(readParameters());
        setActuators(readActuators());
        setTroubleCodes(readTroubleCodes());
        setFunctions(readFunctions());
        setIdentifications(readIdentifications());
        setUtilities(readUtilities());
    }
}
