/*
 * Serializer contract: a descriptor, plus encoding and decoding of a single object.
 */
package app.serialization;

import app.descriptors.Descriptor;
import app.encoding.Decoder;
import app.encoding.Encoder;

public interface SaverSerializer {

    Descriptor getDescriptor();

    void serialize(Encoder encoder, Object obj);

    Object deserialize(Decoder decoder);

}
