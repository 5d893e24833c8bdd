/*
 * Describes an instrument cluster on protocol 96, the protocol every cluster class in this package
 * uses. filterList always returns a new empty list. getFrameList returns a new list with a single
 * ConfigItem labelled by stringLowerG1, with zero for its other four arguments.
 */
package app.bms;

import java.util.ArrayList;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.ConfigItem;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentCluster extends BmwControlUnit {

    public InstrumentCluster(CustomInterface adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        setAdapter(adapter);
        setProtocol(96);
        setIdentifier("cuX_KOMBI");
        setFirmwareVersion("Instrumentenkombi");
    }

    @Override
    protected ArrayList<String> filterList(int group, ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new ArrayList<>();
    }

    @Override
    public ArrayList<ConfigItem> getFrameList() {
        ArrayList<ConfigItem> list = new ArrayList<>();
        // The label is the only nonzero argument, and the same item appears in
        // InstrumentClusterK50.
        list.add(new ConfigItem(0, 0, StringIds.stringLowerG1, 0, 0));
        return list;
    }
}
