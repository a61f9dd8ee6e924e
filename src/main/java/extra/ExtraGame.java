package extra;

import app.modes.Game;
import app.modes.ModeInfo;

/**
 * A mode that is neither a quiz nor a table list: the menu opens it in an ExtraGameFragment.
 */
public abstract class ExtraGame extends Game {
    /**
     * The info goes unchanged to Game; ExtraGameFragment reads its modeName and titleRes.
     */
    public ExtraGame(ModeInfo info) {
        super(info);
    }
}
