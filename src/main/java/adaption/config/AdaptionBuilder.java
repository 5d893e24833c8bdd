/*
 * Builds the list of adaption procedures offered for the currently selected control unit, choosing
 * the entries from the vehicle order that unit reports. buildAdaptionList first calls
 * loadVehicleState, which stores the unit from CarSelector and its CodingReport in fields. It also
 * derives boolean flags from the report's hardware string, its entries and its code.
 * buildAdaptionList then calls the private builders in a fixed order, some always and some only
 * when a flag is set. Each builder reads live values for its display rows from the stored unit,
 * filters and reorders the row's cells, picks a write payload by the unit's identifier and wraps
 * everything with translated texts in an Adaption.
 */
package adaption.config;

import app.model.ResultItem;

import app.adaption.Adaption;
import app.adaption.AdaptionList;

import app.ecu.model.CellDefinition;
import app.ecu.model.DataRow;
import app.ecu.model.DisplayType;
import app.ecu.model.ParameterList;

import app.coding.CodingReport;

import app.base.BmwControlUnit;

import app.translation.TranslationManager;

import de.lorbetor.libwgsoftdiag.controlunit.Cu;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ids.StringIds;

import app.catalog.CarSelector;

/**
 * An instance keeps the unit, the report and the flags in fields between calls. Several flags are
 * only ever set to true and are never cleared, so a second buildAdaptionList call on the same
 * instance can keep flags from the first run.
 */
public final class AdaptionBuilder {

	public static final Companion companion = new Companion(null);

	/**
	 * Holds no members; its only role here is the static companion instance.
	 */
	public static final class Companion {
		private Companion() {
		}

		/**
		 * Delegates to the private constructor and ignores the marker argument, so the companion
		 * can be created from the enclosing class's static initializer.
		 */
		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}


	public static final int defaultLimit = 8;

	/**
	 * Set only by loadVehicleState. Every builder reads it and throws
	 * UninitializedPropertyAccessException("ecu") while it is null, so builders must run after
	 * loadVehicleState.
	 */
	private Cu ecuUnit;
	/**
	 * Report returned by readModelCode in loadVehicleState. Every later read throws
	 * UninitializedPropertyAccessException("vo") if readModelCode returned null.
	 */
	private CodingReport vehicleOrder;

	private boolean isLegacyVariant;
	private boolean isKnownVariant;
	private boolean hasK34Flag;
	/**
	 * True unless the hardware string is in the first model list of loadVehicleState. When true,
	 * buildAdaptionList puts the chassis sensor adaption first.
	 */
	private boolean isBaseVariant;
	/**
	 * Set when the report's entries contain "177" or "222", or its code is "K60" or "K67". It
	 * gates buildShiftLeverAdaption.
	 */
	private boolean needsExtraAdaption;
	private boolean hasSpecialK34;
	/**
	 * Always the inverse of isKnownVariant after loadVehicleState. It gates buildAscRadius.
	 */
	private boolean needsAscAdaption;
	/**
	 * True for identifier "cuX_BMSO1" or for codes "K46", "K47" and "K49". It gates
	 * buildShiftLeverProfile.
	 */
	private boolean needsLeverAdaption;
	private boolean needsClutchAdaption;

	/**
	 * Shows only the STAT_ASC_RADIUSKORREKTUR_WERT cell of row ASC_MR as a progress gauge, filled
	 * with the unit's current value, and pairs it with the payload for the unit's identifier. It
	 * is the only builder here that sets a scale on a cell.
	 */
	private final Adaption buildAscRadius() {
		ParameterList displayParams = new ParameterList();
		Cu controlUnit = ecuUnit;
		if (controlUnit == null) {
			// The Kotlin helper throws, so the null assignment after it never runs and the method
			// never continues with a null unit.
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			controlUnit = null;
		}
		// If the unit has no ASC_MR row, displayParams stays empty, but the Adaption is still
		// built and returned.
		DataRow displayRow = controlUnit.getReadings().findRow("ASC_MR");
		if (displayRow != null) {
			// The cells are copied before clearing because the loop below re-adds chosen cells to
			// the same list it would otherwise be iterating over.
			ArrayList<CellDefinition> arrayList = new ArrayList<>();
			arrayList.addAll(displayRow.getCells());
			displayRow.getCells().clear();

			// Any cell whose name does not match is dropped from the row. A name that occurs twice
			// would be added twice.
			for (CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ASC_RADIUSKORREKTUR_WERT")) {
					it.setOffsetX(0.0);
					it.setOffsetY(25.0);
					it.setScale(15.0);
					it.setDisplayType(DisplayType.PROGRESS_GAUGE);

					displayRow.getCells().add(it);
				}
			}
			// The display items are produced from the row after filtering, so only the kept cells
			// get values. Each item copies the unit's data item looked up by the item's id and
			// index.
			ArrayList<ResultItem> resultItems = displayRow.toDisplayList().getItems();
			for (ResultItem resultItem : resultItems) {
				Cu itemUnit = ecuUnit;
				if (itemUnit == null) {
					Intrinsics.throwUninitializedPropertyAccessException("ecu");
					itemUnit = null;
				}
				resultItem.copyValue(itemUnit.getDataItem(resultItem.getId(), resultItem.getIndex()));
			}
			displayParams.addParameter(displayRow);
		}
		Cu variantUnit = ecuUnit;
		if (variantUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			variantUnit = null;
		}
		byte[] writePayload;
		// "cuX_BMSO1" and "cuX_BMSMP1" get identical bytes, and "cuX_BMSX" differs only in the
		// second byte. The same three-way choice recurs in every builder, which differ from each
		// other only in the trailing bytes.
		switch(variantUnit.getIdentifier()) {
			case "cuX_BMSO1":
				writePayload = new byte[]{46, 100, 64, 0, 0, 0, -128};
				break;
			case "cuX_BMSX":
				writePayload = new byte[]{46, 98, 64, 0, 0, 0, -128};
				break;
			case "cuX_BMSMP1":
				writePayload = new byte[]{46, 100, 64, 0, 0, 0, -128};
				break;
			default:
				// Any other identifier gets a one-byte array instead of the seven-byte form. A
				// null identifier would make the String switch throw NullPointerException.
				writePayload = new byte[]{0};
				break;
		}

		// The commonText and footerText ids are the same in every builder, so only the title and
		// the optional extra text vary per adaption.
		String title = TranslationManager.getString(StringIds.stringLowerI4);
		String commonText = TranslationManager.getString(StringIds.stringLowerL4);
		String footerText = TranslationManager.getString(StringIds.stringH4);
		// The null fourth argument is where buildBasicProfile, buildGearboxAdaption and
		// buildShiftLeverAdaption pass an extra translated text.
		return new Adaption(7, title, commonText, null, footerText, true, writePayload, displayParams, null, false, 264, null);
	}

	/**
	 * Shows both throttle channels of row ADAPTION_DROSSELKLAPPE_LESEN_MR, with a text status cell
	 * followed by four gauge cells for each throttle. It otherwise follows the same read, filter,
	 * fill and payload steps as buildAscRadius.
	 */
	private final Adaption buildThrottleAdaption() {
		ParameterList displayParams = new ParameterList();
		Cu controlUnit = ecuUnit;
		if (controlUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			controlUnit = null;
		}
		DataRow displayRow = controlUnit.getReadings().findRow("ADAPTION_DROSSELKLAPPE_LESEN_MR");
		if (displayRow != null) {
			ArrayList<CellDefinition> arrayList = new ArrayList<>();
			arrayList.addAll(displayRow.getCells());
			displayRow.getCells().clear();

			// One pass over the copied cells per wanted name fixes the display order by the order
			// of these loops, not by the order the unit delivers. For example, a row delivering
			// DROSSELKLAPPE2 first still shows DROSSELKLAPPE1 and its four gauges before it.
			for (CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_DROSSELKLAPPE1")) {
					it.setDisplayType(DisplayType.TEXT);

					displayRow.getCells().add(it);
				}
			}
			for (CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_DROSSELKLAPPE1_KANAL1_OBEN_WERT")) {
					it.setOffsetX(0.0);
					it.setOffsetY(100.0);
					it.setDisplayType(DisplayType.PROGRESS_GAUGE);

					displayRow.getCells().add(it);
				}
			}
			for (CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_DROSSELKLAPPE1_KANAL1_UNTEN_WERT")) {
					it.setOffsetX(0.0);
					it.setOffsetY(100.0);
					it.setDisplayType(DisplayType.PROGRESS_GAUGE);

					displayRow.getCells().add(it);
				}
			}
			for (CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_DROSSELKLAPPE1_KANAL2_OBEN_WERT")) {
					it.setOffsetX(0.0);
					it.setOffsetY(100.0);
					it.setDisplayType(DisplayType.PROGRESS_GAUGE);

					displayRow.getCells().add(it);
				}
			}
			for (CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_DROSSELKLAPPE1_KANAL2_UNTEN_WERT")) {
					it.setOffsetX(0.0);
					it.setOffsetY(100.0);
					it.setDisplayType(DisplayType.PROGRESS_GAUGE);

					displayRow.getCells().add(it);
				}
			}
			for (CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_DROSSELKLAPPE2")) {
					it.setDisplayType(DisplayType.TEXT);

					displayRow.getCells().add(it);
				}
			}
			for (CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_DROSSELKLAPPE2_KANAL1_OBEN_WERT")) {
					it.setOffsetX(0.0);
					it.setOffsetY(100.0);
					it.setDisplayType(DisplayType.PROGRESS_GAUGE);

					displayRow.getCells().add(it);
				}
			}
			for (CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_DROSSELKLAPPE2_KANAL1_UNTEN_WERT")) {
					it.setOffsetX(0.0);
					it.setOffsetY(100.0);
					it.setDisplayType(DisplayType.PROGRESS_GAUGE);

					displayRow.getCells().add(it);
				}
			}
			for (CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_DROSSELKLAPPE2_KANAL2_OBEN_WERT")) {
					it.setOffsetX(0.0);
					it.setOffsetY(100.0);
					it.setDisplayType(DisplayType.PROGRESS_GAUGE);

					displayRow.getCells().add(it);
				}
			}
			for (CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_DROSSELKLAPPE2_KANAL2_UNTEN_WERT")) {
					it.setOffsetX(0.0);
					it.setOffsetY(100.0);
					it.setDisplayType(DisplayType.PROGRESS_GAUGE);

					displayRow.getCells().add(it);
				}
			}
			// Values are copied only after all ten loops have run, so every kept cell gets its
			// reading and dropped cells get none.
			ArrayList<ResultItem> resultItems = displayRow.toDisplayList().getItems();
			for (ResultItem resultItem : resultItems) {
				Cu itemUnit = ecuUnit;
				if (itemUnit == null) {
					Intrinsics.throwUninitializedPropertyAccessException("ecu");
					itemUnit = null;
				}
				resultItem.copyValue(itemUnit.getDataItem(resultItem.getId(), resultItem.getIndex()));
			}
			displayParams.addParameter(displayRow);
		}
		Cu variantUnit = ecuUnit;
		if (variantUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			variantUnit = null;
		}
		byte[] writePayload;
		// Same identifier choice as in buildAscRadius. Only the last byte differs from the other
		// builders.
		switch(variantUnit.getIdentifier()) {
			case "cuX_BMSO1":
				writePayload = new byte[]{46, 100, 64, 0, 0, 0, 70};
				break;
			case "cuX_BMSX":
				writePayload = new byte[]{46, 98, 64, 0, 0, 0, 70};
				break;
			case "cuX_BMSMP1":
				writePayload = new byte[]{46, 100, 64, 0, 0, 0, 70};
				break;
			default:
				writePayload = new byte[]{0};
				break;
		}

		String title = TranslationManager.getString(StringIds.stringLowerX4);
		String commonText = TranslationManager.getString(StringIds.stringLowerL4);
		String footerText = TranslationManager.getString(StringIds.stringH4);
		return new Adaption(6, title, commonText, null, footerText, true, writePayload, displayParams, null, false, 264, null);
	}

	/**
	 * Builds the chassis sensor adaption. This is the only builder with two parameter lists: a
	 * status row whose name depends on the identifier, and a FAHRWERTGEBER_MR row holding the
	 * current sensor value.
	 */
	private final Adaption buildChassisSensor() {
		ParameterList displayParams = new ParameterList();
		DataRow displayRow;
		Cu controlUnit = ecuUnit;
		if (controlUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			controlUnit = null;
		}
		// "cuX_BMSO1" reads the IDR_-prefixed row and cell names, and any other identifier reads
		// the unprefixed ones. Both branches keep one text cell and then four gauges in the same
		// channel order.
		if (Intrinsics.areEqual(controlUnit.getIdentifier(), "cuX_BMSO1")) {
			Cu branchUnit = ecuUnit;
			if (branchUnit == null) {
				Intrinsics.throwUninitializedPropertyAccessException("ecu");
				branchUnit = null;
			}
			displayRow = branchUnit.getReadings().findRow("IDR_ADAPTION_FAHRWERTGEBER_MR");
			if (displayRow != null) {
				ArrayList<CellDefinition> arrayList = new ArrayList<>();
				arrayList.addAll(displayRow.getCells());
				displayRow.getCells().clear();

				for (CellDefinition it : arrayList) {
					if (Intrinsics.areEqual(it.getName(), "STAT_IDR_ADAPTION_FAHRWERTGEBER")) {
						it.setDisplayType(DisplayType.TEXT);
						displayRow.getCells().add(it);
					}
				}
				for (CellDefinition it : arrayList) {
					if (Intrinsics.areEqual(it.getName(), "STAT_IDR_ADAPTION_FAHRWERTGEBER_KANAL1_OBEN_WERT")) {
						it.setOffsetX(0.0);
						it.setOffsetY(100.0);
						it.setDisplayType(DisplayType.PROGRESS_GAUGE);

						displayRow.getCells().add(it);
					}
				}
				for (CellDefinition it : arrayList) {
					if (Intrinsics.areEqual(it.getName(), "STAT_IDR_ADAPTION_FAHRWERTGEBER_KANAL1_UNTEN_WERT")) {
						it.setOffsetX(0.0);
						it.setOffsetY(100.0);
						it.setDisplayType(DisplayType.PROGRESS_GAUGE);

						displayRow.getCells().add(it);
					}
				}
				for (CellDefinition it : arrayList) {
					if (Intrinsics.areEqual(it.getName(), "STAT_IDR_ADAPTION_FAHRWERTGEBER_KANAL2_OBEN_WERT")) {
						it.setOffsetX(0.0);
						it.setOffsetY(100.0);
						it.setDisplayType(DisplayType.PROGRESS_GAUGE);

						displayRow.getCells().add(it);
					}
				}
				for (CellDefinition it : arrayList) {
					if (Intrinsics.areEqual(it.getName(), "STAT_IDR_ADAPTION_FAHRWERTGEBER_KANAL2_UNTEN_WERT")) {
						it.setOffsetX(0.0);
						it.setOffsetY(100.0);
						it.setDisplayType(DisplayType.PROGRESS_GAUGE);

						displayRow.getCells().add(it);
					}
				}
				ArrayList<ResultItem> resultItems = displayRow.toDisplayList().getItems();
				for (ResultItem resultItem : resultItems) {
					Cu itemUnit = ecuUnit;
					if (itemUnit == null) {
						Intrinsics.throwUninitializedPropertyAccessException("ecu");
						itemUnit = null;
					}
					resultItem.copyValue(itemUnit.getDataItem(resultItem.getId(), resultItem.getIndex()));
				}
				displayParams.addParameter(displayRow);
			}
		} else {
			Cu branchUnit = ecuUnit;
			if (branchUnit == null) {
				Intrinsics.throwUninitializedPropertyAccessException("ecu");
				branchUnit = null;
			}
			displayRow = branchUnit.getReadings().findRow("ADAPTION_FAHRWERTGEBER_LESEN_MR");
			if (displayRow != null) {
				ArrayList<CellDefinition> arrayList = new ArrayList<>();
				arrayList.addAll(displayRow.getCells());
				displayRow.getCells().clear();

				for (CellDefinition it : arrayList) {
					if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_FAHRWERTGEBER")) {
						it.setDisplayType(DisplayType.TEXT);
						displayRow.getCells().add(it);
					}
				}
				for (CellDefinition it : arrayList) {
					if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_FAHRWERTGEBER_KANAL1_OBEN_WERT")) {
						it.setOffsetX(0.0);
						it.setOffsetY(100.0);
						it.setDisplayType(DisplayType.PROGRESS_GAUGE);

						displayRow.getCells().add(it);
					}
				}
				for (CellDefinition it : arrayList) {
					if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_FAHRWERTGEBER_KANAL1_UNTEN_WERT")) {
						it.setOffsetX(0.0);
						it.setOffsetY(100.0);
						it.setDisplayType(DisplayType.PROGRESS_GAUGE);

						displayRow.getCells().add(it);
					}
				}
				for (CellDefinition it : arrayList) {
					if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_FAHRWERTGEBER_KANAL2_OBEN_WERT")) {
						it.setOffsetX(0.0);
						it.setOffsetY(100.0);
						it.setDisplayType(DisplayType.PROGRESS_GAUGE);

						displayRow.getCells().add(it);
					}
				}
				for (CellDefinition it : arrayList) {
					if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_FAHRWERTGEBER_KANAL2_UNTEN_WERT")) {
						it.setOffsetX(0.0);
						it.setOffsetY(100.0);
						it.setDisplayType(DisplayType.PROGRESS_GAUGE);

						displayRow.getCells().add(it);
					}
				}
				ArrayList<ResultItem> resultItems = displayRow.toDisplayList().getItems();
				for (ResultItem resultItem : resultItems) {
					Cu itemUnit = ecuUnit;
					if (itemUnit == null) {
						Intrinsics.throwUninitializedPropertyAccessException("ecu");
						itemUnit = null;
					}
					resultItem.copyValue(itemUnit.getDataItem(resultItem.getId(), resultItem.getIndex()));
				}
				displayParams.addParameter(displayRow);
			}
		}
		// Filled independently of the status row. If FAHRWERTGEBER_MR is missing, setpointParams
		// stays empty while displayParams may still hold the status row.
		ParameterList setpointParams = new ParameterList();
		DataRow setpointRow;
		Cu setpointUnit = ecuUnit;
		if (setpointUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			setpointUnit = null;
		}
		setpointRow = setpointUnit.getReadings().findRow("FAHRWERTGEBER_MR");
		if (setpointRow != null) {
			ArrayList<CellDefinition> arrayList = new ArrayList<>();
			arrayList.addAll(setpointRow.getCells());
			setpointRow.getCells().clear();

			for (CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_FAHRWERTGEBER_ISTWERT_WERT")) {
					it.setOffsetX(0.0);
					it.setOffsetY(100.0);
					it.setDisplayType(DisplayType.PROGRESS_GAUGE);

					setpointRow.getCells().add(it);
				}
			}
			ArrayList<ResultItem> resultItems = setpointRow.toDisplayList().getItems();
			for (ResultItem resultItem : resultItems) {
				Cu itemUnit = ecuUnit;
				if (itemUnit == null) {
					Intrinsics.throwUninitializedPropertyAccessException("ecu");
					itemUnit = null;
				}
				resultItem.copyValue(itemUnit.getDataItem(resultItem.getId(), resultItem.getIndex()));
			}
			setpointParams.addParameter(setpointRow);
		}
		byte[] writePayload;
		Cu variantUnit = ecuUnit;
		if (variantUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			variantUnit = null;
		}
		switch(variantUnit.getIdentifier()) {
			case "cuX_BMSO1":
				writePayload = new byte[]{46, 100, 64, 0, 0, 0, 32};
				break;
			case "cuX_BMSX":
				writePayload = new byte[]{46, 98, 64, 0, 0, 0, 32};
				break;
			case "cuX_BMSMP1":
				writePayload = new byte[]{46, 100, 64, 0, 0, 0, 32};
				break;
			default:
				writePayload = new byte[]{0};
				break;
		}

		String title = TranslationManager.getString(StringIds.stringLowerW4);
		String commonText = TranslationManager.getString(StringIds.stringLowerL4);
		String footerText = TranslationManager.getString(StringIds.stringH4);
		// Unlike the other builders, it passes setpointParams as the second list, true after it,
		// and 8 as the following value.
		return new Adaption(4, title, commonText, null, footerText, true, writePayload, displayParams, setpointParams, true, 8, null);
	}

	/**
	 * Builds the basic profile adaption without reading any row, so profileParams is always empty.
	 * It passes an extra translated text and 256 where buildAscRadius passes 264.
	 */
	private final Adaption buildBasicProfile() {
		ParameterList profileParams = new ParameterList();
		Cu controlUnit = ecuUnit;
		if (controlUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			controlUnit = null;
		}
		byte[] writePayload;
		switch(controlUnit.getIdentifier()) {
			case "cuX_BMSO1":
				writePayload = new byte[]{46, 100, 64, 0, 0, 1, 6};
				break;
			case "cuX_BMSX":
				writePayload = new byte[]{46, 98, 64, 0, 0, 1, 6};
				break;
			case "cuX_BMSMP1":
				writePayload = new byte[]{46, 100, 64, 0, 0, 1, 6};
				break;
			default:
				writePayload = new byte[]{0};
				break;
		}

		String title = TranslationManager.getString(StringIds.stringLowerR4);
		String commonText = TranslationManager.getString(StringIds.stringLowerL4);
		String extraText = TranslationManager.getString(StringIds.stringLowerS4);
		String footerText = TranslationManager.getString(StringIds.stringH4);
		// The payloads here and in buildShiftLeverProfile carry 1 in the sixth byte, where the
		// other builders carry 0.
		return new Adaption(1, title, commonText, extraText, footerText, true, writePayload, profileParams, null, false, 256, null);
	}

	/**
	 * Shows the stored transmission positions of row ADAPTION_GETRIEBE_LESEN_MR as text. The order
	 * is neutral, gears one to six, then the overall status cell.
	 */
	private final Adaption buildGearboxAdaption() {
		ParameterList gearParams = new ParameterList();
		Cu controlUnit = ecuUnit;
		if (controlUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			controlUnit = null;
		}
		DataRow gearRow = controlUnit.getReadings().findRow("ADAPTION_GETRIEBE_LESEN_MR");
		if (gearRow != null) {
			ArrayList<CellDefinition> arrayList = new ArrayList<>();
			arrayList.addAll(gearRow.getCells());
			gearRow.getCells().clear();

			// Every kept cell is set to TEXT, so no gauge offsets are needed here.
			for(CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_GETRIEBE_NEUTRAL_WERT")) {
					it.setDisplayType(DisplayType.TEXT);

					gearRow.getCells().add(it);
				}
			}
			for(CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_GETRIEBE_GANG1_WERT")) {
					it.setDisplayType(DisplayType.TEXT);

					gearRow.getCells().add(it);
				}
			}
			for(CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_GETRIEBE_GANG2_WERT")) {
					it.setDisplayType(DisplayType.TEXT);

					gearRow.getCells().add(it);
				}
			}
			for(CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_GETRIEBE_GANG3_WERT")) {
					it.setDisplayType(DisplayType.TEXT);

					gearRow.getCells().add(it);
				}
			}
			for(CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_GETRIEBE_GANG4_WERT")) {
					it.setDisplayType(DisplayType.TEXT);

					gearRow.getCells().add(it);
				}
			}
			for(CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_GETRIEBE_GANG5_WERT")) {
					it.setDisplayType(DisplayType.TEXT);

					gearRow.getCells().add(it);
				}
			}
			for(CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_GETRIEBE_GANG6_WERT")) {
					it.setDisplayType(DisplayType.TEXT);

					gearRow.getCells().add(it);
				}
			}
			// The overall status cell comes last, unlike the throttle and chassis rows, where the
			// status cell leads.
			for(CellDefinition it : arrayList) {
				if (Intrinsics.areEqual(it.getName(), "STAT_ADAPTION_GETRIEBE")) {
					it.setDisplayType(DisplayType.TEXT);

					gearRow.getCells().add(it);
				}
			}
			ArrayList<ResultItem> resultItems = gearRow.toDisplayList().getItems();
			for(ResultItem resultItem : resultItems) {
				Cu itemUnit = ecuUnit;
				if (itemUnit == null) {
					Intrinsics.throwUninitializedPropertyAccessException("ecu");
					itemUnit = null;
				}
				resultItem.copyValue(itemUnit.getDataItem(resultItem.getId(), resultItem.getIndex()));
			}
			gearParams.addParameter(gearRow);
		}
		byte[] writePayload;
		Cu variantUnit = ecuUnit;
		if (variantUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			variantUnit = null;
		}
		switch(variantUnit.getIdentifier()) {
			case "cuX_BMSO1":
				writePayload = new byte[]{46, 100, 64, 0, 0, 0, 8};
				break;
			case "cuX_BMSX":
				writePayload = new byte[]{46, 98, 64, 0, 0, 0, 8};
				break;
			case "cuX_BMSMP1":
				writePayload = new byte[]{46, 100, 64, 0, 0, 0, 8};
				break;
			default:
				writePayload = new byte[]{0};
				break;
		}

		String title = TranslationManager.getString(StringIds.stringLowerY4);
		String commonText = TranslationManager.getString(StringIds.stringLowerL4);
		String extraText = TranslationManager.getString(StringIds.stringLowerZ4);
		String footerText = TranslationManager.getString(StringIds.stringH4);
		// buildGearboxAdaption and buildShiftLeverAdaption pass the same first argument, the same
		// payload bytes and the same extra text. They differ only in title and in the row shown.
		return new Adaption(3, title, commonText, extraText, footerText, true, writePayload, gearParams, null, false, 256, null);
	}

	/**
	 * Builds the shift lever profile adaption with an empty parameter list, so nothing is read
	 * from the unit besides its identifier.
	 */
	private final Adaption buildShiftLeverProfile() {
		ParameterList profileParams = new ParameterList();
		Cu controlUnit = ecuUnit;
		if (controlUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			controlUnit = null;
		}
		byte[] writePayload;
		switch(controlUnit.getIdentifier()) {
			case "cuX_BMSO1":
				writePayload = new byte[]{46, 100, 64, 0, 0, 1, 0};
				break;
			case "cuX_BMSX":
				writePayload = new byte[]{46, 98, 64, 0, 0, 1, 0};
				break;
			case "cuX_BMSMP1":
				writePayload = new byte[]{46, 100, 64, 0, 0, 1, 0};
				break;
			default:
				writePayload = new byte[]{0};
				break;
		}

		String title = TranslationManager.getString(StringIds.stringLowerQ4);
		String commonText = TranslationManager.getString(StringIds.stringLowerL4);
		String footerText = TranslationManager.getString(StringIds.stringH4);
		// The first argument 8 and the value 264 sit in the same places where the other builders
		// pass their own numbers.
		return new Adaption(8, title, commonText, null, footerText, true, writePayload, profileParams, null, false, 264, null);
	}

	/**
	 * Shows row ADAPTION_SCHALTHEBEL_LESEN_MR as delivered by the unit. It is gated by
	 * needsExtraAdaption, not needsLeverAdaption.
	 */
	private final Adaption buildShiftLeverAdaption() {
		ParameterList leverParams = new ParameterList();
		Cu controlUnit = ecuUnit;
		if (controlUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			controlUnit = null;
		}
		DataRow leverRow = controlUnit.getReadings().findRow("ADAPTION_SCHALTHEBEL_LESEN_MR");
		if (leverRow != null) {
			// No cells are filtered or restyled here. Every cell keeps its original order and
			// display type, and each one gets the unit's current value.
			ArrayList<ResultItem> resultItems = leverRow.toDisplayList().getItems();
			for(ResultItem resultItem : resultItems) {
				Cu itemUnit = ecuUnit;
				if (itemUnit == null) {
					Intrinsics.throwUninitializedPropertyAccessException("ecu");
					itemUnit = null;
				}
				resultItem.copyValue(itemUnit.getDataItem(resultItem.getId(), resultItem.getIndex()));
			}
			leverParams.addParameter(leverRow);
		}
		byte[] writePayload;
		Cu variantUnit = ecuUnit;
		if (variantUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			variantUnit = null;
		}
		// The hash comparison only narrows the candidate. The equals call that follows confirms
		// the match, so a different identifier that shares a hash still falls through to the
		// one-byte payload.
		String identifier = variantUnit.getIdentifier();
		int hashCode = identifier.hashCode();
		if (hashCode != -1519943215) {
			if (hashCode != -187577751) {
				// The same three-way choice as the switch statements in the other builders. BMSO1
				// and BMSMP1 share bytes, and BMSX differs in the second byte.
				if (hashCode == 126399679 && identifier.equals("cuX_BMSMP1")) {
					writePayload = new byte[]{46, 100, 64, 0, 0, 0, 8};
				} else {
					writePayload = new byte[]{0};
				}
			} else if (identifier.equals("cuX_BMSX")) {
				writePayload = new byte[]{46, 98, 64, 0, 0, 0, 8};
			} else {
				writePayload = new byte[]{0};
			}
		} else if (identifier.equals("cuX_BMSO1")) {
			writePayload = new byte[]{46, 100, 64, 0, 0, 0, 8};
		} else {
			writePayload = new byte[]{0};
		}

		String title = TranslationManager.getString(StringIds.stringLowerO4);
		String commonText = TranslationManager.getString(StringIds.stringLowerL4);
		String extraText = TranslationManager.getString(StringIds.stringLowerZ4);
		String footerText = TranslationManager.getString(StringIds.stringH4);
		// Same first argument, extra text and numeric options as buildGearboxAdaption.
		return new Adaption(3, title, commonText, extraText, footerText, true, writePayload, leverParams, null, false, 256, null);
	}

	/**
	 * Loads the selected unit and its vehicle order into fields, then sets the flags that
	 * buildAdaptionList uses to pick adaptions. It must run before any builder, because the
	 * builders read ecuUnit.
	 */
	private final void loadVehicleState() {
		Cu controlUnit = CarSelector.Companion.getInstance().getCu();
		// Throws if CarSelector has no unit selected, so ecuUnit is never assigned null here.
		Intrinsics.checkNotNull(controlUnit);
		ecuUnit = controlUnit;
		CodingReport order = null;
		if (controlUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			controlUnit = null;
		}
		// The cast throws ClassCastException if the selected unit is not a BmwControlUnit. A null
		// report makes the next read throw UninitializedPropertyAccessException("vo").
		CodingReport modelReport = ((BmwControlUnit) controlUnit).readModelCode();
		vehicleOrder = modelReport;
		if (modelReport == null) {
			Intrinsics.throwUninitializedPropertyAccessException("vo");
			modelReport = null;
		}
		String model = modelReport.getHardware();
		// The null check is needed before the switch, because switching on a null String throws
		// NullPointerException. A missing hardware string counts as a base variant.
		if (model == null) {
			isBaseVariant = true;
		} else {
			// A string in neither list still sets isBaseVariant. Only the first list clears it, so
			// only those models skip the chassis sensor adaption.
			switch(model) {
				case "0A16":
				case "0A06":
				case "0J43":
				case "0J41":
				case "0J33":
				case "0J31":
				case "0J23":
				case "0J21":
				case "0J13":
				case "0J11":
				case "0J03":
				case "0J01":
					// Clearing isBaseVariant here also makes needsAscAdaption false below, so
					// these models get neither the chassis sensor nor the ASC adaption.
					isKnownVariant = true;
					isBaseVariant = false;
					break;
				case "0M91":
				case "0L93":
				case "0L91":
				case "0L73":
				case "0L71":
				case "0L63":
				case "0L61":
				case "0L53":
				case "0L51":
					// These models set isBaseVariant exactly as the default case does, in addition
					// to the legacy flag.
					isLegacyVariant = true;
					isBaseVariant = true;
					break;
				default:
					isBaseVariant = true;
					break;
			}
		}

		CodingReport tmpReport = vehicleOrder;
		if (tmpReport == null) {
			Intrinsics.throwUninitializedPropertyAccessException("vo");
			tmpReport = null;
		}
		// needsExtraAdaption becomes true when the entries contain "177" or, failing that, "222".
		// For example, entries holding only "222" still set it, and entries holding neither leave
		// it unchanged.
		if (!tmpReport.getEntries().contains("177")) {
			CodingReport otherReport = vehicleOrder;
			if (otherReport == null) {
				Intrinsics.throwUninitializedPropertyAccessException("vo");
				otherReport = null;
			}
			if (otherReport.getEntries().contains("222")) {
				needsExtraAdaption = true;
			}
		} else {
			needsExtraAdaption = true;
		}
		// A code of "K60" or "K67" also sets needsExtraAdaption, whatever the entries contain.
		ArrayList extraCodes = CollectionsKt.arrayListOf(new String[]{"K60", "K67"});
		CodingReport extraReport = vehicleOrder;
		if (extraReport == null) {
			Intrinsics.throwUninitializedPropertyAccessException("vo");
			extraReport = null;
		}
		if (extraCodes.contains(extraReport.getCode())) {
			needsExtraAdaption = true;
		}
		// The code is compared with a one-item list, so only the exact string "K34" sets both
		// flags.
		ArrayList variants = CollectionsKt.arrayListOf(new String[]{"K34"});
		CodingReport variantReport = vehicleOrder;
		if (variantReport == null) {
			Intrinsics.throwUninitializedPropertyAccessException("vo");
			variantReport = null;
		}
		if (variants.contains(variantReport.getCode())) {
			hasSpecialK34 = true;
			hasK34Flag = true;
		}
		// needsAscAdaption is recomputed on every call from isKnownVariant alone. For example,
		// hardware "0J01" gives false, and a null hardware gives true.
		if (isKnownVariant) {
			needsAscAdaption = false;
		} else {
			needsAscAdaption = true;
		}
		Cu identifierUnit = ecuUnit;
		if (identifierUnit == null) {
			Intrinsics.throwUninitializedPropertyAccessException("ecu");
			identifierUnit = null;
		}
		// "cuX_BMSO1" always gets the lever profile. Other identifiers get it only with code
		// "K46", "K47" or "K49", and otherwise the flag is reset to false.
		if (Intrinsics.areEqual(identifierUnit.getIdentifier(), "cuX_BMSO1")) {
			needsLeverAdaption = true;
		} else {
			ArrayList leverCodes = CollectionsKt.arrayListOf(new String[]{"K46", "K47", "K49"});
			CodingReport leverReport = vehicleOrder;
			if (leverReport == null) {
				Intrinsics.throwUninitializedPropertyAccessException("vo");
				leverReport = null;
			}
			if (!leverCodes.contains(leverReport.getCode())) {
				needsLeverAdaption = false;
			} else {
				needsLeverAdaption = true;
			}
		}
		CodingReport clutchReport = vehicleOrder;
		if (clutchReport == null) {
			Intrinsics.throwUninitializedPropertyAccessException("vo");
			clutchReport = null;
		}
		// The entry "191" or the code "K69" sets needsClutchAdaption. A null report throws before
		// getCode is reached.
		if (clutchReport.getEntries().contains("191")) {
			needsClutchAdaption = true;
		}
		ArrayList list = CollectionsKt.arrayListOf(new String[]{"K69"});
		CodingReport lastReport = vehicleOrder;
		if (lastReport == null) {
			Intrinsics.throwUninitializedPropertyAccessException("vo");
		} else {
			order = lastReport;
		}
		if (list.contains(order.getCode())) {
			needsClutchAdaption = true;
		}
	}

	/**
	 * Public entry point. It rebuilds the vehicle state, then appends the adaptions in a fixed
	 * order, with gated ones skipped rather than reordered.
	 */
	public final AdaptionList buildAdaptionList() {
		AdaptionList list = new AdaptionList();
		// Must come before any builder, since every builder reads ecuUnit, which this call sets.
		loadVehicleState();
		// For example, hardware "0J01", entry "177", code "K46" and identifier "cuX_BMSX" give
		// throttle, shift lever, gearbox, basic profile and lever profile, which is five entries.
		if (isBaseVariant) {
			list.add(buildChassisSensor());
		}
		// The throttle, gearbox and basic profile adaptions are always present, even when their
		// rows are missing and their parameter lists are empty.
		list.add(buildThrottleAdaption());
		if (needsExtraAdaption) {
			list.add(buildShiftLeverAdaption());
		}
		list.add(buildGearboxAdaption());
		list.add(buildBasicProfile());
		if (needsAscAdaption) {
			list.add(buildAscRadius());
		}
		if (needsLeverAdaption) {
			list.add(buildShiftLeverProfile());
		}
		// The list holds at least three and at most seven adaptions.
		return list;
	}
}
