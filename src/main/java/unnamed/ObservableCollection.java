/*
 * Joins ScopeOwner and ChannelSender for elements of type E and exposes a ChannelEnd through
 * getChannel.
 */
package unnamed;

public interface ObservableCollection<E> extends ScopeOwner, ChannelSender<E> {
    ChannelEnd getChannel();
}
