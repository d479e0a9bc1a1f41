/*
 * Builds the MessageFactory used to look up MessageInfo for message classes: a FactoryChain that
 * asks LiteMessageFactory first and then a descriptor-based factory obtained by reflection. When
 * that class cannot be loaded or invoked, a placeholder that supports no class takes its place,
 * and the chain then relies on the lite factory alone.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MessageInfoRegistry {
    /**
     * Reports every class as unsupported, so FactoryChain never reaches its messageInfoFor.
     */
    public static final MessageFactory NO_FACTORY = new MessageFactory() {
        @Override
        public final MessageInfo messageInfoFor(Class<?> type) {
            throw new IllegalStateException("This should never be called.");
        }

        @Override
        public final boolean isSupported(Class<?> type) {
            return false;
        }
    };
    public final MessageFactory factory;

    public MessageInfoRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Argument order sets priority: the lite factory answers for any class it supports.
        factory = new FactoryChain(LiteMessageFactory.INSTANCE, getFactoryIfAvailable());
    }

    /**
     * Returns an instance of {@link MessageFactory} if available, or No-op one if not.
     */
    private static MessageFactory getFactoryIfAvailable() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Any exception from loading the class, finding getInstance or calling it is swallowed,
        // and NO_FACTORY is returned instead.
        try {
            Class<?> clazz = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
            Method instance = clazz.getDeclaredMethod("getInstance");
            // getInstance is static, hence the null receiver.
            return (MessageFactory) instance.invoke(null);
        } catch (Exception ignore) {
        }
        return NO_FACTORY;
    }

    /**
     * A {@link MessageFactory} that combines a collection of other factories. The factories are
     * processed in order. An {@link UnsupportedOperationException} will be thrown if {@code isSupported}
     * returns false for all the factories.
     */
    public static final class FactoryChain implements MessageFactory {

        public MessageFactory[] factories;

        public FactoryChain(MessageFactory... factories) {
            this.factories = factories;
        }

        @Override
        public MessageInfo messageInfoFor(Class<?> clazz) {
            for (MessageFactory factory : factories) {
                if (factory.isSupported(clazz)) {
                    return factory.messageInfoFor(clazz);
                }
            }
            throw new UnsupportedOperationException("No factory is available for message type: " +
                    clazz.getName());
        }

        @Override
        public boolean isSupported(Class<?> clazz) {
            for (MessageFactory factory : factories) {
                if (factory.isSupported(clazz)) {
                    return true;
                }
            }
            return false;
        }
    }
}
