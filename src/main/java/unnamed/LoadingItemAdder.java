/*
 * A task that appends one marker ListItem with id -11 to the owner fragment's tags list and tells
 * its adapter about the insertion at the new last index. It skips the append when the last item
 * already has id -11 or is null. Because of this, repeated runs leave at most one trailing marker.
 * Any exception is printed and not rethrown.
 */
package unnamed;

import java.util.ArrayList;

public final class LoadingItemAdder implements Runnable {
    public final BackgroundSearchFragment owner;

    public LoadingItemAdder(BackgroundSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // An empty list skips the checks and appends straight away at the bottom.
            if (this.owner.tags.size() != 0) {
                ArrayList<ListItem> arrayList = this.owner.tags;
                ListItem listItem = arrayList.get(arrayList.size() - 1);
                // A null last element ends the task without appending.
                if (listItem != null) {
                    ArrayList<ListItem> arrayList2 = this.owner.tags;
                    ListItem listItem2 = arrayList2.get(arrayList2.size() - 1);
                    // A null id throws on unboxing; the catch below swallows it.
                    if (listItem2.getId().intValue() != -11) {
                        this.owner.tags.add(new ListItem(-11));
                        BackgroundSearchFragment backgroundSearchFragment = this.owner;
                        // After the add, size() - 1 is the new item's index: a list of 4 reports
                        // an insert at 4.
                        backgroundSearchFragment.tagAdapter.notifyItemInserted(backgroundSearchFragment.tags.size() - 1);
                        return;
                    }
                    return;
                }
                return;
            }
            this.owner.tags.add(new ListItem(-11));
            BackgroundSearchFragment backgroundSearchFragment = this.owner;
            backgroundSearchFragment.tagAdapter.notifyItemInserted(backgroundSearchFragment.tags.size() - 1);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
