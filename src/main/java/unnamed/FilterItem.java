package unnamed;

/** An item a PermissionFilter tests. */
public class FilterItem {
}
