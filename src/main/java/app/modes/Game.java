package app.modes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State of one mode. A mode's saved state is read with load and written with writeToJson; a
 * subclass overrides either load/save or readFromJson/writeToJson, and each pair passes on to the
 * other.
 */
public abstract class Game {
    public final ModeInfo info;

    public Game(ModeInfo info) {
        this.info = info;
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void restart() {
    }

    public void load(JSONObject json) {
        readFromJson(json);
    }

    public void readFromJson(JSONObject json) {
    }

    public void save(JSONObject json) throws JSONException {
    }

    /**
     * By default load hands on to readFromJson and writeToJson to save, so overriding one of each
     * pair is enough.
     */
    public void writeToJson(JSONObject json) throws JSONException {
        save(json);
    }
}
