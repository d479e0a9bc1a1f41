package unnamed;

import com.bg.brochuremaker.R;

/** The background blend help (screen 18, HowToUseFragment's "Background blend" tile): the adjust help's screen with its own title and image. */
public class BackgroundBlendHelpFragment extends ImageAdjustHelpFragment {
    public BackgroundBlendHelpFragment() {
        super(R.string.title_background_blend_how_to_use, R.drawable.img_how_to_use_bg_blend);
    }
}
