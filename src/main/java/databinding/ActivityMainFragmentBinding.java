/*
 * Holds one main screen layout's views as final fields, so callers reach them without repeated
 * lookups. The constructor only stores what it is given and finds no views itself. Whoever builds
 * it must pass views from one inflated layout, with the root ConstraintLayout first. getRoot
 * returns that root, which is the view to hand back as the screen's content.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_main_fragment, looked up by MainFragment.onCreateView.
 */
public final class ActivityMainFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton addButtonView;
    public final FrameLayout dividerLine;
    public final FrameLayout dividerLineTop;
    public final TextView emptyView;
    public final AppCompatEditText quickAddView;
    public final RecyclerView recyclerViewList;
    public final Button showHide;

    public ActivityMainFragmentBinding(ConstraintLayout root, ImageButton addButtonView, FrameLayout dividerLine,
            FrameLayout dividerLineTop, TextView emptyView, AppCompatEditText quickAddView,
            RecyclerView recyclerViewList, Button showHide) {
        this.root = root;
        this.addButtonView = addButtonView;
        this.dividerLine = dividerLine;
        this.dividerLineTop = dividerLineTop;
        this.emptyView = emptyView;
        this.quickAddView = quickAddView;
        this.recyclerViewList = recyclerViewList;
        this.showHide = showHide;
    }

    @Override
    public View getRoot() {
        // Returns the root the constructor was given. Its children are the other fields.
        return root;
    }
}
