/*
 * Presents the values of one of several map-like backings as a Collection, choosing how to answer
 * each call from the kind number fixed at construction. Kinds 0 to 3 cast backing to
 * BalanceClickAction, BottomSheetInformationScope, MultiMapHolder and KeyedMapWrapper. Kind 4, and
 * any other number in the default branches, treat it as an AbstractMap. Lookups and bulk removals
 * go straight to the backing where a branch exists; otherwise AbstractCollection answers by
 * walking iterator(). Removals in kinds 1 and 4 first try that iterator path and, if it is
 * unsupported, fall back to removing entries by key.
 */
package app.support;

import cm.EntryViewIterator;
import cm.KeyedMapWrapper;
import cm.MultiMapHolder;
import cm.PairIterator;
import cm.ValueIterator;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapCollectionView extends AbstractCollection {
   /**
    * Chooses the branch in every switch; a number outside 0 to 4 reaches the default branches,
    * which cast backing to AbstractMap in size, clear and iterator.
    */
   public final int kind;
   /**
    * Held as Object and cast on each call, so a backing that does not match kind fails with
    * ClassCastException only when a method reaches the cast.
    */
   public final Object backing;

   public MapCollectionView(int kind, Serializable backing) {
      this.kind = kind;
      this.backing = backing;
   }

   @Override
   public boolean contains(Object o) {
      // Kinds 1 and 4 use the backing's containsValue; kinds 0 and 3 fall to
      // AbstractCollection.contains, which scans iterator() and compares each value.
      switch (kind) {
         case 1:
            return ((BottomSheetInformationScope) backing).containsValue(o);
         case 2:
            // Kind 2 keeps a collection per key, so the value is found if any one of them contains
            // it; with no keys the loop never runs and the answer is false.
            for (Collection values : (Collection<Collection>) ((MultiMapHolder) backing).asMap().values()) {
               if (values.contains(o)) {
                  return true;
               }
            }
            return false;
         case 4:
            return ((AbstractMap) backing).containsValue(o);
         default:
            return super.contains(o);
      }
   }

   @Override
   public boolean isEmpty() {
      // Other kinds use AbstractCollection.isEmpty, which tests size() against zero, so kind 2
      // answers from totalSize.
      switch (kind) {
         case 1:
            return ((BottomSheetInformationScope) backing).isEmpty();
         case 4:
            return ((AbstractMap) backing).isEmpty();
         default:
            return super.isEmpty();
      }
   }

   @Override
   public boolean remove(Object element) {
      switch (kind) {
         case 1: {
            BottomSheetInformationScope owner = (BottomSheetInformationScope) backing;
            // super.remove walks iterator() and calls its remove on the first equal value; the
            // catch handles iterators that reject removal.
            try {
               return super.remove(element);
            } catch (UnsupportedOperationException e) {
               // Remove the first entry holding the value by its key instead.
               for (Map.Entry entry : (Set<Map.Entry>) owner.entrySet()) {
                  // Stops at the first match, so for {a=1, c=1} removing 1 deletes only one of a
                  // or c; returning at once also ends the entry-set loop right after the map
                  // changed.
                  if (Equality.equal(element, entry.getValue())) {
                     owner.remove(entry.getKey());
                     return true;
                  }
               }
               return false;
            }
         }
         case 4: {
            Map owner = (AbstractMap) backing;
            try {
               return super.remove(element);
            } catch (UnsupportedOperationException e) {
               // Remove the first entry holding the value by its key instead.
               for (Map.Entry entry : (Set<Map.Entry>) owner.entrySet()) {
                  // Same first-match rule as kind 1, compared with EqualityCheck instead of
                  // Equality.
                  if (EqualityCheck.equal(element, entry.getValue())) {
                     owner.remove(entry.getKey());
                     return true;
                  }
               }
               return false;
            }
         }
         default:
            return super.remove(element);
      }
   }

   @Override
   public boolean removeAll(Collection elements) {
      switch (kind) {
         case 1: {
            BottomSheetInformationScope owner = (BottomSheetInformationScope) backing;
            try {
               return super.removeAll(elements);
            } catch (UnsupportedOperationException e) {
               // Collect the keys of matching values and remove them through the key view.
               HashSet keys = new HashSet<>();
               // For {a=1, b=2, c=1} and elements [1], keys becomes {a, c}, and removing them
               // through the key view leaves {b=2}; the result is whatever that removeAll reports.
               for (Map.Entry entry : (Set<Map.Entry>) owner.entrySet()) {
                  if (elements.contains(entry.getValue())) {
                     keys.add(entry.getKey());
                  }
               }
               // Kind 1 removes through the key view of owner.parent, cast to DatePickerKt2,
               // rather than through owner itself.
               return ((DatePickerKt2) owner.parent).keys().removeAll(keys);
            }
         }
         case 4: {
            Map owner = (AbstractMap) backing;
            try {
               return super.removeAll(elements);
            } catch (UnsupportedOperationException e) {
               // Collect the keys of matching values and remove them through the key view.
               HashSet keys = new HashSet<>();
               for (Map.Entry entry : (Set<Map.Entry>) owner.entrySet()) {
                  if (elements.contains(entry.getValue())) {
                     keys.add(entry.getKey());
                  }
               }
               return owner.keySet().removeAll(keys);
            }
         }
         default:
            return super.removeAll(elements);
      }
   }

   @Override
   public boolean retainAll(Collection elements) {
      switch (kind) {
         case 1: {
            BottomSheetInformationScope owner = (BottomSheetInformationScope) backing;
            try {
               return super.retainAll(elements);
            } catch (UnsupportedOperationException e) {
               // Collect the keys of matching values and retain them through the key view.
               HashSet keys = new HashSet<>();
               // Keys whose value is in elements are the ones kept: for {a=1, b=2, c=1} and
               // elements [1], retaining {a, c} drops b.
               for (Map.Entry entry : (Set<Map.Entry>) owner.entrySet()) {
                  if (elements.contains(entry.getValue())) {
                     keys.add(entry.getKey());
                  }
               }
               // As in removeAll, kind 1 goes through the parent's key view.
               return ((DatePickerKt2) owner.parent).keys().retainAll(keys);
            }
         }
         case 4: {
            Map owner = (AbstractMap) backing;
            try {
               return super.retainAll(elements);
            } catch (UnsupportedOperationException e) {
               // Collect the keys of matching values and retain them through the key view.
               HashSet keys = new HashSet<>();
               for (Map.Entry entry : (Set<Map.Entry>) owner.entrySet()) {
                  if (elements.contains(entry.getValue())) {
                     keys.add(entry.getKey());
                  }
               }
               return owner.keySet().retainAll(keys);
            }
         }
         default:
            return super.retainAll(elements);
      }
   }

   @Override
   public final int size() {
      // Kind 1 reads the size of its delegate rather than of the owner, and kind 2 returns the
      // stored totalSize counter.
      switch (kind) {
         case 0:
            return ((BalanceClickAction) backing).size();
         case 1:
            return ((BottomSheetInformationScope) backing).delegate.size();
         case 2:
            return ((MultiMapHolder) backing).totalSize;
         case 3:
            return ((KeyedMapWrapper) backing).size();
         default:
            return ((AbstractMap) backing).size();
      }
   }

   @Override
   public final void clear() {
      // Each kind clears its whole backing, so the keys go with the values; kind 2 uses clearAll.
      switch (kind) {
         case 0:
            ((BalanceClickAction) backing).clear();
            return;
         case 1:
            ((BottomSheetInformationScope) backing).clear();
            return;
         case 2:
            ((MultiMapHolder) backing).clearAll();
            return;
         case 3:
            ((KeyedMapWrapper) backing).clear();
            return;
         default:
            ((AbstractMap) backing).clear();
            return;
      }
   }

   @Override
   public final Iterator iterator() {
      switch (kind) {
         case 0: {
            BalanceClickAction owner = (BalanceClickAction) backing;
            // When delegateOrNull gives a map, its values iterator is used directly; null sends
            // iteration through ClickHandler2 over the owner with the argument 2.
            Map map = owner.delegateOrNull();
            return map != null ? map.values().iterator() : new ClickHandler2(owner, 2);
         }
         case 1: {
            // Kind 1 and the default branch hand the backing's entry iterator to a wrapper; kind 2
            // uses ValueIterator over the holder.
            Iterator entries = ((BottomSheetInformationScope) backing).entrySet().iterator();
            return new ActivityNavigator(entries);
         }
         case 2:
            return new ValueIterator((MultiMapHolder) backing);
         case 3: {
            KeyedMapWrapper owner = (KeyedMapWrapper) backing;
            Map map = owner.delegateOrNull();
            return map != null ? map.values().iterator() : new PairIterator(owner, 2);
         }
         default: {
            Iterator entries = ((AbstractMap) backing).entrySet().iterator();
            return new EntryViewIterator(entries);
         }
      }
   }

   /**
    * Takes the map first and kind second, the reverse of the other constructor; kind is stored as
    * given.
    */
   public MapCollectionView(AbstractMap backing, int kind) {
      this.kind = kind;
      this.backing = backing;
   }
}
