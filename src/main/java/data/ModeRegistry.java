package data;

import app.modes.MenuGroup;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The menu groups by name and the names of all modes they list.
 */
public class ModeRegistry {
    public final HashMap<String, MenuGroup> groups = new HashMap<>();
    public final HashSet<String> modeNames = new HashSet<>();

    public ModeRegistry(MenuGroup[] menu) {
        for (MenuGroup group : menu) {
            // A later group with the same name replaces an earlier one. Mode names from all groups
            // merge, and duplicates are kept once.
            groups.put(group.name, group);
            modeNames.addAll(group.modes);
        }
    }

    public final HashSet<String> getModeNames() {
        // Returns the live set itself, so changes to it change the registry.
        return modeNames;
    }
}
