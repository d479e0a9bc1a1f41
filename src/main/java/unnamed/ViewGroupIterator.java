/*
 * Walks a ViewGroup's children by index, reading the child count on each hasNext call. Removal
 * deletes the child last returned and steps the index back, so the child that slides into its
 * place is not skipped.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ViewGroupIterator implements Iterator, MappedMarker {

  public int index;

  public final ViewGroup viewGroup;

  public ViewGroupIterator(ViewGroup viewGroup) {
    this.viewGroup = viewGroup;
  }

  public final Object next() {
    // The index advances even when no child exists there, and that case throws
    // IndexOutOfBoundsException.
    View childAt = this.viewGroup.getChildAt(this.index++);
    if (childAt != null) {
      return childAt;
    }
    throw new IndexOutOfBoundsException();
  }

  public final boolean hasNext() {
    return this.index < this.viewGroup.getChildCount();
  }

  public final void remove() {
    // Must follow a next call, because calling it first would ask to remove index -1.
    this.viewGroup.removeViewAt(--this.index);
  }
}
