/*
 * Runs as a background load task for the editor. It records the canvas size on the fragment's
 * current item and resolves the item to store. It then rewrites that item's sample image and flags
 * and puts it back at the host's current index. Finally, it starts a second asynchronous task that
 * saves the list container. It returns Boolean.TRUE in every case, including when nothing was
 * updated or the save could not start.
 */
package unnamed;

import android.view.View;

import com.core.constants.ApiConstants;
import com.ui.editor.fragment.EditorFragment;

import java.util.ArrayList;

/**
 * Updates the preview image of the editor's current item.
 *
 * If a sample image path is provided, it replaces the item's sample image.
 * Otherwise a relative sample image of an online item is prefixed with the
 * server base path. The item is then written back into the host's list and
 * the list is saved.
 */
public final class PreviewUpdateTask implements AsyncLoader.LoadTask<Boolean> {
    public final EditorFragment fragment;
    public final String sampleImagePath;

    public PreviewUpdateTask(EditorFragment fragment) {
        this.fragment = fragment;
        // Always the empty string here, so load takes the branch that keeps the item's own sample
        // image.
        this.sampleImagePath = "";
    }

    @Override
    public final Boolean load() {
        JsonListObj cardItem = fragment.cardItem;
        if (cardItem != null) {
            View canvasView = fragment.canvasView;
            if (canvasView != null) {
                // The canvas size is copied only when the view exists; otherwise the item keeps
                // its earlier values.
                cardItem.setCanvasWidth((float) canvasView.getWidth());
                fragment.cardItem.setCanvasHeight((float) fragment.canvasView.getHeight());
            }

            JsonListObj mainJsonListObj = EditorFragment.resolveItem(fragment.cardItem);
            if (mainJsonListObj != null) {
                // Marks the resolved item as free on every run.
                mainJsonListObj.setIsFree(1);

                // Keep the item's own sample image unless a replacement path was supplied.
                if (sampleImagePath.isEmpty()) {
                    if (mainJsonListObj.getSampleImg() != null && !mainJsonListObj.getSampleImg().equals("")) {
                        String sampleImg = mainJsonListObj.getSampleImg();
                        mainJsonListObj.setSampleImg(!sampleImg.startsWith("http://")
                                && !sampleImg.startsWith("https://")
                                && !sampleImg.startsWith("file://")
                                && mainJsonListObj.getIsOffline().intValue() == 0
                                ? ApiConstants.apiBaseWithH2 + sampleImg : sampleImg);
                    }
                    mainJsonListObj.setPreviewOriginall(Boolean.FALSE);
                } else {
                    mainJsonListObj.setSampleImg(sampleImagePath);
                    mainJsonListObj.setPreviewOriginall(Boolean.TRUE);
                }
                // Clear any previously saved file path.
                mainJsonListObj.setSaveFilePath("");

                EditorListener callback = fragment.callback;
                if (callback != null) {
                    // Assumes the listener is the host; any other listener type would throw
                    // ClassCastException.
                    EditorHost host = (EditorHost) callback;
                    ArrayList<JsonListObj> items = host.jsonListObjList;
                    if (items != null && items.size() > 0) {
                        int index = host.currentIndex;
                        // Stores the item only when the current index lies inside the list;
                        // otherwise the list is left as is.
                        if (index >= 0 && index < host.jsonListObjList.size()) {
                            host.jsonListObjList.set(host.currentIndex, mainJsonListObj);
                            JsonListContainer container = host.jsonListContainer;
                            if (container != null) {
                                container.setJsonListObjArrayList(host.jsonListObjList);
                                JsonListContainer updated = host.jsonListContainer;
                                try {
                                    // The save runs asynchronously, and ListSaveCallback on the
                                    // host receives the result. Any failure while building or
                                    // starting the request is only printed.
                                    AsyncLoader.Request request = new AsyncLoader.Request<>();
                                    request.task = new ListSaveTask(host, updated);
                                    request.callback = new ListSaveCallback(host);
                                    request.build().start();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        return Boolean.TRUE;
    }
}
