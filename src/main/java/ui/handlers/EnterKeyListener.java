/*
 * Key listener for MainFragment that adds a task from the input when one specific key action and
 * key code arrive, and consumes that event. Every other key event returns false, so normal
 * handling continues.
 */
package ui.handlers;

import android.view.KeyEvent;
import android.view.View;

import com.zaltevik.simpletodolist.ui.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EnterKeyListener implements View.OnKeyListener {

    public final MainFragment fragment;

    public EnterKeyListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNull(event);
        if (event.getAction() == 1 && keyCode == 66) {
            this.fragment.addTaskFromInput();
            return true;
        }
        return false;
    }
}
