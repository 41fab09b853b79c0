/*
 * Adapter over a task list that it shares by reference with its owner, so swaps made here change
 * the owner's list too. Each row gets a TaskViewHolder built with the application and the
 * callback. The drag-handle flag is applied on every bind. moveItem reorders rows in memory, and
 * saveSortOrder writes the current order through a new TaskRepository.
 */
package com.zaltevik.simpletodolist.adapter

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltevik.simpletodolist.repository.TaskRepository
import com.zaltevik.simpletodolist.ui.TaskReminderView
import com.zaltevik.simpletodolist.ui.TaskViewHolder
import databinding.TaskBinding
import recycler.TaskAdapterCallback
import java.util.Collections

/**
 * Shows the shared task list; rows can be moved while dragging and the new order is saved when the
 * drag ends.
 */
class TaskRecyclerAdapter(
    private val taskList: ArrayList<Any>,
    private val application: Application,
    private val callback: TaskAdapterCallback,
) : RecyclerView.Adapter<TaskViewHolder>() {
    private var showDragHandles = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding = TaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskViewHolder(application, callback, binding)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.bind(taskList[position] as TaskReminderView, false)
        // Set on every bind because holders are recycled; a reused row would otherwise keep its
        // old visibility.
        holder.binding.dragHandle.visibility = if (showDragHandles) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = taskList.size

    fun showHideDragHandles(show: Boolean) {
        showDragHandles = show
        // Rebinds every row so the new handle visibility reaches the rows already on screen.
        notifyDataSetChanged()
    }

    fun moveItem(from: Int, to: Int) {
        // Swaps the two entries rather than moving one. For adjacent positions the result is the
        // same as a move. For [A, B, C], moveItem(0, 2) gives [C, B, A].
        Collections.swap(taskList, from, to)
        notifyItemMoved(from, to)
    }

    /**
     * Sends a copy of the list, so later drags do not change what the repository receives. The
     * cast expects every element to be a TaskReminderView.
     */
    fun saveSortOrder() {
        @Suppress("UNCHECKED_CAST")
        TaskRepository(application).updateSortOrder(ArrayList(taskList as List<TaskReminderView>))
    }
}
