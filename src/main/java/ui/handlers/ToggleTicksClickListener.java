/*
 * Click handler for MainFragment with two kinds: kind 0 toggles whether ticked tasks are hidden,
 * and any other kind adds a task from the input. The toggle reads the button's current label to
 * learn the state and flips TaskParameters.hideTickedItems. It then swaps the label and attaches
 * or detaches drag-and-drop and the drag handles to match. Finally it saves the flag as a
 * preference and passes the parameters to the view model. The fragment's binding must exist, and
 * its labels, touch helper, adapter and context must be set, or the click throws.
 */
package ui.handlers;

import androidx.recyclerview.widget.ItemTouchHelper;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import model.TaskParameters;

import com.zaltevik.simpletodolist.adapter.TaskRecyclerAdapter;
import com.zaltevik.simpletodolist.ui.MainFragment;
import com.zaltevik.simpletodolist.ui.TaskViewModel;
import com.zaltevik.simpletodolist.util.PreferenceService;

import databinding.ActivityMainFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleTicksClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public final int kind;

    public ToggleTicksClickListener(MainFragment mainFragment, int i) {
        this.kind = i;
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        String str = "mShowItems";
        switch (this.kind) {
            case 0:
                // This is the fragment's own TaskParameters instance, changed in place before it
                // is saved and passed on.
                TaskParameters taskParameters = this.fragment.taskParameters;
                ActivityMainFragmentBinding fragmentMainBinding = this.fragment._binding;
                Intrinsics.checkNotNull(fragmentMainBinding);
                CharSequence text = ((Button) fragmentMainBinding.showHide).getText();
                MainFragment mainFragment = this.fragment;
                String showItems = mainFragment.mShowItems;
                if (showItems != null) {
                    // The button label carries the state. If it shows the show-items text, ticked
                    // items are hidden now, so this click shows them. Any other label, including
                    // one matching neither string, is taken as the shown state and hides them.
                    if (Intrinsics.areEqual(text, showItems)) {
                        taskParameters.hideTickedItems = false;
                        ActivityMainFragmentBinding toggleBinding = mainFragment._binding;
                        Intrinsics.checkNotNull(toggleBinding);
                        TextView textView = (Button) toggleBinding.showHide;
                        String hideItems = mainFragment.mHideItems;
                        if (hideItems == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mHideItems");
                            throw null;
                        }
                        textView.setText(hideItems);
                        ItemTouchHelper itemTouchHelper = mainFragment.touchHelper;
                        if (itemTouchHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("touchHelper");
                            throw null;
                        }
                        ActivityMainFragmentBinding listBinding = mainFragment._binding;
                        Intrinsics.checkNotNull(listBinding);
                        // Reordering is turned back on when ticked items are shown, by attaching
                        // the touch helper to the list.
                        itemTouchHelper.attachToRecyclerView((RecyclerView) listBinding.recyclerViewList);
                        TaskRecyclerAdapter taskRecyclerAdapter = mainFragment.mAdapter;
                        if (taskRecyclerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        // Drag handles are shown to match the now-attached touch helper.
                        taskRecyclerAdapter.showHideDragHandles(true);
                    } else {
                        taskParameters.hideTickedItems = true;
                        ActivityMainFragmentBinding toggleBinding = mainFragment._binding;
                        Intrinsics.checkNotNull(toggleBinding);
                        TextView textView = (Button) toggleBinding.showHide;
                        String showLabel = mainFragment.mShowItems;
                        if (showLabel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mShowItems");
                            throw null;
                        }
                        textView.setText(showLabel);
                        ItemTouchHelper itemTouchHelper = mainFragment.touchHelper;
                        if (itemTouchHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("touchHelper");
                            throw null;
                        }
                        // Passing null detaches the touch helper, so rows cannot be dragged while
                        // ticked items are hidden.
                        itemTouchHelper.attachToRecyclerView(null);
                        TaskRecyclerAdapter taskRecyclerAdapter = mainFragment.mAdapter;
                        if (taskRecyclerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        taskRecyclerAdapter.showHideDragHandles(false);
                    }
                    PreferenceService preferenceService = mainFragment.preferenceService;
                    FragmentActivity context = mainFragment.mContext;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    // The new flag is saved under the show_hide_ticked_items key so the choice
                    // persists across sessions. The same TaskParameters object is then passed to
                    // the view model.
                    preferenceService.setBooleanPreference(context, "show_hide_ticked_items", taskParameters.hideTickedItems);
                    mainFragment.getViewModel().setTaskParameters(taskParameters);
                    return;
                }
                // Reached when mShowItems was never set; str holds that property's name for the
                // error.
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
            default:
                // Any kind other than 0 just adds a task from the input.
                this.fragment.addTaskFromInput();
                return;
        }
    }
}
