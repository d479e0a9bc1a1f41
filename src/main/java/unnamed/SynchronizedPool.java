/*
 * SimplePool whose acquire and release each hold the same private lock. Calls to these two methods
 * from different threads therefore run one at a time.
 */
package unnamed;

public final class SynchronizedPool<T> extends SimplePool<T> {
    public final Object lock = new Object();

    public SynchronizedPool(int maxSize) {
        super(maxSize, 1);
    }

    @Override
    public final boolean release(T instance) {
        synchronized (this.lock) {
            return super.release(instance);
        }
    }

    @Override
    public final T acquire() {
        synchronized (this.lock) {
            return (T) super.acquire();
        }
    }
}
