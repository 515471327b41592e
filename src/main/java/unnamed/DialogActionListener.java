/*
 * Receives a dialog's close, confirm and cancel actions as separate callbacks.
 */
package unnamed;

public interface DialogActionListener {

    void onClose();

    void onConfirm();

    void onCancel();
}
