package unnamed;

/**
 * The answer of saving, updating or copying a cloud design, under the name some callers use; it is
 * DesignResponse's answer (the saved design under "data").
 */
public class CloudSaveResponse extends DesignResponse {
}
