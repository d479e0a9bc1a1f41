package unnamed;

/** The shared dialog manager that AlertDialogFragment creates on first use. */
public final class DialogManager {
    public static DialogManager instance;
}
