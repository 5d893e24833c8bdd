/*
 * Sets up a control unit on the given adapter with protocol 96, an empty identifier and a firmware
 * label; filterList always returns an empty list, so no values are decoded.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

public final class InstrumentClusterK03 extends BmwControlUnit {
   public InstrumentClusterK03(CustomInterface adapter) {
      super();
      this.setAdapter(adapter);
      this.setProtocol(96);
      this.setIdentifier("");
      this.setFirmwareVersion("Instrumentenkombi K03");
   }

   @Override
   protected ArrayList filterList(int service, ArrayList res) {
      return new ArrayList<>();
   }
}
