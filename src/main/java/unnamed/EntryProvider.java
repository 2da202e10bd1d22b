/*
 * Supplies the items for a region id and reports through hasMore whether more remain.
 */
package unnamed;

import java.util.List;

public interface EntryProvider {
    List getItemsFor(Integer regionId);

    boolean hasMore();
}
