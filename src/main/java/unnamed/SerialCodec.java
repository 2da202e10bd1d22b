/*
 * Reader contract: open structures, read values through serializers, read booleans and ints, and
 * answer descriptor, media type, timeout and presence questions.
 */
package unnamed;

public interface SerialCodec {
    public abstract StructureReader openStructure(ProtoDescriptor descriptor);
    public abstract Object readValue(SerializerWithResult strategy);
    public abstract boolean readBoolean();
    public abstract int readInt();
    public abstract String getMediaType();
    public abstract int isSequence(ProtoDescriptor descriptor);
    public abstract long getDefaultTimeoutUs();
    public abstract boolean hasValue();

}
