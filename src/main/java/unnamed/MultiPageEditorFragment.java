/*
 * Hosts a multi-page document editor in which each page is its own editor fragment, held by an
 * adapter for a ViewPager2. Text, alignment, spacing and theme commands are forwarded to the page
 * editor that is currently shown. Saving and PDF export go through the pages one call at a time:
 * each call reads a shared cursor field, advances it by one, prepares that page's editor and posts
 * per-page work to one of its views. The call that finds the cursor at the page count finishes the
 * job, so a run depends on the cursor's value when it starts.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.gms.ads.LoadAdError;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.scrollingpagerindicator.ScrollingPagerIndicator;
import java.util.ArrayList;

/**
 * Acts as the listener for dialogs, ads, touches, card events and editor callbacks, so those
 * events come in here and are passed to the pages.
 */
public class MultiPageEditorFragment extends BaseFragment implements View.OnClickListener, TextEditDialog.TextEditListener, EditorCallbacks, MyCardViewNew.CardListener,
        ImagePickerHost.AdEventListener, View.OnTouchListener, EditorCallback, PageEditorDialog.PageEditorListener,RewardedAdManager.Callback
{
    public EditorHelper editorHelper;
    public ImageView btnBack;
    public ImageView btnSave;
    public ImageView btnUndo;
    public Activity hostActivity;
    public ImageView btnRedo;
    public ScalableImageView previewImage;
    public ImageView btnAddPage;
    public BrochureDraft currentPageHelper;
    public DatabaseUtil cardDatabase;
    public LinearLayout layoutPages;
    public ImageView btnSettings;
    public EditorPagerAdapter pagerAdapter;
    public LinearLayoutCompat layoutAddPage;
    public LinearLayoutCompat layoutDuplicatePage;
    public LinearLayoutCompat layoutDeletePage;
    public TextView txtPageNumber;
    public LinearLayout layoutBottomMenu;
    public FrameLayout adContainer;
    public LinearLayout layoutToolbar;
    public ImageLoader imageLoader;
    public RelativeLayout emptyStateLayout;
    public SwitchCompat switchPreview;
    public Bitmap backgroundBitmap = null, bitmapThumb = null,backgroundBitmap2=null;
    /**
     * Page data that saveCards puts into the stored draft; no draft is built while this list is
     * null or empty.
     */
    public ArrayList<JsonListObj> exportPageList = new ArrayList<>();
    public ArrayList<String> pageNames = new ArrayList<>();
    public ArrayList<Drawable> pageDrawables = new ArrayList<>();
    /**
     * Copied as-is into the draft built by saveCards.
     */
    public int exportType = 0;
    /**
     * Row id of the stored draft, where -1 means none yet; saveCards replaces it with the id
     * returned by an insert.
     */
    public int reEditId = -1;
    /**
     * Zero-based cursor for PDF export, advanced by writePdfPage and writePdfPageAlt and not reset
     * in this class.
     */
    public int currentPageIndex2 = 0;
    /**
     * Zero-based cursor for saveCards; it is set back to 0 only after the saved draft has been
     * opened.
     */
    public int currentPageIndex3 = 0;

    // Saves the pages one at a time; once every page is done, the draft is stored and opened.
    public final void saveCards(String bmpFileStr) {
        // With no adapter or no pages, the progress indicator is hidden and nothing is saved.
        if (pagerAdapter != null) {
            if (pagerAdapter.getItemCount() > 0) {
                if ((currentPageIndex3) < pagerAdapter.getItemCount()) {
                    // createFragment returns the instance stored in the adapter's list, so the
                    // changes below apply to the live page editor.
                    com.ui.editor.fragment.EditorFragment editorFragment = (com.ui.editor.fragment.EditorFragment) pagerAdapter.createFragment(currentPageIndex3);
                    // The pre-increment gives a 1-based page number and moves the cursor on;
                    // cursor 0 gives page 1 and leaves the cursor at 1.
                    int pageIndex = ++currentPageIndex3;

                    // The add-image and pro-label views are hidden before the posted task runs for
                    // this page.
                    if (editorFragment.addImageIcon != null)
                        editorFragment.addImageIcon.setVisibility(View.GONE);

                    if (editorFragment.proLabel != null)
                        editorFragment.proLabel.setVisibility(View.GONE);

                    if (editorFragment.closeIcon != null) {
                        // The close icon is shown only when the ad-free purchase is absent and the
                        // premium check returns true.
                        if (!AppPreferences.getInstance().isPurchasedAdFree() && PremiumManager.getInstance().isPremium())
                            editorFragment.closeIcon.setVisibility(View.VISIBLE);
                        else
                            editorFragment.closeIcon.setVisibility(View.GONE);
                    }

                    editorFragment.isSaving = false;

                    if (editorFragment.closeIcon != null) {
                        // post queues the task on the UI thread's message queue, so it runs after
                        // the visibility changes above. When closeIcon is null, nothing is posted
                        // for this page.
                        editorFragment.closeIcon.post(new SavePageTask(editorFragment, pageIndex));
                    }
                } else {
                    // Reached once the cursor equals the page count.
                    if (exportPageList != null && exportPageList.size() > 0) {
                        BrochureDraft brochureDraft = new BrochureDraft();
                        brochureDraft.setReEdit_Id(reEditId);
                        brochureDraft.setJsonListObjArrayList(exportPageList);
                        brochureDraft.setExportType(exportType);
                        brochureDraft.setIsOffline(1);
                        brochureDraft.setShowLastEditDialog(false);
                        // The draft replaces currentPageHelper only when one already exists.
                        if (currentPageHelper != null)
                            currentPageHelper = brochureDraft;

                        if (cardDatabase != null) {
                            // A draft id that is already set is updated when its row still exists;
                            // otherwise a new row is inserted and its id is kept. Integer.parseInt
                            // throws if the returned id is not a decimal integer.
                            if (reEditId != -1) {
                                if (cardDatabase.exists(BusinessCardContentProvider.CONTENT_URI, "id", (long) reEditId))
                                    getPaletteHelper().update(reEditId, 2, GsonHolder.getExposedGson().toJson(brochureDraft));
                                else
                                    reEditId = Integer.parseInt(getPaletteHelper().insert(GsonHolder.getExposedGson().toJson(brochureDraft)));
                            } else {
                                reEditId = Integer.parseInt(getPaletteHelper().insert(GsonHolder.getExposedGson().toJson(brochureDraft)));
                            }
                        }

                        if (ActivityUtils.isAlive(hostActivity) && isAdded()) {
                            // With a null or empty bmpFileStr the draft is still stored, but
                            // nothing is opened, the progress indicator stays and the cursor is
                            // not reset.
                            if (bmpFileStr != null && bmpFileStr.length() > 0) {
                                hideProgressBar_();

                                if (ActivityUtils.isAlive(hostActivity) && isAdded()) {
                                    // The cursor is reset so that the next save starts again at
                                    // the first page.
                                    currentPageIndex3 = 0;
                                    ActivityUtils.openCard(reEditId, hostActivity.getApplicationContext());
                                    // The host activity is closed once the stored card has been
                                    // launched.
                                    hostActivity.finish();
                                }
                            }
                        }
                    }
                }
            } else
                hideProgressBar_();
        } else
            hideProgressBar_();
    }

    @Override
    public final void onAdFailedToLoad2(LoadAdError adError) {
        if (adError != null && adError.toString() != null && adError.toString().length() > 0) {
            adError.toString();
        }
    }

    /**
     * This forwarder and the text forwarders below do nothing when no page editor is current.
     */
    @Override
    public final void setTheme(int theme) {
        if (getCurrentEditorFragment() != null)
            getCurrentEditorFragment().setTheme(theme);
    }

    // Writes the pages into the PDF one at a time; after the last page the first page finishes the document.
    public final void writePdfPageAlt(PdfDocument pdfDocument) {
        if (pdfDocument != null) {
            if (pagerAdapter != null && pagerAdapter.getItemCount() > 0) {
                if (currentPageIndex2 < pagerAdapter.getItemCount()) {
                    com.ui.editor.fragment.EditorFragment editorFragment = (com.ui.editor.fragment.EditorFragment) pagerAdapter.createFragment(currentPageIndex2);
                    // For example, a cursor of 2 yields page number 3, and the cursor becomes 3.
                    int pageIndex = currentPageIndex2 + 1;
                    currentPageIndex2 = pageIndex;

                    // When any of these views is missing, the method returns with the cursor
                    // already advanced and without hiding the progress indicator.
                    if (editorFragment.addImageIcon == null || editorFragment.bottomLayout == null || editorFragment.alignPanel == null || pageIndex <= 0) {
                        return;
                    }

                    editorFragment.addImageIcon.setVisibility(View.GONE);
                    // Background selection, the background image panel and the text panel are
                    // closed before this page's task is posted.
                    editorFragment.clearBackgroundSelection();
                    editorFragment.hideBackgroundImagePanel();
                    editorFragment.closeTextPanel();
                    editorFragment.isSaving = false;

                    if (editorFragment.closeIcon != null) {
                        editorFragment.closeIcon.post(new WritePdfPageAltTask(editorFragment, pdfDocument, pageIndex));
                    }
                    return;
                }
                ((com.ui.editor.fragment.EditorFragment) pagerAdapter.createFragment(0)).writePdf(pdfDocument);
                return;
            }
        }
        // Reached for a null document, a missing adapter or zero pages.
        hideProgressBar_();
    }

    @Override
    public final void setTextProperties(String y, int progressY, float p2, float l2, int c, int c2, int c3, boolean isLockHeight) {
        if (getCurrentEditorFragment() != null)
            getCurrentEditorFragment().setTextProperties( y,  progressY,  p2,  l2,  c,  c2,  c3,  isLockHeight);
    }

    @Override
    public final void setTextAlignment(int align) {
        if (getCurrentEditorFragment() != null)
            getCurrentEditorFragment().setTextAlignment(align);
    }

    @Override
    public final void setLineSpacing(int lineSpacing) {
        if (getCurrentEditorFragment() != null)
            getCurrentEditorFragment().setLineSpacing(lineSpacing);
    }

    /**
     * Follows the same steps as writePdfPageAlt, including the shared cursor currentPageIndex2;
     * the only difference is that it posts a WritePdfPageTask for each page.
     */
    public final void writePdfPage(PdfDocument pdfDocument) {
        if (pdfDocument != null) {
            if (pagerAdapter != null && pagerAdapter.getItemCount() > 0) {
                if (currentPageIndex2 < pagerAdapter.getItemCount()) {
                    com.ui.editor.fragment.EditorFragment editorFragment = (com.ui.editor.fragment.EditorFragment) pagerAdapter.createFragment(currentPageIndex2);
                    int pageIndex = currentPageIndex2 + 1;
                    currentPageIndex2 = pageIndex;

                    if (editorFragment.addImageIcon == null || editorFragment.bottomLayout == null || editorFragment.alignPanel == null || pageIndex <= 0) {
                        return;
                    }

                    editorFragment.addImageIcon.setVisibility(View.GONE);
                    editorFragment.clearBackgroundSelection();
                    editorFragment.hideBackgroundImagePanel();
                    editorFragment.closeTextPanel();
                    editorFragment.isSaving = false;

                    if (editorFragment.closeIcon != null) {
                        editorFragment.closeIcon.post(new WritePdfPageTask(editorFragment, pdfDocument, pageIndex));
                    }
                    return;
                }
                ((com.ui.editor.fragment.EditorFragment) pagerAdapter.createFragment(0)).writePdf(pdfDocument);
                return;
            }
        }
        hideProgressBar_();
    }

    /**
     * Returns fragments from its own list instead of creating new ones, and identifies each one by
     * its hashCode. getItemId and containsItem use that same key, which lets ViewPager2 match its
     * kept pages to list entries after an insertion.
     */
    public final class EditorPagerAdapter extends FragmentStateAdapter {

        public final ArrayList<Fragment> fragments;
        public final ArrayList<String> titles;

        public EditorPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
        }

        /**
         * Inserts only a fragment that is not yet added, and only at a position other than -1.
         * ArrayList.add throws when the position is greater than the list size. After the insert,
         * the adapter is notified of the insertion, of the changed range, and then of a full data
         * change.
         */
        public static void insertFragment(EditorPagerAdapter adapter, com.ui.editor.fragment.EditorFragment fragment, int position) {
            if (!fragment.isAdded() && position != -1) {
                adapter.fragments.add(position, fragment);
                adapter.notifyItemInserted(position);
                adapter.notifyItemRangeChanged(position, adapter.fragments.size());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }

        @Override
        public final long getItemId(int position) {
            // The id is the fragment's hashCode widened to long, so it keeps the same value for as
            // long as that instance stays in the list.
            return (long) fragments.get(position).hashCode();
        }

        @Override
        public final boolean containsItem(long fragmentId) {
            // A linear scan comparing each stored fragment's hashCode with the id; it returns
            // false for an empty list.
            for (Fragment fragment : fragments) {
                if ((long) fragment.hashCode() == fragmentId)
                    return true;
            }
            return false;
        }

        @Override
        public final Fragment createFragment(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Implements the scrolling pager indicator's attacher for a ViewPager2 and holds a
     * PagerIndicatorSync reference.
     */
    public final class PagerListener implements ScrollingPagerIndicator.PagerAttacher<ViewPager2> {

        public PagerIndicatorSync indicatorItem;

    }
}
