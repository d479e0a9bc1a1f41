package unnamed;

public class TemplateJson {
}
