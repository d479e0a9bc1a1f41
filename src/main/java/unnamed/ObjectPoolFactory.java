/*
 * Builds object pools that create a new object when the wrapped SizedObjectPool is empty and run a
 * Resetter on release; objects implementing Poolable get their tracker's released flag set to
 * false when handed out and true when returned.
 */
package unnamed;

import android.util.Log;

public final class ObjectPoolFactory {
    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public final void reset(Object obj) {
        }
    };

    public interface Creator<T> {
        T create();
    }

    public interface Poolable {
        ReleaseTracker.Impl getStateHolder();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static final class PoolImpl<T> implements ObjectPool<T> {
        public final Creator<T> factory;
        public final ObjectPool<T> pool;
        public final Resetter<T> resetter;

        public PoolImpl(SizedObjectPool pool, Creator creator, Resetter resetter) {
            this.pool = pool;
            this.factory = creator;
            this.resetter = resetter;
        }

        @Override
        public final boolean release(T t) {
            // Mark pooled objects as released before handing them back.
            if (t instanceof Poolable) {
                ((Poolable) t).getStateHolder().released = true;
            }
            // Reset runs before the object goes back into the pool; the return value is whatever
            // the wrapped pool reports.
            this.resetter.reset(t);
            return this.pool.release(t);
        }

        @Override
        public final T acquire() {
            T acquire = this.pool.acquire();
            // Null means the pool had nothing stored, so the factory supplies a fresh object.
            if (acquire == null) {
                acquire = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    acquire.getClass().toString();
                }
            }
            if (acquire instanceof Poolable) {
                ((Poolable) acquire).getStateHolder().released = false;
            }
            return acquire;
        }
    }

    /**
     * i goes straight to SizedObjectPool; pools made here use the no-op resetter, so released
     * objects keep their state.
     */
    public static PoolImpl create(int i, Creator creator) {
        return new PoolImpl(new SizedObjectPool(i), creator, noOpResetter);
    }
}
