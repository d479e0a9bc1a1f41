/*
 * Schema for messages in the MessageSet wire layout, whose only content is extensions and unknown
 * fields. Parsing reads items framed by start-group tag 11 and end-group tag 12, with the type id
 * under tag 16 and the payload under tag 26. Writing emits each extension as a message-set item,
 * followed by the unknown fields in the same layout. Size, hash and equality combine the unknown
 * fields with the extension set; the extension set is included only when the default instance
 * reports extensions.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class MessageSetSchema<T> implements Schema<T> {
  /**
   * Computed once from the default instance. When false, merging, sizing, hashing and equality
   * skip the extension set entirely.
   */
  public final boolean hasExtensions;
  public final ExtensionSchema<?> extensionSchema;
  public final MessageLite defaultInstance;
  public final UnknownFieldSchema<?, ?> unknownFieldSchema;

  public MessageSetSchema(
      UnknownFieldSchema<?, ?> unknownFieldSchema,
      ExtensionSchema<?> extensionSchema,
      MessageLite defaultInstance) {
    this.unknownFieldSchema = unknownFieldSchema;
    this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
    this.extensionSchema = extensionSchema;
    this.defaultInstance = defaultInstance;
  }

  @Override
  public void mergeFrom(T message, T other) {
    UnknownFieldSchema unknownFieldSchema = this.unknownFieldSchema;
    // touches SchemaUtil so that the class is initialized
    Class<?> generatedMessageClass = SchemaUtil.GENERATED_MESSAGE_CLASS;
    // The other message's unknown fields are merged into this message's, and the result is stored
    // back on the message.
    unknownFieldSchema.setToMessage(
        message,
        unknownFieldSchema.merge(
            unknownFieldSchema.getFromMessage(message), unknownFieldSchema.getFromMessage(other)));

    if (hasExtensions) {
      SchemaUtil.mergeExtensions(extensionSchema, message, other);
    }
  }

  @Override
  public void makeImmutable(T message) {
    // Both the unknown fields and the extensions are frozen, whether or not the message has
    // extensions.
    unknownFieldSchema.makeImmutable(message);
    extensionSchema.makeImmutable(message);
  }

  @Override
  public boolean isInitialized(T message) {
    // Only the extensions decide initialization; unknown fields cannot make a message
    // uninitialized.
    FieldSet<?> extensions = extensionSchema.getExtensions(message);
    return extensions.isInitialized();
  }

  @Override
  public void writeTo(Object message, Writer writer) throws IOException {
    Iterator<?> extensionIterator = extensionSchema.getExtensions(message).iterator();
    while (extensionIterator.hasNext()) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) extensionIterator.next();
      FieldSet.FieldDescriptorLite<?> extension = (FieldSet.FieldDescriptorLite<?>) entry.getKey();
      // A message set may hold only message-typed extensions, so any other type is rejected while
      // writing.
      if (extension.getLiteJavaType() != JavaType.MESSAGE) {
        throw new IllegalStateException("Found invalid MessageSet item.");
      }
      extension.isRepeated();
      extension.isPacked();
      // Lazily held values are written from their stored byte string without being parsed first.
      if (entry instanceof LazyField.LazyEntry) {
        extension.getNumber();
        writer.writeMessageSetItem(
            extension.getNumber(),
            ((LazyField) ((LazyField.LazyEntry) entry).entry.getValue()).toByteString());
      } else {
        extension.getNumber();
        writer.writeMessageSetItem(extension.getNumber(), entry.getValue());
      }
    }
    UnknownFieldSchema unknownFieldSchema = this.unknownFieldSchema;
    // Unknown fields are written after all extensions.
    unknownFieldSchema.writeAsMessageSetTo(unknownFieldSchema.getFromMessage(message), writer);
  }

  @Override
  public void mergeFrom(T message, Reader reader, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    UnknownFieldSchema unknownFieldSchema = this.unknownFieldSchema;
    ExtensionSchema extensionSchema = this.extensionSchema;

    // The builder is taken once and written back in the finally block, so fields read before an
    // exception are still kept on the message.
    Object unknownFields = unknownFieldSchema.getBuilderFromMessage(message);
    FieldSet extensions = extensionSchema.getMutableExtensions(message);

    try {
      while (true) {
        int number = reader.getFieldNumber();
        // The reader reports Integer.MAX_VALUE when input is exhausted.
        if (number == Integer.MAX_VALUE) {
          return;
        }
        // A false result from parsing an item stops the merge early.
        if (!parseMessageSetItem(
            reader, extensionRegistry, extensionSchema, extensions, unknownFieldSchema, unknownFields)) {
          return;
        }
      }
    } finally {
      unknownFieldSchema.setBuilderToMessage(message, unknownFields);
    }
  }

  public <UT, UB, ET extends FieldSet.FieldDescriptorLite<ET>> boolean parseMessageSetItem(
      Reader reader,
      ExtensionRegistryLite extensionRegistry,
      ExtensionSchema<ET> extensionSchema,
      FieldSet<ET> extensions,
      UnknownFieldSchema<UT, UB> unknownFieldSchema,
      UB unknownFields)
      throws IOException {
    int startTag = reader.getTag();
    // A tag other than the item start group is handled as a plain field. Wire type 2 is
    // length-delimited, and its field number is the tag shifted right by 3; for example, tag 26 is
    // field 3. A known extension goes to the extension schema, an unknown one is kept as an
    // unknown field, and other wire types are skipped.
    if (startTag != 11) {
      // This is an unknown tag, so skip unknown field.
      if ((startTag & 7) == 2) {
        GeneratedMessageLite.GeneratedExtension extension =
            extensionSchema.findExtensionByNumber(
                extensionRegistry, defaultInstance, startTag >>> 3);
        if (extension != null) {
          extensionSchema.h(extension);
          return true;
        }
        return unknownFieldSchema.mergeOneFieldFrom(unknownFields, reader);
      }
      return reader.skipField();
    }

    // These keep their defaults if the item lacks a type id or payload, so a payload without a
    // type id is stored under id 0.
    int typeId = 0;
    ByteString rawBytes = null;
    GeneratedMessageLite.GeneratedExtension extension = null;
    // Read bytes from input, if we get it's type_id then we parse the message lazily.
    while (reader.getFieldNumber() != Integer.MAX_VALUE) {
      int number = reader.getTag();
      // Tag 16 is field 2 as a varint, the type id, and the extension is looked up as soon as it
      // arrives. A payload that came earlier was kept as raw bytes.
      if (number == 16) {
        // we know the typeId
        typeId = reader.readUInt32();
        extension =
            extensionSchema.findExtensionByNumber(extensionRegistry, defaultInstance, typeId);
      } else if (number == 26) {
        // Tag 26 is field 3, length-delimited: the payload.
        if (extension != null) {
          extensionSchema.h(extension);
        } else {
          // Read the data bytes only.  We can parse the data later in proto mode if typeId is
          // present.
          rawBytes = reader.readBytes();
        }
      } else {
        // We are getting a field unknown to messegeset schema, skip it.
        if (!reader.skipField()) {
          // A failed skip ends the item loop; the end-tag check below then decides whether the
          // item is valid.
          break;
        }
      }
    }
    // Each item must close with tag 12, the end group of field 1.
    if (reader.getTag() != 12) {
      throw InvalidProtocolBufferException.invalidEndTag();
    }
    // Raw bytes exist only if the payload came before a type id. A later-found extension handles
    // them; otherwise they are kept as an unknown length-delimited field under typeId.
    if (rawBytes != null) {
      if (extension != null) {
        // If the extension has been parsed, we use that.
        extensionSchema.i(extension);
      } else {
        unknownFieldSchema.addLengthDelimited(unknownFields, typeId, rawBytes);
      }
    }
    return true;
  }

  @Override
  public int getSerializedSize(T message) {
    int size = 0;
    UnknownFieldSchema unknownFieldSchema = this.unknownFieldSchema;
    size += unknownFieldSchema.getSerializedSizeAsMessageSet(unknownFieldSchema.getFromMessage(message));
    if (hasExtensions) {
      FieldSet<?> extensions = extensionSchema.getExtensions(message);
      int extensionsSize = 0;
      // The field map keeps entries in two parts, an array portion and overflow entries, and both
      // are summed.
      for (int i = 0; i < extensions.fields.getNumArrayEntries(); i++) {
        extensionsSize += FieldSet.getMessageSetSerializedSize(extensions.fields.getArrayEntryAt(i));
      }
      for (Map.Entry<?, Object> entry : extensions.fields.getOverflowEntries()) {
        extensionsSize += FieldSet.getMessageSetSerializedSize(entry);
      }
      size += extensionsSize;
    }
    return size;
  }

  @Override
  public T newInstance() {
    return (T) defaultInstance.newBuilderForType().buildPartial();
  }

  @Override
  public int hashCode(T message) {
    // With extensions, the result is unknownHash times 53 plus the extension hash; for example, 7
    // and 3 give 7*53+3 = 374.
    int hashCode = unknownFieldSchema.getFromMessage(message).hashCode();
    if (hasExtensions) {
      FieldSet<?> extensions = extensionSchema.getExtensions(message);
      hashCode = hashCode * 53 + extensions.hashCode();
    }
    return hashCode;
  }

  @Override
  public boolean equals(T message, T other) {
    // Unknown fields are compared first, and the extensions only if those match and the message
    // has extensions.
    if (!unknownFieldSchema.getFromMessage(message).equals(unknownFieldSchema.getFromMessage(other))) {
      return false;
    }
    if (hasExtensions) {
      FieldSet<?> messageExtensions = extensionSchema.getExtensions(message);
      FieldSet<?> otherExtensions = extensionSchema.getExtensions(other);
      return messageExtensions.equals(otherExtensions);
    }
    return true;
  }
}
