package unnamed;

/** The accessibility guide's settings. */
public class GuideConfig {
    /** One step of the guide. */
    public static class GuideItem {
    }
}
