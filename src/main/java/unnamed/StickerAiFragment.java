package unnamed;

/**
 * The panel the sticker strip's adjust tab (id 11) opens through ToolClickListener: the adjust
 * panel.
 */
public class StickerAiFragment extends StickerAdjustFragment {
}
