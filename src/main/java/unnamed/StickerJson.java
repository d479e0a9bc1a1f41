package unnamed;

public class StickerJson {
}
