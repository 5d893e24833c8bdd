/*
 * Builds the list of adaption jobs for the currently selected control unit. createJobs first calls
 * initEcu, which binds the unit into the ecu field and reads its model code, then adds a throttle
 * job, a gearbox job only when withGearbox is true, and a status request, in that order. The
 * throttle and gearbox builders look up a named readings row on the bound unit and rebuild its
 * cells to a fixed selection, order and display type. They then copy values from the unit into the
 * row's display items and attach the row to the job as its parameters. Each job is an Adaption
 * carrying translated texts and a fixed byte array.
 */
package adaption.config;

import app.adaption.Adaption;
import app.adaption.AdaptionList;

import app.ecu.model.CellDefinition;
import app.ecu.model.DataRow;
import app.ecu.model.DisplayType;
import app.ecu.model.ParameterList;

import app.model.ResultItem;

import app.base.BmwControlUnit;
import app.catalog.CarSelector;
import app.coding.CodingReport;
import ids.TextIds;
import app.translation.TranslationManager;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AdaptionJobFactory {

    /**
     * Companion declares nothing but its constructors, so this instance carries no state or
     * behaviour.
     */
    public static final Companion COMPANION = new Companion(null);
    public static final int DEFAULT_LIMIT = 8;

    /**
     * Assigned only in initEcu, on every createJobs call; the row-based builders read it and throw
     * UninitializedPropertyAccessException naming "ecu" if it is still null.
     */
    private Cu ecu;
    /**
     * Model code report read from the bound unit in initEcu; a null report makes initEcu throw
     * with the name "vo".
     */
    private CodingReport vehicleOptions;
    /**
     * Defaults to false, so unless it is set createJobs returns two jobs instead of three.
     */
    private boolean withGearbox;

    /**
     * Returns a job even when the readings row is absent; in that case its parameter list stays
     * empty.
     */
    private Adaption buildThrottleAdaption() {
        ParameterList parameters = new ParameterList();
        Cu unit = ecu;
        if (unit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ecu");
            unit = null;
        }
        // Lookup is by exact row name; a null result skips all cell rebuilding and value copying.
        DataRow row = unit.getReadings().findRow("ADAPTION_DROSSELKLAPPE_LESEN_MR");
        if (row != null) {
            // Snapshot taken before the row's own list is cleared, so the loops below still see
            // every original cell while the row is refilled.
            ArrayList<CellDefinition> cells = new ArrayList<>();
            cells.addAll(row.getCells());
            row.getCells().clear();
            // Each loop appends every cell with one exact name, so the final order is KANAL1_OBEN,
            // KANAL1_UNTEN, KANAL2_OBEN whatever the original order; cells with other names are
            // dropped, duplicates of a kept name are all kept, and every kept cell gets offsets 0
            // and 100 and a progress gauge.
            for (CellDefinition cell : cells) {
                if (Intrinsics.areEqual(cell.getName(), "STAT_ADAPTION_DROSSELKLAPPE1_KANAL1_OBEN_WERT")) {
                    cell.setOffsetX(0.0);
                    cell.setOffsetY(100.0);
                    cell.setDisplayType(DisplayType.PROGRESS_GAUGE);
                    row.getCells().add(cell);
                }
            }
            for (CellDefinition cell : cells) {
                if (Intrinsics.areEqual(cell.getName(), "STAT_ADAPTION_DROSSELKLAPPE1_KANAL1_UNTEN_WERT")) {
                    cell.setOffsetX(0.0);
                    cell.setOffsetY(100.0);
                    cell.setDisplayType(DisplayType.PROGRESS_GAUGE);
                    row.getCells().add(cell);
                }
            }
            for (CellDefinition cell : cells) {
                if (Intrinsics.areEqual(cell.getName(), "STAT_ADAPTION_DROSSELKLAPPE1_KANAL2_OBEN_WERT")) {
                    cell.setOffsetX(0.0);
                    cell.setOffsetY(100.0);
                    cell.setDisplayType(DisplayType.PROGRESS_GAUGE);
                    row.getCells().add(cell);
                }
            }
            // Runs after the cells are rebuilt, so the display items come from the reduced cell
            // set; each item takes the value the unit returns for its id and index.
            for (ResultItem item : row.toDisplayList().getItems()) {
                Cu source = ecu;
                if (source == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ecu");
                    source = null;
                }
                item.copyValue(source.getDataItem(item.getId(), item.getIndex()));
            }
            parameters.addParameter(row);
        }
        byte[] reset = {49, 1, -10, 81};
        // The fourth argument is null here, where the other two builders pass a translated info
        // string.
        return new Adaption(
                6,
                TranslationManager.getString(TextIds.throttleAdaption),
                TranslationManager.getString(TextIds.adaptionHeader),
                null,
                TranslationManager.getString(TextIds.adaptionHint),
                true,
                reset,
                parameters,
                null,
                false,
                264,
                null);
    }

    /**
     * Reads nothing from the unit, so its parameter list is always empty and it does not depend on
     * initEcu having run.
     */
    private Adaption buildStatusRequest() {
        ParameterList parameters = new ParameterList();
        byte[] reset = {46, 98, 64, 0, 0, 1, 6};
        return new Adaption(
                1,
                TranslationManager.getString(TextIds.statusRequest),
                TranslationManager.getString(TextIds.adaptionHeader),
                TranslationManager.getString(TextIds.statusRequestInfo),
                TranslationManager.getString(TextIds.adaptionHint),
                true,
                reset,
                parameters,
                null,
                false,
                256,
                null);
    }

    /**
     * Same row rebuilding as the throttle job, but for eight names, all shown as text, and with no
     * offsets set, so each kept cell keeps the offsets it already had.
     */
    private Adaption buildGearboxAdaption() {
        ParameterList parameters = new ParameterList();
        Cu unit = ecu;
        if (unit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ecu");
            unit = null;
        }
        DataRow row = unit.getReadings().findRow("ADAPTION_GETRIEBE_LESEN_MR");
        if (row != null) {
            ArrayList<CellDefinition> cells = new ArrayList<>();
            cells.addAll(row.getCells());
            row.getCells().clear();
            for (CellDefinition cell : cells) {
                if (Intrinsics.areEqual(cell.getName(), "STAT_ADAPTION_GETRIEBE_NEUTRAL_WERT")) {
                    cell.setDisplayType(DisplayType.TEXT);
                    row.getCells().add(cell);
                }
            }
            for (CellDefinition cell : cells) {
                if (Intrinsics.areEqual(cell.getName(), "STAT_ADAPTION_GETRIEBE_GANG1_WERT")) {
                    cell.setDisplayType(DisplayType.TEXT);
                    row.getCells().add(cell);
                }
            }
            for (CellDefinition cell : cells) {
                if (Intrinsics.areEqual(cell.getName(), "STAT_ADAPTION_GETRIEBE_GANG2_WERT")) {
                    cell.setDisplayType(DisplayType.TEXT);
                    row.getCells().add(cell);
                }
            }
            for (CellDefinition cell : cells) {
                if (Intrinsics.areEqual(cell.getName(), "STAT_ADAPTION_GETRIEBE_GANG3_WERT")) {
                    cell.setDisplayType(DisplayType.TEXT);
                    row.getCells().add(cell);
                }
            }
            for (CellDefinition cell : cells) {
                if (Intrinsics.areEqual(cell.getName(), "STAT_ADAPTION_GETRIEBE_GANG4_WERT")) {
                    cell.setDisplayType(DisplayType.TEXT);
                    row.getCells().add(cell);
                }
            }
            for (CellDefinition cell : cells) {
                if (Intrinsics.areEqual(cell.getName(), "STAT_ADAPTION_GETRIEBE_GANG5_WERT")) {
                    cell.setDisplayType(DisplayType.TEXT);
                    row.getCells().add(cell);
                }
            }
            for (CellDefinition cell : cells) {
                if (Intrinsics.areEqual(cell.getName(), "STAT_ADAPTION_GETRIEBE_GANG6_WERT")) {
                    cell.setDisplayType(DisplayType.TEXT);
                    row.getCells().add(cell);
                }
            }
            for (CellDefinition cell : cells) {
                // Exact equality, so this bare name does not also match the longer GANG and
                // NEUTRAL names; it is appended last.
                if (Intrinsics.areEqual(cell.getName(), "STAT_ADAPTION_GETRIEBE")) {
                    cell.setDisplayType(DisplayType.TEXT);
                    row.getCells().add(cell);
                }
            }
            // Values are copied only after the row holds the selected cells in their new order.
            for (ResultItem item : row.toDisplayList().getItems()) {
                Cu source = ecu;
                if (source == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ecu");
                    source = null;
                }
                item.copyValue(source.getDataItem(item.getId(), item.getIndex()));
            }
            parameters.addParameter(row);
        }
        byte[] reset = {49, 1, -10, 83};
        return new Adaption(
                3,
                TranslationManager.getString(TextIds.gearboxAdaption),
                TranslationManager.getString(TextIds.adaptionHeader),
                TranslationManager.getString(TextIds.gearboxAdaptionInfo),
                TranslationManager.getString(TextIds.adaptionHint),
                true,
                reset,
                parameters,
                null,
                false,
                256,
                null);
    }

    /**
     * Must run before either row-based builder, because it is the only place ecu is assigned.
     */
    private void initEcu() {
        CarSelector.Companion companion = CarSelector.Companion;
        Cu unit = companion.getInstance().getCu();
        // Throws NullPointerException when no unit is selected, before ecu is assigned.
        Intrinsics.checkNotNull(unit);
        ecu = unit;
        if (unit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ecu");
            unit = null;
        }
        // The cast fails with ClassCastException if the selected unit is not a BmwControlUnit.
        CodingReport report = ((BmwControlUnit) unit).readModelCode();
        vehicleOptions = report;
        if (report == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vo");
            report = null;
        }
        report.getHardware();
    }

    /**
     * Rebinds the unit on every call, so each list reflects the unit selected at that moment.
     */
    public AdaptionList createJobs() {
        AdaptionList jobs = new AdaptionList();
        initEcu();
        jobs.add(buildThrottleAdaption());
        if (withGearbox) {
            jobs.add(buildGearboxAdaption());
        }
        jobs.add(buildStatusRequest());
        return jobs;
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
