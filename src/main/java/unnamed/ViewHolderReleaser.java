/*
 * Keeps a builder as its ViewHolder and disposes that holder's env when release is called.
 */
package unnamed;

public final class ViewHolderReleaser {

    public final ViewHolder<?> holder;

    public ViewHolderReleaser(final ViewHolderBuilder.Builder builder) {
        this.holder = builder;
    }

    public final void release() {
        this.holder.env.dispose();
    }
}
