package unnamed;

/**
 * The answer of renaming a cloud design, under the name its callers use; it is DesignResponse's
 * answer (the renamed design under "data").
 */
public class RenameDesignResponse extends DesignResponse {
}
