/*
 * An immutable set whose add and remove return a new PersistentSet, or the same instance when
 * nothing changes. It is built from a map of elements to SetNode neighbour links plus the first
 * and last elements. add appends after last, remove splices the element's neighbours together, and
 * iteration starts at first and follows each node's next through PersistentSetIterator. The shared
 * EMPTY instance is the starting point, reached through getEmptySet or Companion.getEmpty.
 */
package persistent;

import P.d_2;

import R.c_2;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Persistent set that keeps insertion order by linking every element to its
 * neighbours through the node stored for it in the backing map.
 */
public final class PersistentSet extends i4.h_2 implements N.h_2 {
   private final d_2 map;
   /**
    * For EMPTY both ends hold c_2.a; add reads last only when the set is not empty.
    */
   private final Object first;
   private final Object last;
   public static final PersistentSet.Companion Companion;
   public static final int BITS;

   private static final PersistentSet EMPTY;

   public PersistentSet(final Object first, final Object last, final d_2 map) {

      this.first = first;
      this.last = last;
      this.map = map;
   }

   public static final PersistentSet getEmptySet() {
      return EMPTY;
   }

   /**
    * Example: adding c to the set a, b rewrites b's node with next c, gives c a node whose
    * previous is b, and keeps a as first with c as last. An element already present keeps its
    * original position, and this is returned.
    */
   @Override
   public N.h_2 add_2(final Object element) {
      if (this.map.containsKey(element)) {
         return this;
      } else {
         if (this.isEmpty()) {
            d_2 newMap = this.map.u(element, new SetNode());
            return new PersistentSet(element, element, newMap);
         }

         Object lastElement = this.last;
         Object value = this.map.get(lastElement);

         Intrinsics.checkNotNull(value);
         SetNode lastNode = (SetNode) value;
         d_2 newMap = this.map.u(lastElement, lastNode.withNext(element)).u(element, new SetNode(lastElement));
         return new PersistentSet(this.first, element, newMap);
      }
   }

   @Override
   public boolean contains(final Object element) {
      return this.map.containsKey(element);
   }

   @Override
   public int f() {
      return this.map.size();
   }

   @Override
   public Iterator iterator() {
      return new PersistentSetIterator(this.first, this.map);
   }

   /**
    * Example: removing b from a, b, c points a's next at c and c's previous at a, leaving the ends
    * as they are; a has no previous, so removing it makes a's next, b, the new first. A missing
    * element returns this.
    */
   @Override
   public N.h_2 remove_2(final Object element) {
      Object value = this.map.get(element);

      SetNode node = (SetNode)value;
      if (node == null) {
         return this;
      } else {
         d_2 newMap = this.map.v(element);
         if (node.hasPrevious()) {
            value = newMap.get(node.getPrevious());

            Intrinsics.checkNotNull(value);
            SetNode previous = (SetNode) value;

            newMap = newMap.u(node.getPrevious(), previous.withNext(node.getNext()));
         }

         if (node.hasNext()) {
            value = newMap.get(node.getNext());

            Intrinsics.checkNotNull(value);
            SetNode next = (SetNode) value;

            newMap = newMap.u(node.getNext(), next.withPrevious(node.getPrevious()));
         }

         Object newFirst = !node.hasPrevious() ? node.getNext() : this.first;

         Object newLast = !node.hasNext() ? node.getPrevious() : this.last;

         return new PersistentSet(newFirst, newLast, newMap);
      }
   }

   static {
      Companion = new PersistentSet.Companion(null);

      BITS = 8;

      EMPTY = new PersistentSet(c_2.a, c_2.a, d_2.d.a());
   }

   public static final class Companion {
      public final N.h_2 getEmpty() {
         return PersistentSet.getEmptySet();
      }

      private Companion() {
      }

      public Companion(final DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
