package unnamed;

/** One shared holder of a view setting: its value, with an extra and a data slot. */
public final class ViewConfig {
    private static ViewConfig instance;

    public String value;
    public Object extra;
    public Object data;

    public static synchronized ViewConfig getInstance() {
        if (instance == null) {
            instance = new ViewConfig();
        }
        return instance;
    }
}
