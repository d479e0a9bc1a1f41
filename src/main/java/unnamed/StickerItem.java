package unnamed;

public class StickerItem {
}
