/*
 * Abstract linked node whose flags start from AppConfig's current flags.
 */
package unnamed;

public abstract class Node3 {
    public Node3 next;
    public int flags = AppConfig.getInstance().getFlags();

    public abstract void setNext(Node3 node3);

    public abstract Node3 duplicate();
}
