/*
 * Sets up a control unit on the given adapter with protocol 88, uses the class's simple name as
 * its identifier, and decodes no values because filterList always returns an empty list.
 */
package app.bms;

import app.base.BmwControlUnit;
import app.elm327.CustomInterface;

import java.util.ArrayList;

public final class ImuSensorBox4 extends BmwControlUnit {
   public ImuSensorBox4(CustomInterface adapter) {
      super();
      this.setAdapter(adapter);
      this.setProtocol(88);
      this.setIdentifier("" + ImuSensorBox4.class.getSimpleName());
      this.setFirmwareVersion("Inertial Measurement Unit Sensorbox 4");
   }

   @Override
   protected ArrayList filterList(int service, ArrayList res) {
      return new ArrayList<>();
   }
}
