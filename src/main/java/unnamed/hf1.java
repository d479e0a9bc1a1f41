/*
 * Abstract base that stores two final ints, a and b, from the constructor's arguments i and i2.
 */
package unnamed;

public abstract class hf1 {
    public final int b;
    public final int a;

    public hf1(int i, int i2) {
        this.a = i;
        this.b = i2;
    }

    public abstract void a(up0 target);
}
