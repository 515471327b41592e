/*
 * Holds this ROM's permission id lists keyed by kind, and the settings page for each permission.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The permission setup for this ROM: the permission id lists by kind, and the settings page of each permission. */
public class PermissionConfig {
    private Map<String, List<Integer>> requirePermissions = new HashMap<>();
    private List<ConfigModel> configModels = new ArrayList<>();

    public void setRequirePermissions(Map<String, List<Integer>> requirePermissions) {
        this.requirePermissions = requirePermissions;
    }

    /** Puts the id lists into {@code map} and returns it. */
    public Map<String, List<Integer>> getRequirePermissions(Map<String, List<Integer>> map) {
        // putAll copies the entries and overwrites keys already in map, but the lists themselves
        // stay shared with this config.
        map.putAll(requirePermissions);
        return map;
    }

    public List<ConfigModel> getConfigModels() {
        // Returns the live list, so changes made through it affect this config.
        return configModels;
    }

    public void setConfigModels(List<ConfigModel> configModels) {
        this.configModels = configModels;
    }
}
