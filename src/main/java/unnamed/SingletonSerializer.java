/*
 * Adapts kotlinx.serialization's ObjectSerializer to TypeSerializer. The constructor builds one
 * from a serial name, the single instance and its annotations, and the descriptor, serialize and
 * deserialize calls forward to it, so decoding yields the instance that was passed in.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ObjectSerializer;

/** The serializer of an object with no fields: kotlinx.serialization's ObjectSerializer under its Java name. */
public final class SingletonSerializer<T> implements TypeSerializer<T> {
    private final KSerializer<T> serializer;

    /**
     * The serial name becomes the descriptor's serialName, which routeOf puts at the front of a
     * route.
     */
    public SingletonSerializer(String serialName, T instance, Annotation[] annotations) {
        serializer = new ObjectSerializer<>(serialName, instance, annotations);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return serializer.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, T value) {
        serializer.serialize(encoder, value);
    }

    @Override
    public T deserialize(Decoder decoder) {
        return serializer.deserialize(decoder);
    }
}
