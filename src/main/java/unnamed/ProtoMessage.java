/*
 * Empty marker interface whose MessageType type parameter no member uses.
 */
package unnamed;

public interface ProtoMessage<MessageType> {
}
