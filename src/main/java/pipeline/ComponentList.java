/*
 * Wraps an untyped ArrayList whose element type depends on the method: the component lookups cast
 * elements to AutoResizeText, findBinding casts to ClassBinding, and getItem and toString cast to
 * Token. kind records how the list was built. The int constructor creates the list only for kinds
 * 2 and 3 and leaves it null for others, while the List constructor copies its argument and sets
 * kind 1. Each search scans from the front and returns the first match.
 */
package pipeline;

import binding.ClassBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import scope.BottomSheetInformationScope;

import widget.AutoResizeText;

public final class ComponentList {
   public final int kind;
   public ArrayList items;

   public ComponentList(int kind0) {
      this.kind = kind0;
      switch (kind0) {
         case 2:
            this.items = new ArrayList();
            new ArrayList();
            new ArrayList();
            return;
         case 3:
            this.items = new ArrayList();
            return;
         default:
      }
   }

   public ComponentList(List items) {
      this.kind = 1;
      this.items = new ArrayList(items);
   }

   /** Joins the simple class names of all components with " | ". */
   public static String describeComponents(ComponentList componentList) {
      ArrayList names = new ArrayList();
      ArrayList items = componentList.items;
      int index = 0;
      int size = items.size();

      while(index < size) {
         Object item = items.get(index);
         ++index;
         AutoResizeText component = (AutoResizeText)item;
         names.add(component.getClass().getSimpleName());
      }

      // An empty list gives an empty string, and the separator goes only between names.
      StringBuilder builder = new StringBuilder();
      Iterator iterator = names.iterator();
      if (iterator.hasNext()) {
         builder.append((CharSequence)iterator.next());

         while(iterator.hasNext()) {
            builder.append((CharSequence)" | ");
            builder.append((CharSequence)iterator.next());
         }
      }

      return builder.toString();
   }

   public void addItem(Token item) {
      this.items.add(item);
   }

   /**
    * True when an element's class is type or a subtype of it; an empty list gives false.
    */
   public boolean hasComponent(Class type) {
      ArrayList items = this.items;
      int index = 0;
      int size = items.size();

      while(index < size) {
         Object item = items.get(index);
         ++index;
         AutoResizeText component = (AutoResizeText)item;
         if (type.isAssignableFrom(component.getClass())) {
            return true;
         }
      }

      return false;
   }

   /**
    * Matches in the opposite direction to hasComponent: it returns the scope of the first binding
    * whose declared type is a supertype of the queried class, or null. Unlike the other lookups it
    * is synchronized.
    */
   public synchronized BottomSheetInformationScope findBinding(Class type) {
      ArrayList items = this.items;
      int index = 0;

      for(int size = items.size(); index < size; ++index) {
         ClassBinding binding = (ClassBinding)items.get(index);
         if (binding.type.isAssignableFrom(type)) {
            return binding.scope;
         }
      }

      return null;
   }

   /**
    * Requires exact class equality, so an instance of a subclass does not match; returns null when
    * nothing matches.
    */
   public AutoResizeText findByExactClass(Class type) {
      ArrayList items = this.items;
      int index = 0;
      int size = items.size();

      while(index < size) {
         Object item = items.get(index);
         ++index;
         AutoResizeText component = (AutoResizeText)item;
         if (component.getClass() == type) {
            return component;
         }
      }

      return null;
   }

   /**
    * Collects every matching element in list order into a new list, which is empty when none
    * match.
    */
   public ArrayList findAllAssignable(Class type) {
      ArrayList result = new ArrayList();
      ArrayList items = this.items;
      int index = 0;
      int size = items.size();

      while(index < size) {
         Object item = items.get(index);
         ++index;
         AutoResizeText component = (AutoResizeText)item;
         if (type.isAssignableFrom(component.getClass())) {
            result.add(component);
         }
      }

      return result;
   }

   /**
    * Casts to Token; an index outside the list throws IndexOutOfBoundsException.
    */
   public Token getItem(int index) {
      return (Token)this.items.get(index);
   }

   @Override
   public String toString() {
      // Only kind 0 has a custom form: tokens from index 1 on are joined, and a '/' is added
      // before any following token of kind 1 or 2. Example: [a, b, c] with c of kind 2 prints "bc"
      // preceded by nothing and separated as "b/c".
      switch (this.kind) {
         case 0:
            ArrayList items = this.items;
            StringBuffer buffer = new StringBuffer();

            for(int i = 1; i < items.size(); ++i) {
               buffer.append((Object)this.getItem(i));
               if (i < items.size() - 1) {
                  int nextKind = this.getItem(i + 1).kind;
                  if (nextKind == 1 || nextKind == 2) {
                     buffer.append('/');
                  }
               }
            }

            return buffer.toString();
         default:
            return super.toString();
      }
   }
}
