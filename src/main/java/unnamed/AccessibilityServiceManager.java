/*
 * Holds the single accessibility service in a process-wide singleton and forwards its events to
 * listeners. setService hands over a service and resets the connected flag until markConnected is
 * called. stop shuts the service down and clears the service, the event listener and the flag.
 * onAccessibilityEvent passes each event first to the listener set through setEventListener, then
 * to the second listener field when that is non-null.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

/**
 * 同一时间只能支持一个用无障碍服务且事件统一分发
 */
public class AccessibilityServiceManager {

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static AccessibilityServiceManager instance = new AccessibilityServiceManager();

    public static AccessibilityServiceManager getInstance() {
        return instance;
    }


    private AccessibilityService service;

    private boolean connected;

    private AccessibilityEventListener eventListener = null;
    
    private AccessibilityEventListener listener;

    public AccessibilityService getService() {
        return service;
    }

    /**
     * Returns false with no side effects when no service is held.
     */
    public boolean stop() {
        if (service != null) {
            // disableSelf exists only from API 24 (N), so older releases fall back to stopSelf.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                service.disableSelf();
            } else {
                service.stopSelf();
            }
            // Drops the listener registered through setEventListener before the service reference
            // is released.
            clearEventListener(null);
            service = null;
            connected = false;
            return true;
        }

        return false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Always sets eventListener to null, whatever argument is passed.
     */
    public void clearEventListener(AccessibilityEventListener listener) {
        eventListener = null;
    }
    
    
    public void onAccessibilityEvent(AccessibilityService service, AccessibilityEvent event) {
        if (eventListener != null) { 
            eventListener.onAccessibilityEvent(service, event);
        }

        if (listener != null) { 
            listener.onAccessibilityEvent(service, event);
        }
    }

    public void markConnected() {
        connected = true;
    }

    /**
     * Resets connected so a newly handed-over service counts as connected only after
     * markConnected.
     */
    public void setService(AccessibilityService service) {
        connected = false;
        this.service = service;
    }


    /**
     * Replaces any earlier listener, because only one is held at a time.
     */
    public void setEventListener(AccessibilityEventListener listener) {
        this.eventListener = listener;
    }
}
