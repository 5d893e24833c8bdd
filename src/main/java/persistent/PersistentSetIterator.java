/*
 * Walks a PersistentSet's map from its first element, returning each element and then moving to
 * the next one recorded in that element's SetNode. It counts returned elements against map.size
 * instead of looking for an end marker, so a set of three stops after exactly three calls. It is
 * read-only, and remove always throws.
 */
package persistent;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public class PersistentSetIterator implements Iterator, KMappedMarker {
   private Object current;
   private final Map map;
   private int index;

   public void remove() {
       throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   private final void ensureHasNext() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      }
   }

   public PersistentSetIterator( Object first,  Map map) {
      super();

      this.current = first;
      this.map = map;
   }

   public boolean hasNext() {
      return this.index < this.map.size();
   }

   public Object next() {
      this.ensureHasNext();
      Object result = this.current;
      this.index++;
      Map nodes = this.map;
      // A missing node means the current element can no longer be found by its hash in the map,
      // which is reported as a ConcurrentModificationException.
      Object node = nodes.get(this.current);

      if (node != null) {
         this.current = ((SetNode)node).getNext();
         return result;
      } else {
         throw new ConcurrentModificationException("Hash code of an element (" + this.current + ") has changed after it was added to the persistent set.");
      }
   }
}
