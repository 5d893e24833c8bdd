/*
 * Holds three version strings (actual, previous and factory) that parse can fill from a 27-byte
 * response, each decoded from an 8-byte record by decodeVersion.
 */
package app.coding;

import app.bits.ByteUtils;
import app.ids.StringIds;
import app.translation.TranslationManager;

public final class VersionInfo {
      private String factory;
      private String actual;
      private String previous;

      public final String getActual() {
          return this.actual;
      }

      public final String getFactory() {
          return this.factory;
      }

      public final String getPrevious() {
          return this.previous;
      }

      public VersionInfo(String factory, String actual, String previous) {
          super();
          this.factory = factory;
          this.actual = actual;
          this.previous = previous;
       }

      /**
       * A first byte of 0 or 0xFF marks the record as empty. Otherwise the first four bytes are
       * printed as text, followed by byte 4, byte 5, and bytes 6–7 read as one big-endian number;
       * e.g. bytes 1, 2, 0x01, 0x2C add "-1-2-300".
       */
      private String decodeVersion(byte[] data) {
          if (ByteUtils.toUnsignedInt(data[0]) == 255 || ByteUtils.toUnsignedInt(data[0]) == 0)
              return TranslationManager.getString(StringIds.notAvailable);

          String version = ByteUtils.toPrintableString(ByteUtils.copyRange(data, 0, 4));
          version += "-" + ByteUtils.toUnsignedInt(data[4]);
          version += "-" + ByteUtils.toUnsignedInt(data[5]);
          version += "-" + ((ByteUtils.toUnsignedInt(data[6]) << 8) + ByteUtils.toUnsignedInt(data[7]));

          return version;
       }

      /**
       * Only a 27-byte message is decoded, with records at offsets 3, 11 and 19; any other length
       * leaves the fields as they were.
       */
      public final void parse(byte[] msg) {
          if (msg.length == 27) {
            byte[] bytesPart = ByteUtils.copyRange(msg, 3, 8);
            this.actual = this.decodeVersion(bytesPart);
            bytesPart = ByteUtils.copyRange(msg, 11, 8);
            this.previous = this.decodeVersion(bytesPart);
            bytesPart = ByteUtils.copyRange(msg, 19, 8);
            this.factory = this.decodeVersion(bytesPart);
           }
       }
    }
