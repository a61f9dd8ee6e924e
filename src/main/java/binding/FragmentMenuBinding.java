package binding;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of fragment_menu: the root and the list of menu rows (content). */
public final class FragmentMenuBinding {
    public final ConstraintLayout root;
    public final Object content;

    /**
     * kind is accepted but not kept; only root and content are stored.
     */
    public FragmentMenuBinding(ConstraintLayout root, int kind, Object content) {
        this.root = root;
        this.content = content;
    }
}
