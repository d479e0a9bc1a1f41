/*
 * Registers four callables with xp2.a in a fixed order when this class is first initialized, and
 * keeps only the result for F31Callable, in sharedF31. Each callable returns a static field of its
 * own nested holder class, so JVM class initialization builds that instance once and every later
 * call returns the same object.
 */
package unnamed;

import java.util.concurrent.Callable;

// Each callable hands out a shared instance that its holder creates on first access.
public final class SharedInstances {
    public static final mr2 sharedF31;

    static {
        // Creating a callable here does not initialize its holder. No holder instance is built
        // until that callable's call runs.
        xp2.a(new Bz2Callable());
        xp2.a(new EyCallable());
        sharedF31 = xp2.a(new F31Callable());
        int value = ek3.a;
        xp2.a(new Kl1Callable());
    }

    public static final class Bz2Callable implements Callable {
        @Override
        public final Object call() {
            return SharedInstances.Bz2Holder.instance;
        }
    }

    /**
     * new bz2() runs when Bz2Holder is first initialized, which happens on the first
     * Bz2Callable.call. The other holders follow the same pattern.
     */
    public static final class Bz2Holder {
        public static final bz2 instance = new bz2();
    }

    public static final class EyCallable implements Callable {
        @Override
        public final Object call() {
            return SharedInstances.EyHolder.instance;
        }
    }

    public static final class EyHolder {
        public static final ey instance = new ey();
    }

    public static final class F31Callable implements Callable {
        @Override
        public final Object call() {
            return SharedInstances.F31Holder.instance;
        }
    }

    public static final class F31Holder {
        public static final f31 instance = new f31();
    }

    public static final class Kl1Callable implements Callable {
        @Override
        public final Object call() {
            return SharedInstances.Kl1Holder.instance;
        }
    }

    public static final class Kl1Holder {
        public static final kl1 instance = new kl1();
    }
}
