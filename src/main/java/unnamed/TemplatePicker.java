package unnamed;

/** Holds the callback of the template picker. */
public final class TemplatePicker {
    public interface TemplateCallback {
        void setAdapter(DesignTemplate template);
    }
}
