/*
 * Marker interface that declares no members beyond MessageLiteOrBuilder; ProtoResponseMessage
 * implements it.
 */
package messages;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoMessageView extends MessageLiteOrBuilder {}
