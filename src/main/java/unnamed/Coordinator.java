/*
 * Holds an item spec and a SpecHelper built from it; session stays null until something assigns
 * it, and Callback reports completion.
 */
package unnamed;

public final class Coordinator
{
    public SpecHelper helper;
    public Session session;
    public ItemSpec specs;
    
    public Coordinator(final ItemSpec specs) {
        this.specs = specs;
        this.helper = new SpecHelper(specs);
    }
    
    public interface Callback
    {
        void onComplete();
    }
}
