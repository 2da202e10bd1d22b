/*
 * Exposes one ConverterRef created once when the class loads.
 */
package unnamed;

public abstract class ServiceLocator {

    public static final ConverterRef instance = new ConverterRef((byte) 29);

    static {
        new Uninitialized();
    }

}
