/*
 * Creates a parser and a writer that share one ItemSpec cache, plus a separate reader.
 */
package unnamed;

public final class ModuleHolder {
    public Coordinator parser;
    public ModuleReader reader;
    public ModuleWriter writer;
    public ItemSpec cache;

    public ModuleHolder() {
        cache = new ItemSpec();
        parser = new Coordinator(cache);
        reader = new ModuleReader();
        writer = new ModuleWriter(cache);
    }
}
