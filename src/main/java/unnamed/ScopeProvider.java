/*
 * Single-method interface whose provideScope returns a Function.
 */
package unnamed;

public interface ScopeProvider {
    Function provideScope();
}
