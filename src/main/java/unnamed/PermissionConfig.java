package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The permission setup for this ROM: the permission id lists by kind, and the settings page of each permission. */
public class PermissionConfig {
    private final Map<String, List<Integer>> requirePermissions = new HashMap<>();
    private final List<ConfigModel> configModels = new ArrayList<>();

    /** Puts the id lists into {@code map} and returns it. */
    public Map<String, List<Integer>> getRequirePermissions(Map<String, List<Integer>> map) {
        map.putAll(requirePermissions);
        return map;
    }

    public List<ConfigModel> getConfigModels() {
        return configModels;
    }
}
