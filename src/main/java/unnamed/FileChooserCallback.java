package unnamed;

import java.util.List;

/** Told which files FilePicker brought in (on a background thread), or that picking failed. */
public interface FileChooserCallback {
    void onFilesChosen(List<PickedFile> chosenFiles);

    void onError();
}
