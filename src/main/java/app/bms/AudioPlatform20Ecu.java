/*
 * Configures the base control unit with the adapter, protocol 0x63, identifier and firmware text.
 * It overrides filterList to drop its input and getFrameList to supply one fixed entry.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.ConfigItem;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * Audioplatform 2.0 control unit.
 */
public final class AudioPlatform20Ecu extends BmwControlUnit {

    public AudioPlatform20Ecu(@NotNull CustomInterface adapter) {
        super();
        setAdapter(adapter);
        setProtocol(0x63);
        setIdentifier("cuX_AP20");
        setFirmwareVersion("Audioplatform 2.0");
    }

    /**
     * Returns a new empty list, whatever arguments arrive.
     */
    @NotNull
    @Override
    protected ArrayList filterList(int memberId, @NotNull ArrayList responses) {
        return new ArrayList<>();
    }

    /**
     * Builds a fresh one-item list on each call; the ConfigItem holds zeros and one string id.
     */
    @NotNull
    @Override
    public ArrayList getFrameList() {
        ArrayList list = new ArrayList();
        list.add(new ConfigItem(0, 0, StringIds.stringLowerG1, 0, 0));
        return list;
    }
}
