/*
 * Describes one control unit to the diagnostic framework. The constructor fixes how the adapter
 * addresses it, and the overrides report which function categories, frames and fault views it
 * offers. Live values come from two switch-state reads, one for inputs and one for outputs. Each
 * read is decoded bit by bit into a ResultList of on/off rows. getDataItem serves single rows from
 * that list and keeps the last list in the base class, so ascending reads within one group cost
 * one ECU request. loadResults builds the same rows for a whole page, using dashes instead of an
 * adapter request in demo mode.
 */
package app.bms;

import android.util.Log;

import androidx.fragment.app.Fragment;

import app.base.BikeControlUnit;
import app.coding.Commands;
import app.diag.ui.ConnectionTestFragment;
import app.elm327.CustomInterface;
import app.bits.ByteUtils;
import app.ids.StringIds;
import app.model.ConfigItem;
import app.model.EcuResponse;
import app.model.MenuItem2;
import app.model.ParamDefinition;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.ScaledValue;
import app.translation.TranslationManager;
import app.function.FunctionCategory;

import java.util.ArrayList;

/**
 * Chassis electronics (ZFE) control unit.
 */
public class ChassisElectronicsEcu extends BikeControlUnit {

    /**
     * Binds the unit to the given adapter and stores the protocol number, identifier, address and
     * description string through the base class setters.
     */
    public ChassisElectronicsEcu(CustomInterface adapter) {
        setAdapter(adapter);
        setProtocol(114);
        setIdentifier("MRZFEL");
        setEcuAddress("ZFE");
        setFirmwareVersion("Fahrgestellelektronik LOW");
    }

    /**
     * Reads the input switch states and turns each listed flag into an on/off row under group
     * 3145985. Rows get indices 0 to 8 in the order they are added, not in bit order. Returns an
     * empty list when the adapter gives no response or when the first response is not exactly 5
     * bytes long, so callers see no rows rather than misread ones.
     */
    private ResultList buildStatusItems(boolean isDemo) {
        ArrayList<ParamDefinition> params = new ArrayList<>();
        ResultList list = new ResultList();
        int idx = 0;
        // Stays empty in demo mode, where the loop never reads it.
        byte[] data = new byte[0];

        if (!isDemo) {
            byte[] cmd = Commands.readInputStatus();
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(cmd, 3000);
            if (responses.size() <= 0) return list;
            data = responses.get(0).getData();
            if (data.length != 5) return list;
        }

        params.add(new ParamDefinition("STAT_I_HAND_HEAT_STEP1", 0, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_I_HAND_HEAT_STEP2", 1, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_I_HORN", 2, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_I_KLB_OFF", 3, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_I_KL56A", 4, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_I_WARNING", 5, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_I_KLBL", 6, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_I_KLBR", 7, StringIds.statusOff, StringIds.statusOn));
        // Bit 8 is not listed. With the offset of 24, this last flag reads bit 33, which still
        // lies inside the 40 bits of a 5-byte reply.
        params.add(new ParamDefinition("STAT_I_BC", 9, StringIds.statusOff, StringIds.statusOn));

        for (ParamDefinition param : params) {
            int id = param.getBit();
            ResultItem item;
            if (!isDemo) {
                // flag bits are counted from the fourth response byte
                if (ByteUtils.isBitSetAt(data, 24 + id)) {
                    // The value text is the translated on label; idx increments after each row, so
                    // indices stay contiguous.
                    item = new ResultItem(3145985, TranslationManager.translate(param.getName()),
                            TranslationManager.getString(param.getOnLabel()), "", true, idx++, 1);
                } else {
                    item = new ResultItem(3145985, TranslationManager.translate(param.getName()),
                            TranslationManager.getString(param.getOffLabel()), "", true, idx++, 1);
                }
            } else {
                // Demo rows carry a dash as their value but keep the same group, names and indices
                // as live rows, so the layout matches.
                item = new ResultItem(3145985, TranslationManager.translate(param.getName()), "-", "", true, idx++, 1);
            }
            list.addItem(item);
        }
        return list;
    }

    /**
     * Follows the same scheme as buildStatusItems for the output states. A 6-byte reply is
     * required, and rows go under group 3146241 with indices 0 to 14 in the listed order. The last
     * constructor argument is 0 here instead of 1.
     */
    private ResultList buildControlItems(boolean isDemo) {
        ArrayList<ParamDefinition> params = new ArrayList<>();
        ResultList list = new ResultList();
        int idx = 0;
        byte[] data = new byte[0];

        if (!isDemo) {
            byte[] cmd = Commands.readOutputStatus();
            ArrayList<EcuResponse> responses = getAdapter().sendCommand(cmd, 3000);
            if (responses.size() <= 0) return list;
            data = responses.get(0).getData();
            if (data.length != 6) return list;
        }

        params.add(new ParamDefinition("STAT_FUEL_HEATER_CTL_DIG", 2, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_C_KL56B1_SOFT", 3, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_C_KL56B2_SOFT", 10, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_C_KL56A", 4, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_C_HORN", 5, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_C_KL58_FRONT_SOFT", 6, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_C_HANDLERHEAT", 7, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_C_LICENCE_PLATE", 16, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_C_KLBR", 13, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_C_KLBL", 14, StringIds.statusOff, StringIds.statusOn));
        // The highest offset is 17, which gives bit 41 of the 48 bits in a 6-byte reply.
        params.add(new ParamDefinition("STAT_KL61_ENA", 17, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_C_AUX_FET", 11, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_KLR1_FET", 15, StringIds.statusOff, StringIds.statusOn));
        params.add(new ParamDefinition("STAT_WAKE_UP_LINE", 12, StringIds.statusOff, StringIds.statusOn));
        // Listed last although it reads the lowest bit, so it gets index 14.
        params.add(new ParamDefinition("STAT_C_POT_FLS", 0, StringIds.statusOff, StringIds.statusOn));

        for (ParamDefinition param : params) {
            int id = param.getBit();
            ResultItem item;
            if (!isDemo) {
                // flag bits are counted from the fourth response byte
                if (ByteUtils.isBitSetAt(data, 24 + id)) {
                    item = new ResultItem(3146241, TranslationManager.translate(param.getName()),
                            TranslationManager.getString(param.getOnLabel()), "", true, idx++, 0);
                } else {
                    item = new ResultItem(3146241, TranslationManager.translate(param.getName()),
                            TranslationManager.getString(param.getOffLabel()), "", true, idx++, 0);
                }
            } else {
                item = new ResultItem(3146241, TranslationManager.translate(param.getName()), "-", "", true, idx++, 0);
            }
            list.addItem(item);
        }
        return list;
    }

    /**
     * Returns one row, matched by group and index, from the last list read. A fresh read happens
     * unless the group equals the previous call's group and subId is larger than the previous
     * subId. For example, sub 0 of group 3145985 reads the ECU, subs 1 and 2 then reuse the cache,
     * and asking for sub 0 again reads anew. Groups other than the two known ones give an empty
     * list and so the blank default item.
     */
    @Override
    public ResultItem getDataItem(int groupId, int subId) {
        ResultItem defaultItem = new ResultItem(0, "", "", "");
        // cached results are reused while further children of the same parameter are read
        boolean sameGroup = groupId == getBlockStart() & subId > getBlockEnd();

        if (sameGroup && getLastResults() != null) {
            Log.d("getLiveDataValue", "parameter from CACHE ParamID = " + groupId + " ChildID = " + subId);
        } else {
            Log.d("getLiveDataValue", "parameter from ECU = " + groupId + " ChildID = " + subId);
            ResultList list = groupId != 3145985 ? (groupId != 3146241 ? new ResultList() : buildControlItems(false))
                    : buildStatusItems(false);
            setLastResults(list);
        }

        // Recorded after the cache decision, so the next call compares against this request.
        setBlockStart(groupId);
        setBlockEnd(subId);

        for (ResultItem item : getLastResults().getItems()) {
            if (item.getId() == groupId & item.getIndex() == subId) {
                // Returns a new item with its text passed through translation, not the cached
                // object itself.
                return new ResultItem(item.getId(), TranslationManager.translate(item.getText()),
                        item.getValue(), item.getUnits(), item.isVisible(), item.getIndex(), item.getWidth());
            }
        }

        return defaultItem;
    }

    /**
     * Offers a single menu entry, which getFaultFragment maps to index 0.
     */
    @Override
    public ArrayList getFaultCodeList() {
        ArrayList<MenuItem2> list = new ArrayList<>();
        list.add(new MenuItem2(StringIds.menuEntryTitle));
        return list;
    }

    @Override
    public Fragment getFaultFragment(int index) {
        // Only index 0 has a view, the connection test; any other index yields null.
        if (index != 0) return null;
        return ConnectionTestFragment.newInstance();
    }

    /**
     * Decodes three values from the first response, which must hold at least 12 bytes or an empty
     * list is returned. groupId and any later responses are not read. Each of bytes 5, 9 and 10 is
     * masked with 255 to give 0 to 255, so a raw byte of -56 is passed on as 200. The ScaledValue
     * built for it then applies its own factors and format.
     */
    @Override
    protected ArrayList filterList(int groupId, ArrayList responses) {
        ArrayList items = new ArrayList();
        if (((EcuResponse) responses.get(0)).getData().length < 12) return items;

        ScaledValue sensor = new ScaledValue(0, TranslationManager.getString(StringIds.sensorName), "", "-",
                "unsigned int", "-", 1.0, 1.0, 0.0);
        sensor.formatValue(((EcuResponse) responses.get(0)).getData()[5] & 255);
        items.add(sensor);

        ScaledValue voltage = new ScaledValue(1, TranslationManager.translate("UB"),
                TranslationManager.getString(StringIds.voltageUnit), "-", "unsigned char", "-", 185.0, 2560.0, 0.0);
        voltage.formatValue(((EcuResponse) responses.get(0)).getData()[9] & 255);
        items.add(voltage);

        ScaledValue speed = new ScaledValue(2, TranslationManager.translate("VFZG_U"),
                TranslationManager.getString(StringIds.speedUnit), "high", "unsigned int", "-", 1.0, 16.0, 0.0);
        speed.formatValue(((EcuResponse) responses.get(0)).getData()[10] & 255);
        items.add(speed);

        return items;
    }

    /**
     * Lists the eight function categories this unit supports, in the order given.
     */
    @Override
    public ArrayList getInitialCommands() {
        ArrayList categories = new ArrayList();
        categories.add(FunctionCategory.CF_IDENTIFICATION);
        categories.add(FunctionCategory.CF_PROGRAMMINGINFO);
        categories.add(FunctionCategory.CF_DTCREAD);
        categories.add(FunctionCategory.CF_DTCCLEAR);
        categories.add(FunctionCategory.CF_LIVEDATA);
        categories.add(FunctionCategory.CF_ACTORS);
        categories.add(FunctionCategory.CF_SERVICE_FUNCTIONS);
        categories.add(FunctionCategory.CF_CODING);
        return categories;
    }

    /**
     * Two frame entries, with first ids 0 and 1 and all other numeric fields 0.
     */
    @Override
    public ArrayList getFrameList() {
        ArrayList frames = new ArrayList();
        frames.add(new ConfigItem(0, 0, StringIds.firstFrameTitle, 0, 0));
        frames.add(new ConfigItem(1, 0, StringIds.secondFrameTitle, 0, 0));
        return frames;
    }

    /**
     * Builds the full page with output rows first, then input rows, each from its own adapter
     * request unless in demo mode; categoryId is not consulted. A failed read leaves only its own
     * half empty.
     */
    @Override
    public ResultList loadResults(int categoryId, boolean isDemo) {
        ResultList list = new ResultList();
        list.addAll(buildControlItems(isDemo));
        list.addAll(buildStatusItems(isDemo));
        list.highlightFirstThree();
        return list;
    }
}
