package unnamed;

import com.bg.brochuremaker.R;

/** The sticker blend help (screen 16, HowToUseFragment's "Sticker blend" tile): the adjust help's screen with its own title and image. */
public class StickerBlendHelpFragment extends ImageAdjustHelpFragment {
    public StickerBlendHelpFragment() {
        super(R.string.title_sticker_blend_how_to_use, R.drawable.img_how_to_use_sticker_blend);
    }
}
