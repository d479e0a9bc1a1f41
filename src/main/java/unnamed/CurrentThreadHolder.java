/*
 * Keeps one EventLooper per thread: getCurrent returns the calling thread's stored looper,
 * creating and storing a ThreadLooper for it on first use.
 */
package unnamed;

public final class CurrentThreadHolder {
    public static final ThreadLocal<EventLooper> current = new ThreadLocal<>();

    public static EventLooper getCurrent() {
        ThreadLocal<EventLooper> threadLocal = current;
        EventLooper eventLooper = threadLocal.get();
        if (eventLooper != null) {
            return eventLooper;
        }
        ThreadLooper threadLooper = new ThreadLooper(Thread.currentThread());
        threadLocal.set(threadLooper);
        return threadLooper;
    }
}
