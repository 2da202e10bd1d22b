/*
 * Supports planning a sync between two file indexes. It decides which paths are excluded, which
 * entry pairs count as unchanged and which source entry to keep, and it records planned items
 * along with their ancestor paths grouped by action. The comparison is tuned by the sync mode,
 * whether content verification is on, the options' hour-shift setting and an optional custom
 * matcher.
 */
package unnamed;

import app.melromex.model.SyncMode;
import app.melromex.model.SyncOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class SyncComparator {

   public static final int NONE = 0;
   public final SyncOptions options;
   public final EntryMatcher customComparator;
   public final boolean oneWay;
   public final boolean verifyContent;
   public final SyncMode mode;


   public SyncComparator(SyncMode mode, SyncOptions options, boolean verifyContent, EntryMatcher customComparator) {
      this.mode = mode;
      this.options = options;
      this.verifyContent = verifyContent;
      this.customComparator = customComparator;
      // Every mode except SYNCHRONIZE counts as one-way.
      this.oneWay = mode != SyncMode.SYNCHRONIZE;
   }

   public static final void addEntry(ArrayList items, Map parentsByAction, String path, PlanAction action, FileEntry left, FileEntry right) {
      items.add(new PlanItem(path, action, left, right));
      // Each added item also registers its ancestor paths in the set kept for its action.
      addParentPaths(parentsByAction, action, path);
   }

   /**
    * Returns true when either index ignores the path or an exclusion matches it. For example,
    * excluding docs covers docs and docs/a.txt but not docsx.
    */
   public static final boolean isExcluded(FileIndex left, FileIndex right, HashSet excludedPaths, String path) {
      if (!left.isIgnored(path) && !right.isIgnored(path)) {
         if (!excludedPaths.isEmpty()) {
            Iterator it = excludedPaths.iterator();
            while (it.hasNext()) {
               String excluded = (String) it.next();
               excluded.getClass();
               // an empty entry excludes everything, otherwise the path itself or anything below it
               if (excluded.length() == 0 || path.equals(excluded) || TextStarts.startsWith(path, excluded.concat("/"), false)) {
                  return true;
               }
            }
         }
         return false;
      }
      return true;
   }

   public static final void addParentPaths(Map parentsByAction, PlanAction action, String path) {
      HashSet parents = (HashSet) MapAccess.getValue(action, parentsByAction);
      // A path without a slash seeds the sequence with null. Otherwise its parent path is the
      // seed, and ParentPathStep produces the values that follow.
      Iterator it = SequenceBuilder.generate(!TextChecks.contains(path, '/') ? null : TextChecks.parentPath(path, ""), new ParentPathStep((byte) 0)).iterator();
      while (it.hasNext()) {
         parents.add((String) it.next());
      }
   }

   public static final FileEntry findMatch(FileIndex source, FileIndex comparator, SyncComparator rightParams, String path) {
      FileEntry entry = source.find(path);
      if (entry != null) {
         FileEntry other = comparator.find(path);
         if (other == null) {
            return entry;
         }
         // Differing kinds on the two sides drop the entry, except in ECHO mode, where the source
         // entry is still returned.
         if (other.meta.kind != entry.meta.kind) {
            if (rightParams.mode == SyncMode.ECHO) {
               return entry;
            }
            return null;
         }
         return entry;
      }
      return null;
   }

   public final boolean isChanged(FileEntry entry, long size, long modifiedAt) {
      FileMeta meta = entry.meta;
      return meta.size != size || !isTimeClose(meta.modifiedAt, modifiedAt);
   }

   /**
    * Sizes must match before anything else is checked; a size difference always counts as changed.
    */
   public final boolean isUnchanged(FileEntry left, FileEntry right, PreviousState previous) {
      long leftModified = left.meta.modifiedAt;
      long leftSize = left.meta.size;
      long rightModified = right.meta.modifiedAt;
      long rightSize = right.meta.size;
      if (leftSize == rightSize) {
         // An exact match with the previous snapshot of both sides counts as unchanged without
         // comparing the two times.
         if (previous != null && previous.leftSize == leftSize && previous.leftModified == leftModified && previous.rightSize == rightSize && previous.rightModified == rightModified) {
            return true;
         }
         if (!isTimeClose(leftModified, rightModified)) {
            // When the times are apart, one-way mode with no content check and no history accepts
            // a right side that is not older than the left. Otherwise the custom matcher decides,
            // and with no matcher the pair counts as changed.
            if (this.oneWay && !this.verifyContent && previous == null && rightModified >= leftModified) {
               return true;
            }
            EntryMatcher comparator = this.customComparator;
            if (comparator != null) {
               return comparator.invoke(left, right);
            }
            return false;
         }
         return true;
      }
      return false;
   }

   public final boolean isTimeClose(long time, long otherTime) {
      // A time of zero or less on either side is treated as unknown and counted as close.
      if (time > 0 && otherTime > 0) {
         long abs = Math.abs(time - otherTime);
         // A gap of 2000 or less either way counts as close. With hour shifts ignored, a gap of
         // 3,601,500 is also close, since 3,601,500 - 3,600,000 = 1,500.
         if (abs <= 2000) {
            return true;
         }
         // optionally tolerate a one-hour shift (within the same 2 s window)
         if (this.options.getIgnoreHourShift() && Math.abs(abs - 3600000) <= 2000) {
            return true;
         }
         return false;
      }
      return true;
   }

}
