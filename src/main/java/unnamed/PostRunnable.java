package unnamed;

/** Appends BackgroundListFragment's refresh row (image id -11) unless the list already ends in it or in a loading row. */
public final class PostRunnable implements Runnable {
    public final BackgroundListFragment host;

    public PostRunnable(BackgroundListFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            StickerItem last = host.stickers.isEmpty() ? new StickerItem(0) : host.stickers.get(host.stickers.size() - 1);
            if (last != null && (last.getImgId() == null || last.getImgId() != -11)) {
                host.stickers.add(new StickerItem(-11));
                host.adapter.notifyItemInserted(host.stickers.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
