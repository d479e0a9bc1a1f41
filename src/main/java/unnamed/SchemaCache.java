/*
 * Builds and caches one schema handler per message class. getSchema validates the class and asks
 * the registry's info factory for its layout, then chooses a handler. Message-set layouts get a
 * message-set handler. Other layouts get a field-based handler assembled from lite or full support
 * schemas, with or without extension support depending on the layout's syntax value. The map is
 * concurrent and the first stored handler wins, so concurrent callers share one instance.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaCache {

    public final MessageInfoRegistry registry;

    // Message schemas are cached based on type.
    public final ConcurrentHashMap<Class<?>, MessageSchemaHandler<?>> schemas =
            new ConcurrentHashMap<>();

    public SchemaCache() {
        this.registry = new MessageInfoRegistry();
    }

    /**
     * Shared cache; constructing one directly creates a separate cache with its own registry.
     */
    public static final SchemaCache instance = new SchemaCache();

    /**
     * Returns the schema for the given message type.
     */
    public <T> MessageSchemaHandler<T> getSchema(Class<T> messageType) {
        Charset charset = ProtoInternals.DEFAULT_CHARSET;
        if (messageType == null) {
            throw new NullPointerException("messageType");
        }

        MessageSchemaHandler<?> schema = schemas.get(messageType);
        if (schema == null) {
            // Lite classes pass without a check. Other classes must extend
            // SchemaUtilities.generatedMessageClass, and that check is skipped when the class is
            // null.
            if (!LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
                Class<?> generatedMessageClass = SchemaUtilities.generatedMessageClass;
                if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            MessageLayoutInfo info = registry.infoFactory.messageInfoFor(messageType);
            // Message-set layouts get a MessageSetSchemaHandler built from the lite or full
            // unknown-field and extension schemas plus the layout's default instance.
            if (info.isMessageSet()) {
                if (LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
                    LiteUnknownFieldsSchema unknownFields = SchemaUtilities.liteUnknownFieldsSchema;
                    LiteExtensionSchema extensions = ExtensionSchemas.lite;
                    MessagePrototype prototype = info.getDefaultInstance();
                    schema = new MessageSetSchemaHandler<>(unknownFields, extensions, prototype);
                } else {
                    UnknownFieldsSchema unknownFields = SchemaUtilities.fullUnknownFieldsSchema;
                    FullExtensionSchema extensions = ExtensionSchemas.full;
                    // The full extension schema can be null, and both full-runtime paths that need
                    // it fail here rather than building a handler without extensions.
                    if (extensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    MessagePrototype prototype = info.getDefaultInstance();
                    schema = new MessageSetSchemaHandler<>(unknownFields, extensions, prototype);
                }
            } else {
                boolean isLite = LiteGeneratedMessage.class.isAssignableFrom(messageType);
                if (isLite) {
                    // Only syntax value 1 gets an extension schema; any other value passes null,
                    // so the handler has no extension support.
                    if (info.getSyntax() == 1) {
                        schema = FieldSchemaHandler.newSchema(info, NewInstanceSchemas.lite, ListFieldSchemas.lite,
                                SchemaUtilities.liteUnknownFieldsSchema, ExtensionSchemas.lite, MapFieldSchemas.lite);
                    } else {
                        schema = FieldSchemaHandler.newSchema(info, NewInstanceSchemas.lite, ListFieldSchemas.lite,
                                SchemaUtilities.liteUnknownFieldsSchema, null, MapFieldSchemas.lite);
                    }
                } else if (info.getSyntax() == 1) {
                    InstanceFactory instanceFactory = NewInstanceSchemas.full;
                    ListFieldSchemas.Full listFields = ListFieldSchemas.full;
                    UnknownFieldsSchema unknownFields = SchemaUtilities.fullUnknownFieldsSchema;
                    FullExtensionSchema extensions = ExtensionSchemas.full;
                    if (extensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = FieldSchemaHandler.newSchema(info, instanceFactory, listFields, unknownFields, extensions,
                            MapFieldSchemas.full);
                } else {
                    // This path uses the no-extensions unknown-field schema, unlike the other
                    // full-runtime paths.
                    schema = FieldSchemaHandler.newSchema(info, NewInstanceSchemas.full, ListFieldSchemas.full,
                            SchemaUtilities.fullUnknownFieldsSchemaNoExtensions, null, MapFieldSchemas.full);
                }
            }

            // Another thread may have stored a schema for this type first.
            MessageSchemaHandler<?> previous = schemas.putIfAbsent(messageType, schema);
            if (previous != null) {
                schema = previous;
            }
        }
        // This method stores each handler under the class it was built for, which is what makes
        // this unchecked cast line up.
        return (MessageSchemaHandler<T>) schema;
    }
}
