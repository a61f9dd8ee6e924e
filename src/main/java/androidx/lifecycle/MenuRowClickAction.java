package androidx.lifecycle;

import com.dralerex.elements.R;

import java.util.List;

import app.main.SoundPlayer;
import app.menu.ItemViewHolder;
import app.menu.MenuFragment;
import app.menu.MenuListItem;

/**
 * The app's tap action of a menu row (kind 7, target its ItemViewHolder): hands the tap to the
 * row's item in its menu screen's list; a tap that opens a screen plays the button sound.
 */
public final class MenuRowClickAction implements Runnable {
    private final Object target;

    /**
     * kind is not kept; only the ItemViewHolder target is used.
     */
    public MenuRowClickAction(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        ItemViewHolder holder = (ItemViewHolder) target;
        MenuFragment host = holder.host;
        int position = holder.b();
        // A row that is no longer bound, or a screen without its list, takes no tap.
        if (host == null || host.layoutConfig == null || position < 0) {
            return;
        }
        // The position indexes the host's item list, so it must be in range for the list the
        // adapter shows.
        MenuListItem item = (MenuListItem) ((List) host.layoutConfig.j).get(position);
        // Returning false leaves the tap silent.
        if (item.handleClick(host)) {
            SoundPlayer.play(R.raw.button);
        }
    }
}
