/*
 * Registers a control unit on the given adapter with protocol 14, an empty identifier and a
 * firmware label; filterList always returns an empty list, so it decodes no values.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

public final class FunctionSatelliteMetro extends BmwControlUnit {
   public FunctionSatelliteMetro(CustomInterface adapter) {
      super();
      this.setAdapter(adapter);
      this.setProtocol(14);
      this.setIdentifier("");
      this.setFirmwareVersion("Funktionssatelit Metro");
   }

   @Override
   protected ArrayList filterList(int service, ArrayList res) {
      return new ArrayList<>();
   }
}
