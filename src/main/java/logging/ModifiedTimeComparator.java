/*
 * A Kotlin two-argument function that compares two Files by lastModified, returning -1, 0 or 1
 * through Intrinsics.compare; FileLogger.listCodingFiles sorts with it so older files come first.
 * A file whose time cannot be read reports 0 and sorts earliest.
 */
package logging;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ModifiedTimeComparator extends Lambda implements Function2 {
   public static final ModifiedTimeComparator INSTANCE = new ModifiedTimeComparator();

   ModifiedTimeComparator() {
      super(2);
   }

   public Integer invoke(Object p1, Object p2) {
      return compareLastModified((File) p1, (File) p2);
   }

   public final Integer compareLastModified( File fExisting,  File fNew) {
      //compare Last Modified
      return Intrinsics.compare(fExisting.lastModified() ,fNew.lastModified());
   }
}
