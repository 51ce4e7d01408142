/*
 * Lite protobuf Builder that passes the given GeneratedMessageLite to its superclass constructor
 * and adds nothing.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoMessageR extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
  public ProtoMessageR(GeneratedMessageLite builder) { super(builder); }
}
