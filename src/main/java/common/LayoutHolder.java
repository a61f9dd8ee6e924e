package common;

import android.os.Bundle;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.y0_2;

import app.modes.ModeFactory;
import quiz.GameProgressViewModel;

/**
 * One holder with two uses by the quiz host (kind tells which). Kind 13: the host's views, root
 * and the container of the floating labels. Kind 17: the factory of the host's view model for the
 * mode, restored from the saved state when there is one.
 */
public final class LayoutHolder implements a1_2.Factory {
    public final int kind;
    public Object root;
    public Object container;
    public String modeName;
    public Bundle state;

    /**
     * The kind 13 form; modeName and state stay null.
     */
    public LayoutHolder(Object root, int kind, Object container) {
        this.kind = kind;
        this.root = root;
        this.container = container;
    }

    /**
     * The kind 17 form; root and container stay null.
     */
    public LayoutHolder(String modeName, int kind, Bundle state) {
        this.kind = kind;
        this.modeName = modeName;
        this.state = state;
    }

    @Override
    public y0_2 create(Class<? extends y0_2> modelClass) {
        // Always builds a GameProgressViewModel, whatever modelClass asks for.
        GameProgressViewModel model = new GameProgressViewModel(ModeFactory.getTestMode(modeName));
        // The saved state is restored only when one was given.
        if (state != null) {
            model.restoreState(state);
        }
        return model;
    }
}
