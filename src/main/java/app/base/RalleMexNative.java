/*
 * A stateless singleton whose one method hands an int code to NativeLibRalleMex.x and returns the
 * String it gives back.
 */
package app.base;

import de.lorbetor.libwgsoftnativemotoscan.NativeLibRalleMex;

public final class RalleMexNative {

   public static final RalleMexNative INSTANCE = new RalleMexNative();

   private RalleMexNative() {
   }

   public static final String describeCode(int code) {
      return NativeLibRalleMex.x(code);
   }
}
