/*
 * Two constants, Lsq2 and Impulse, with ordinals 0 and 1.
 */
package unnamed;

public enum SolverMode {
    Lsq2,
    Impulse;
}
