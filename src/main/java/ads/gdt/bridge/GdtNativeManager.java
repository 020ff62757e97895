package ads.gdt.bridge;

import java.util.HashMap;

/**
 * The express ad views the adapters hold, each with its ad; an ad leaves it when destroyed.
 */
public final class GdtNativeManager {
    public static HashMap<Object, Object> viewMap = new HashMap<>();
}
