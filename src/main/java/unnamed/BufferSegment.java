/*
 * A byte segment that links into a circular doubly linked list, with readable bytes between pos
 * and limit. The no-argument constructor gives an owned 8192-byte array that can be written to;
 * shared copies view another segment's array without owning it.
 */
package unnamed;

public final class BufferSegment {
  public final byte[] data;
  
  public int pos;
  
  public int limit;
  
  public boolean shared;
  
  public boolean owner;
  
  public BufferSegment next;
  
  public BufferSegment prev;
  
  public BufferSegment() {
    this.data = new byte[8192];
    this.owner = true;
    this.shared = false;
  }
  
  public BufferSegment(byte[] data, int pos, int limit) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = true;
    this.owner = false;
  }
  
  public final BufferSegment pop() {
    // A lone segment links to itself, so popping it returns null.
    BufferSegment result = this.next != this ? this.next : null;
    this.prev.next = this.next;
    this.next.prev = this.prev;
    this.next = null;
    this.prev = null;
    return result;
  }
  
  public final void push(BufferSegment segment) {
    segment.prev = this;
    segment.next = this.next;
    this.next.prev = segment;
    this.next = segment;
  }
  
  public final BufferSegment sharedCopy() {
    // Marking the original shared stops writeTo from compacting its array in place while the copy
    // still reads it.
    this.shared = true;
    return new BufferSegment(this.data, this.pos, this.limit);
  }
  
  public final void writeTo(BufferSegment sink, int byteCount) {
    if (!sink.owner)
      throw new IllegalArgumentException(); 
    // Example: with sink pos 3000 and limit 8000, writing 1000 gives 9000, which exceeds 8192, but
    // only 6000 bytes would be in use. So the 5000 readable bytes move to the front and the write
    // ends at limit 6000.
    if (sink.limit + byteCount > 8192) {
      if (sink.shared)
        throw new IllegalArgumentException(); 
      if (sink.limit + byteCount - sink.pos > 8192)
        throw new IllegalArgumentException(); 
      System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
      sink.limit -= sink.pos;
      sink.pos = 0;
    } 
    System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
    sink.limit += byteCount;
    this.pos += byteCount;
  }
}
