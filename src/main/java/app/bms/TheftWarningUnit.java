/*
 * Defines a theft-warning unit: the constructor sets adapter, protocol number, identifier and
 * description, filterList discards its input and returns an empty list, and getFrameList returns
 * one ConfigItem using configLabel.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.ConfigItem;

import java.util.ArrayList;

/**
 * Diebstahlwarnanlage
 */

public final class TheftWarningUnit
        extends BmwControlUnit {

    public TheftWarningUnit(CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(65);
        setIdentifier("cuX_DWA");
        setFirmwareVersion("Diebstahlwarnanlage");
    }

    @Override
    protected ArrayList filterList(int groupId, ArrayList data) {
        ArrayList dataArr = new ArrayList();

        return dataArr;
    }

    /**
     * Each call returns a newly built list, so callers can modify it freely.
     */
    @Override
    public ArrayList getFrameList() {
        ArrayList dataArr = new ArrayList();
        ConfigItem configItem = new ConfigItem(0, 0, StringIds.configLabel, 0, 0);
        dataArr.add(configItem);
        return dataArr;
    }
}
