/*
 * Callback for a device selection flow with three outcomes: cancelled, a chosen SelectDeviceBean,
 * or an error message.
 */
package unnamed;

import com.quavafen.stepaward.module.login.SelectDeviceBean;

public interface SelectDeviceListener {
    void onCancel();

    void onDeviceSelected(SelectDeviceBean selectDeviceBean);

    void onError(String message);
}
