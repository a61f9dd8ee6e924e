package events;

import app.modes.MenuGroup;

/** Posted on the EventBus when progress was reset: of one group, or of every mode when group is null. */
public final class ProgressEvent {
    public final MenuGroup group;
    public final String name;

    public ProgressEvent(MenuGroup group) {
        this.group = group;
        // A null group gives a null name, which marks a reset of every mode.
        this.name = group != null ? group.name : null;
    }
}
