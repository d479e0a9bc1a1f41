package unnamed;

public class ImageStickerJson {
}
