/*
 * A mutable token holding a label, a kind code, a marked flag and an order; toString yields the
 * label for every kind, which is what ComponentList prints.
 */
package pipeline;

public final class Token {
   public String label;
   public int kind;
   public boolean marked;
   public int order;

   public Token(String label, int kind) {
      this.label = label;
      this.kind = kind;
   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 1:
         case 2:
         case 3:
         case 4:
            return this.label;
         case 5:
         case 6:
            return this.label;
         default:
            return this.label;
      }
   }
}
