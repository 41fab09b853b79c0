/*
 * Keeps the activity's options menu in step with an expandable menu action on MainFragment.
 * Expanding first hides the fragment's other menu items and then invalidates the menu; collapsing
 * only invalidates it.
 */
package ui.handlers;

import android.view.MenuItem;

import com.zaltevik.simpletodolist.ui.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MenuActionExpandListener implements MenuItem.OnActionExpandListener {

    public final MainFragment fragment;

    public MenuActionExpandListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.fragment.requireActivity().invalidateOptionsMenu();
        // Returning true lets the collapse go ahead.
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        MainFragment mainFragment = this.fragment;
        mainFragment.hideMenuItems();
        mainFragment.requireActivity().invalidateOptionsMenu();
        return true;
    }
}
