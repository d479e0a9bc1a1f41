package unnamed;

public class FormValue {
}
