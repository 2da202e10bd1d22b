/*
 * Joins a list's elements into one string and holds two helpers that only throw. joinToString
 * writes a prefix, then each element with a separator between them, then a postfix. Bits of mask
 * replace some passed arguments with their defaults.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class CollectionJoinKt {
   /**
    * Mask bit 1 forces separator ", ", bit 2 empties the prefix (otherwise "[\n\t"), bit 4 leaves
    * the postfix empty (otherwise "\n]"), and bit 32 drops transform. Example: "a" and "b" with
    * mask 1 give "[\n\ta, b\n]".
    */
   public static String joinToString(List list, String separator, ListingTransform transform, int mask) {
      if ((mask & 1) != 0) {
         separator = ", ";
      }

      String postfix = "";
      String prefix = (mask & 2) != 0 ? "" : "[\n\t";
      if ((mask & 4) == 0) {
         postfix = "\n]";
      }

      if ((mask & 32) != 0) {
         transform = null;
      }

      StringBuilder builder = new StringBuilder();
      builder.append((CharSequence)prefix);
      int size = list.size();
      int count = 0;

      for (int index = 0; index < size; index++) {
         Object element = list.get(index);
         // count starts at zero, so the separator goes only before the second and later elements.
         if (++count > 1) {
            builder.append((CharSequence)separator);
         }

         if (transform != null) {
            builder.append((CharSequence)transform.invoke(element));
         } else {
            boolean isText;
            // A null element counts as text, and StringBuilder writes a null CharSequence as
            // "null".
            if (element == null) {
               isText = true;
            } else {
               isText = element instanceof CharSequence;
            }

            if (isText) {
               builder.append((CharSequence)element);
            } else if (element instanceof Character) {
               builder.append(((Character)element).charValue());
            } else {
               builder.append((CharSequence)element.toString());
            }
         }
      }

      builder.append((CharSequence)postfix);
      return builder.toString();
   }

   /**
    * The Void return type lets a call stand where a value is expected; the method never returns
    * normally.
    */
   public static final Void throwNoSuchElement(String message) {
      throw new NoSuchElementException(message);
   }

   public static final void throwUnsupported(String message) {
      throw new UnsupportedOperationException(message);
   }
}
