/*
 * Makes ObjectPool's acquire and release usable from several threads by running each inside a
 * synchronized block on one lock object per pool, so the two never interleave on the same pool.
 */
package util;

import pools.ObjectPool;

public final class SynchronizedPool<T> extends ObjectPool {
    public final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize, 1);
        this.lock = new Object();
    }

    @Override
    public T acquire() {
        T t;
        synchronized (this.lock) {
            t = (T) super.acquire();
        }
        return t;
    }

    @Override
    public boolean release(T t) {
        boolean b;
        synchronized (this.lock) {
            b = super.release(t);
        }
        return b;
    }
}
