/*
 * Connects a TaskRecyclerAdapter to ItemTouchHelper with vertical dragging and no swipe
 * directions. Each drag step moves the row inside the adapter, and the persisted order is written
 * when the gesture finishes.
 */
package recycler

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zaltevik.simpletodolist.adapter.TaskRecyclerAdapter

/**
 * Lets rows be dragged up and down; the order is saved once the row is dropped.
 */
class TaskTouchCallback(private val adapter: TaskRecyclerAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Both positions are taken from the adapter the holders are bound to; returning true tells
        // ItemTouchHelper the move was accepted, so it keeps tracking the drag.
        adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    /**
     * Left empty because the swipe directions passed to SimpleCallback are 0.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super runs first to reset the dragged view's look; the save afterwards records the order
        // built up by the onMove calls.
        super.clearView(recyclerView, viewHolder)
        adapter.saveSortOrder()
    }
}
