package unnamed;

import java.util.List;

public interface PermissionResultCallback {
    void onResult(boolean z, List<String> list, List<String> list2);
}
