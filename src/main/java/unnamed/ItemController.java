/*
 * Controller contract: set a label, submit entries, and report whether enabled.
 */
package unnamed;

public interface ItemController {
    void setLabel(String lbl);

    void submitAll(ControllerEntry... arr);

    boolean isEnabled();
}
