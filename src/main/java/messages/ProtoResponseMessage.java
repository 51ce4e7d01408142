/*
 * Lite protobuf Builder that passes the given GeneratedMessageLite to its superclass and is typed
 * as ProtoMessageView.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoResponseMessage extends GeneratedMessageLite.Builder implements ProtoMessageView {
  public ProtoResponseMessage(GeneratedMessageLite builder) { super(builder); }
}
