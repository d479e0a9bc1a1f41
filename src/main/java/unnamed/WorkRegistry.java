/*
 * Serves several unrelated roles, chosen by the constructor argument, and primary and secondary
 * hold different objects in each role. In mode 1, primary is a lock object and secondary a
 * LinkedHashMap from WorkId to WorkSpecEntry; contains, remove, removeAll and getOrCreate use that
 * map while holding the lock. Mode 4 builds the hex tables that decodeHex uses. With both fields
 * starting null, as mode 5 leaves them, primary and secondary act as head and tail of a QueueNode
 * queue guarded by this object's monitor. Each method assumes the field types of its mode.
 */
package unnamed;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WorkRegistry {
    public Object primary;
    public Object secondary;

    public WorkRegistry(int i) {
        switch (i) {
            case 1:
                this.primary = new Object();
                // Insertion order is kept, so removeAll scans entries in the order they were
                // added.
                this.secondary = new LinkedHashMap<>();
                return;
            case 2:
                this.primary = new HashMap<>();
                this.secondary = new HashMap<>();
                return;
            case 4:
                // hex alphabet and its reverse lookup table
                this.primary = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
                // 128 slots cover every 7-bit character; slots for characters outside the alphabet
                // stay -1 to mark invalid input.
                this.secondary = new byte[128];
                byte[] decodingTable = (byte[]) this.secondary;
                for (int index = 0; index < decodingTable.length; index++) {
                    decodingTable[index] = -1;
                }
                byte[] encodingTable = (byte[]) this.primary;
                for (int index = 0; index < encodingTable.length; index++) {
                    // Each alphabet character's slot receives its position in the alphabet, 0 to
                    // 15.
                    decodingTable[encodingTable[index]] = (byte) index;
                }
                // upper-case digits decode like their lower-case forms
                decodingTable[65] = decodingTable[97];
                decodingTable[66] = decodingTable[98];
                decodingTable[67] = decodingTable[99];
                decodingTable[68] = decodingTable[100];
                decodingTable[69] = decodingTable[101];
                decodingTable[70] = decodingTable[102];
                return;
            case 5:
                // Both fields stay null, which is the empty state the queue methods expect.
                return;
            default:
                // Any other argument, including 0 and 3, gets a 16-slot ReferenceBuffer and a
                // ReferenceQueue.
                this.primary = new ReferenceBuffer<>(new Reference[16]);
                this.secondary = new ReferenceQueue<>();
                return;
        }
    }

    public final boolean contains(WorkId id) {
        boolean containsKey;
        // The map is read under the same lock that guards its writes.
        synchronized (this.primary) {
            containsKey = ((Map) this.secondary).containsKey(id);
        }
        return containsKey;
    }

    public final byte[] decodeHex(int offset, int length, String str) throws IOException {
        if (str != null) {
            // Writing the check as offset <= str.length() - length instead of offset + length <=
            // str.length() avoids int overflow when the arguments are large.
            if (offset >= 0 && length >= 0 && offset <= str.length() - length) {
                if ((length & 1) != 0) {
                    throw new IOException("a hexadecimal encoding must have an even number of characters");
                }
                // Each output byte takes two characters: a length of 6 gives 3 bytes.
                int byteCount = length >>> 1;
                byte[] out = new byte[byteCount];
                for (int index = 0; index < byteCount; index++) {
                    int next = offset + 1;
                    int high = ((byte[]) this.secondary)[str.charAt(offset)] << 4;
                    offset = next + 1;
                    int value = high | ((byte[]) this.secondary)[str.charAt(next)];
                    // An invalid character's table value is -1: as the high digit it makes high
                    // -16, and as the low digit the OR gives -1, so either way value is negative.
                    // Valid digits with table values 10 and 3 give (10 << 4) | 3 = 163, stored as
                    // byte -93.
                    if (value < 0) {
                        throw new IOException("invalid characters encountered in Hex string");
                    }
                    out[index] = (byte) value;
                }
                return out;
            }
            throw new IndexOutOfBoundsException("invalid offset and/or length specified");
        }
        throw new NullPointerException("'str' cannot be null");
    }

    public final synchronized void append(QueueNode node) {
        QueueNode tail = (QueueNode) this.secondary;
        // A non-null tail means the queue is not empty, so the node is linked after the tail.
        if (tail != null) {
            tail.next = node;
            this.secondary = node;
        } else {
            // An empty queue must have neither head nor tail; a head without a tail leaves the
            // pair inconsistent, so it is rejected.
            if (((QueueNode) this.primary) != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.secondary = node;
            this.primary = node;
        }
        // notifyAll wakes threads waiting in pollWithTimeout.
        notifyAll();
    }

    public final synchronized QueueNode poll() {
        QueueNode head = (QueueNode) this.primary;
        // Taking the last node also clears the tail, so the next append starts a fresh queue
        // instead of linking to a removed node.
        if (head != null && (this.primary = head.next) == null) {
            this.secondary = null;
        }
        return head;
    }

    public final synchronized QueueNode pollWithTimeout() throws InterruptedException {
        // Waits once, for at most one second; if the queue is still empty after the timeout or an
        // early wakeup, poll returns null.
        if ((QueueNode) this.primary == null) {
            wait(1000);
        }
        return poll();
    }

    public final WorkSpecEntry remove(WorkId id) {
        WorkSpecEntry workSpecEntry;
        ParamChecks.checkNotNull(id, "id");
        synchronized (this.primary) {
            workSpecEntry = (WorkSpecEntry) ((Map) this.secondary).remove(id);
        }
        return workSpecEntry;
    }

    public final List removeAll(String workSpecId) {
        List removed;
        ParamChecks.checkNotNull(workSpecId, "workSpecId");
        synchronized (this.primary) {
            Map entries = (Map) this.secondary;
            // Matches are collected first and removed in a second loop, because removing from the
            // map while iterating its entry set would throw ConcurrentModificationException.
            LinkedHashMap matching = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                if (ParamChecks.areEqual(((WorkId) entry.getKey()).workSpecId, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkId workId : (Set<WorkId>) matching.keySet()) {
                ((Map) this.secondary).remove(workId);
            }
            removed = CollectionUtils.toList(matching.values());
        }
        return removed;
    }

    public final WorkSpecEntry getOrCreate(WorkId id) {
        WorkSpecEntry workSpecEntry;
        synchronized (this.primary) {
            Map entries = (Map) this.secondary;
            // Lookup and insertion happen under one lock, so concurrent callers with the same id
            // receive the same entry.
            Object existing = entries.get(id);
            if (existing == null) {
                existing = new WorkSpecEntry(id);
                entries.put(id, existing);
            }
            workSpecEntry = (WorkSpecEntry) existing;
        }
        return workSpecEntry;
    }
}
