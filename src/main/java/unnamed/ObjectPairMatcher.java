/*
 * Defines a one-method contract that reports whether two given objects match.
 */
package unnamed;

public interface ObjectPairMatcher {

	@SuppressWarnings("javadoc")
	boolean matches(Object first, Object second);
	
}
