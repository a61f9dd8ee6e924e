/*
 * Holder for button rows that keeps the binding. It passes the icon, not the root, as the click
 * target, so only taps on the icon are wired.
 */
package app.menu;

import app.binding.MenuButtonBinding;

public final class MenuButtonViewHolder extends ItemViewHolder {
    public final MenuButtonBinding binding;

    public MenuButtonViewHolder(final MenuButtonBinding binding) {
        super(binding.root, binding.icon);
        this.binding = binding;
    }
}
