/*
 * Shows the task list, adds tasks from a quick-add field, filters by search and by hiding ticked
 * items, deletes ticked items, and schedules per-task reminders with AlarmManager. In
 * onViewCreated the fragment builds the repositories and adapter, then observes LiveData from the
 * view model for the shared taskParameters object. Search and the show/hide toggle change that
 * same object and push it back through viewModel.setTaskParameters. A reminder needs three calls
 * in order: openReminderDialog stores taskReminderView and opens a date picker, sendDateBack
 * stores the picked date and opens a time picker, and sendTimeBack builds a TaskReminder, saves it
 * and sets the alarm.
 */
package com.zaltevik.simpletodolist.ui

import android.Manifest
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callbacks.MainFragmentCallbacks
import com.zaltevik.simpletodolist.MainActivity
import com.zaltevik.simpletodolist.R
import com.zaltevik.simpletodolist.adapter.TaskRecyclerAdapter
import com.zaltevik.simpletodolist.receiver.ReminderReceiver
import com.zaltevik.simpletodolist.repository.ReminderRepository
import com.zaltevik.simpletodolist.repository.TaskRepository
import com.zaltevik.simpletodolist.util.PreferenceService
import databinding.ActivityMainFragmentBinding
import model.Task
import model.TaskParameters
import model.TaskReminder
import recycler.TaskAdapterCallback
import recycler.TaskTouchCallback
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.regex.Pattern

/**
 * Acts as the adapter's callback for edit, reminder, cancel and ad requests, and as the
 * SearchView's query listener once the menu is created.
 */
class MainFragment : Fragment(), TaskAdapterCallback, SearchView.OnQueryTextListener {
    /**
     * Non-null only between onCreateView and onDestroyView; the private binding getter below
     * throws outside that window.
     */
    @JvmField
    var _binding: ActivityMainFragmentBinding? = null
    lateinit var mAdapter: TaskRecyclerAdapter
    private lateinit var application: Application
    lateinit var mContext: FragmentActivity
    private var reminderDay = 0
    private var reminderMonth = 0
    private var reminderYear = 0
    private lateinit var mReminderRepository: ReminderRepository
    lateinit var taskRepository: TaskRepository
    /**
     * One mutable instance shared by the search, the show/hide toggle and the view model; a search
     * query is always stored wrapped in '%', the same character the initial value holds on its
     * own.
     */
    @JvmField
    val taskParameters = TaskParameters("%", false)
    /**
     * Handed to the adapter once and refilled in place by the LiveData observer rather than
     * replaced.
     */
    private val taskList = ArrayList<Any>()
    private lateinit var mMainMenu: Menu
    private var searchView: SearchView? = null
    lateinit var touchHelper: ItemTouchHelper
    @JvmField
    val preferenceService = PreferenceService()
    val viewModel: TaskViewModel by viewModels()
    private lateinit var taskReminderView: TaskReminderView
    private val binding get() = _binding!!
    private var parentCallback: MainFragmentCallbacks? = null

    // Activity result launcher for notification permission
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { }

    lateinit var mHideItems: String
    lateinit var mShowItems: String
    private val logTag = "Brightleaf-MainFragment"

    /**
     * Asks for confirmation first; only OK calls clearList, and Cancel just dismisses the dialog.
     */
    private fun deleteTickedItems() {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(R.string.alert_delete_ticked_items)
            .setCancelable(true)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                taskRepository.clearList()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
        builder.create().show()
    }

    /**
     * Needs onCreateMenu to have set mMainMenu and the host to be MainActivity with its
     * optionsMenu created, or the lateinit access, the cast or the !! throws.
     */
    fun hideMenuItems() {
        mMainMenu.findItem(R.id.action_delete_ticked_items).isVisible = false

        val mainActivity = parentCallback!! as MainActivity
        mainActivity.optionsMenu!!.findItem(R.id.action_remove_ads).isVisible = false
        mainActivity.optionsMenu!!.findItem(R.id.action_more_apps).isVisible = false
        mainActivity.optionsMenu!!.findItem(R.id.action_recommend).isVisible = false
    }

    /**
     * Both callbacks return true so the search action view really expands and collapses;
     * invalidateOptionsMenu on collapse rebuilds the menus, so the items hidden on expand come
     * back.
     */
    private fun setOnActionExpandListener(item: MenuItem) {
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                hideMenuItems()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                mContext.invalidateOptionsMenu()
                return true
            }
        })
    }

    /**
     * Builds a PendingIntent with the same request code and target class as scheduleReminder;
     * PendingIntent matching ignores extras, so this one matches the scheduled alarm. Only the
     * alarm is cancelled, and no stored reminder is touched here.
     */
    override fun cancelReminder(id: Int) {
        val ourIntent = Intent(mContext, ReminderReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            mContext,
            id,
            ourIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val am = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.cancel(pendingIntent)
        Toast.makeText(mContext, getString(R.string.reminder_cancelled), Toast.LENGTH_SHORT).show()
    }

    /**
     * The notification id is the request code, so each reminder gets its own PendingIntent, and
     * rescheduling the same id replaces the old extras through FLAG_UPDATE_CURRENT. The task name
     * comes from taskReminderView, so openReminderDialog must have run first.
     */
    private fun scheduleReminder(reminder: TaskReminder) {
        val id = reminder.notificationId

        val ourIntent = Intent(mContext, ReminderReceiver::class.java)

        ourIntent.putExtra("taskName", taskReminderView.taskName)
        ourIntent.putExtra("notificationId", id)
        ourIntent.putExtra("taskId", reminder.taskId)

        // Create Pending Intents.
        val pendingIntent = PendingIntent.getBroadcast(
            mContext,
            id,
            ourIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        // Get the Alarm Manager.
        val am = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // RTC_WAKEUP reads the time as wall-clock milliseconds and wakes the device; set() lets
        // the system deliver the alarm somewhat later than asked.
        am.set(AlarmManager.RTC_WAKEUP, reminder.time, pendingIntent)
    }

    /**
     * For example "milk" becomes "%milk%", and an empty query becomes "%%".
     */
    private fun setSearchQuery(query: String) {
        taskParameters.searchQuery = "%$query%"
        viewModel.setTaskParameters(taskParameters)
    }

    /**
     * Called by the Enter key and by the add button.
     */
    fun addTaskFromInput() {
        // Add the item
        val input = binding.quickAddView.text.toString()

        // Replace any number of white spaces with one space
        val spaces = Pattern.compile("\\s+")
        // For example "  buy   milk  " collapses to " buy milk " and trim leaves "buy milk"; input
        // of spaces only ends up empty.
        val matcher = spaces.matcher(input)
        val formattedInput = matcher.replaceAll(" ").trim()

        if (formattedInput != "") {
            val task = Task(formattedInput, -1, 0L, false)

            // The insert runs on a fresh single-thread executor, off the main thread; shutdown
            // still lets the queued insert finish and then frees the thread.
            val old: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

            old.execute {
                // Task creation in background thread
                taskRepository.insert(task)
            }
            old.shutdown()

            // Cleared at once without waiting for the insert; the new row reaches the list through
            // the LiveData observer.
            binding.quickAddView.setText("")
        } else {
            // On empty input nothing is saved; the field takes focus and the soft keyboard is
            // shown.
            binding.quickAddView.let {
                it.requestFocus()
                val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(it, 0)

                binding.quickAddView.requestFocus()
            }
        }
    }

    /**
     * The host must implement MainFragmentCallbacks; otherwise attaching fails with a
     * ClassCastException that names the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            parentCallback = context as MainFragmentCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MainFragment callbacks")
        }
    }

    /**
     * The activity and application are cached here so later callbacks and dialogs can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireActivity()
        application = requireActivity().application
    }

    /**
     * Inflates the same context_menu resource for any view registered for a context menu.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val inflater = requireActivity().menuInflater
        inflater.inflate(R.menu.context_menu, menu)
    }

    /**
     * Binds the views by hand. missingId always holds the id being looked up, so a failure reports
     * that view; for example, a missing dividerLine gives an exception naming R.id.dividerLine.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.activity_main_fragment, container, false)

        // Every child view is required; the first one that is missing is reported
        var missingId = R.id.addButtonView
        val addButtonView = ViewBindings.findChildViewById<ImageButton>(view, R.id.addButtonView)
        if (addButtonView != null) {
            missingId = R.id.dividerLine
            val dividerLine = ViewBindings.findChildViewById<FrameLayout>(view, R.id.dividerLine)
            if (dividerLine != null) {
                missingId = R.id.dividerLineTop
                val dividerLineTop = ViewBindings.findChildViewById<FrameLayout>(view, R.id.dividerLineTop)
                if (dividerLineTop != null) {
                    missingId = R.id.empty_view
                    val emptyView = ViewBindings.findChildViewById<TextView>(view, R.id.empty_view)
                    if (emptyView != null) {
                        missingId = R.id.quick_add_view
                        val quickAddView = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.quick_add_view)
                        if (quickAddView != null) {
                            missingId = R.id.recyclerViewList
                            val recyclerViewList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewList)
                            if (recyclerViewList != null) {
                                missingId = R.id.show_hide
                                val showHide = ViewBindings.findChildViewById<Button>(view, R.id.show_hide)
                                if (showHide != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws.
                                    val root = view as ConstraintLayout
                                    _binding = ActivityMainFragmentBinding(
                                        root,
                                        addButtonView,
                                        dividerLine,
                                        dividerLineTop,
                                        emptyView,
                                        quickAddView,
                                        recyclerViewList,
                                        showHide,
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Drops the binding with the view so the fragment does not hold a destroyed view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Filters on every keystroke, so a submit only reapplies the current text.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        setSearchQuery(newText.toString())
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        setSearchQuery(query.toString())
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved here
    }

    /**
     * Setup order matters: the repositories exist before any callback can use them, the adapter is
     * attached before the observer notifies it, and touchHelper is created before the show/hide
     * code attaches or detaches it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mReminderRepository = ReminderRepository(application)
        taskRepository = TaskRepository(application)

        mHideItems = getString(R.string.action_hide_ticked_items)
        mShowItems = getString(R.string.action_show_ticked_items)

        mAdapter = TaskRecyclerAdapter(
            taskList,
            application,
            this,
        )

        val dividerItemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)

        try {
            with(binding.recyclerViewList) {
                layoutManager = LinearLayoutManager(mContext)
                adapter = mAdapter
                addItemDecoration(dividerItemDecoration)
            }

            val callback = TaskTouchCallback(mAdapter)
            touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(binding.recyclerViewList)
            mAdapter.showHideDragHandles(true)
        } catch (e: NullPointerException) {
            Log.e(logTag, logTag, e)
        }

        // The LiveData is fetched once; later filter changes go through setTaskParameters rather
        // than a new observer.
        val taskListLive = viewModel.getTaskListLive(taskParameters)
        taskListLive.observe(viewLifecycleOwner) { tasks ->
            taskList.clear()
            taskList.addAll(tasks)
            // The whole list is replaced, so every row is rebound instead of animating single
            // changes.
            mAdapter.notifyDataSetChanged()
            // The empty view and the list are never visible together.
            binding.emptyView.visibility = if (taskList.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerViewList.visibility = if (taskList.isEmpty()) View.GONE else View.VISIBLE
        }

        // Until the LiveData delivers its first rows, the empty view is shown.
        if (taskList.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerViewList.visibility = View.GONE
        }

        // get show/hide setting
        var showHideTickedItems = preferenceService.getBooleanPreference(
            mContext,
            "show_hide_ticked_items",
            false,
        )
        taskParameters.hideTickedItems = showHideTickedItems

        if (showHideTickedItems) {
            binding.showHide.text = mShowItems
            touchHelper.attachToRecyclerView(null)
            mAdapter.showHideDragHandles(false)
        } else {
            binding.showHide.text = mHideItems
            touchHelper.attachToRecyclerView(binding.recyclerViewList)
            mAdapter.showHideDragHandles(true)
        }

        // Only the key-down of Enter adds a task and consumes the event; every other key returns
        // false and is handled normally.
        binding.quickAddView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                addTaskFromInput()
                true
            } else {
                false
            }
        }

        // Flips the filter, saves it to preferences, updates the button and drag state the same
        // way startup does, then pushes the changed parameters so the list reloads.
        binding.showHide.setOnClickListener {
            val hideTickedItems = !taskParameters.hideTickedItems
            preferenceService.setBooleanPreference(mContext, "show_hide_ticked_items", hideTickedItems)
            taskParameters.hideTickedItems = hideTickedItems

            if (hideTickedItems) {
                binding.showHide.text = mShowItems
                touchHelper.attachToRecyclerView(null)
                mAdapter.showHideDragHandles(false)
            } else {
                binding.showHide.text = mHideItems
                touchHelper.attachToRecyclerView(binding.recyclerViewList)
                mAdapter.showHideDragHandles(true)
            }
            viewModel.setTaskParameters(taskParameters)
        }

        binding.addButtonView.setOnClickListener {
            addTaskFromInput()
        }

        showHideTickedItems = preferenceService.getBooleanPreference(
            mContext,
            "show_hide_ticked_items",
            false,
        )
        taskParameters.hideTickedItems = showHideTickedItems

        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed and
        // added again with the next one.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Kept for hideMenuItems, which fails if called before this runs.
                    mMainMenu = menu
                    val searchItem = menu.findItem(R.id.action_search)
                    searchView = searchItem.actionView as SearchView
                    searchView?.setOnQueryTextListener(this@MainFragment)
                    setOnActionExpandListener(searchItem)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    if (menuItem.itemId == R.id.action_delete_ticked_items) {
                        deleteTickedItems()
                        return true
                    }
                    // Returning false leaves any other item to the activity or other providers.
                    return false
                }
            },
            viewLifecycleOwner,
        )
    }

    /**
     * The dialog reads its arguments under the keys "name", "id" and "notificationId"; it is shown
     * on the activity's fragment manager, not this fragment's.
     */
    override fun openEditDialog(taskReminderView: TaskReminderView) {
        val taskName = taskReminderView.taskName
        val taskId = taskReminderView.taskId
        val notificationId = taskReminderView.notificationId

        val bundle = Bundle() // For passing the task name into the dialog
        bundle.putString("name", taskName)
        bundle.putLong("id", taskId)
        bundle.putInt("notificationId", notificationId)

        val editItemDialog = EditItemDialog()
        editItemDialog.arguments = bundle
        editItemDialog.show(requireActivity().supportFragmentManager, "edit_task")
    }

    /**
     * On Android 13 and above without POST_NOTIFICATIONS, this only asks for the permission and
     * returns, so no dialog opens on that tap.
     */
    override fun openReminderDialog(taskReminderView: TaskReminderView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check for POST_NOTIFICATIONS permission
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return
            }
        }
        // Must be stored before the pickers run, since sendDateBack, sendTimeBack and
        // scheduleReminder all read it.
        this.taskReminderView = taskReminderView

        val year = taskReminderView.year
        val month = taskReminderView.month
        val day = taskReminderView.day

        // Both branches make the same dialog; only an existing reminder, marked by a non-zero
        // year, gets its date passed in as arguments.
        val dialogFragment: DialogFragment?
        if (year == 0) {
            // no year (and so a reminder has not been set yet
            dialogFragment = ReminderDatePickerDialog()
        } else {
            // have a reminder, set the date in the dialog
            dialogFragment = ReminderDatePickerDialog()
            val b = Bundle()
            b.putInt("year", year)
            b.putInt("month", month)
            b.putInt("day", day)
            dialogFragment.arguments = b
        }
        // Shown on childFragmentManager, so this fragment is the picker's parent.
        dialogFragment.show(childFragmentManager, "date")
    }

    /**
     * Keeps the picked date in fields until sendTimeBack combines it with the time.
     */
    fun sendDateBack(year: Int, month: Int, day: Int) {
        // Date has been picked, open the ReminderTimePickerDialog
        reminderYear = year
        reminderMonth = month
        reminderDay = day

        val hour = taskReminderView.hour
        val minute = taskReminderView.minute

        // The check uses the stored reminder's year, not the date just picked, so only an existing
        // reminder has its old hour and minute filled in.
        val dialogFragment: DialogFragment?
        if (taskReminderView.year == 0) {
            // no date (and so a reminder has not been set yet
            dialogFragment = ReminderTimePickerDialog()
        } else {
            // have a reminder, set the time in the dialog
            dialogFragment = ReminderTimePickerDialog()
            val b = Bundle()
            b.putInt("hour", hour)
            b.putInt("minute", minute)
            dialogFragment.arguments = b
        }
        dialogFragment.show(childFragmentManager, "time")
    }

    /**
     * Builds the alarm time, then updates or inserts the reminder and schedules it.
     */
    fun sendTimeBack(hour: Int, minute: Int) {
        // Time has been picked, set the alarm
        val c = Calendar.getInstance()
        // Calendar months start at 0, so the month from the picker is used as is; seconds and
        // milliseconds keep the current clock's values because this set call leaves them alone.
        c.set(reminderYear, reminderMonth, reminderDay, hour, minute)
        val reminderTimeInMillis = c.timeInMillis

        // A positive reminderId marks a stored reminder, which keeps its id and notification id so
        // the alarm with the same request code is replaced.
        if (taskReminderView.reminderId > 0L) {
            // We have an existing reminder
            val reminderId = taskReminderView.reminderId
            val taskId = taskReminderView.taskId
            val id = taskReminderView.notificationId

            val reminder = TaskReminder(
                reminderId,
                taskId,
                reminderYear,
                reminderMonth,
                reminderDay,
                hour,
                minute,
                reminderTimeInMillis,
                id,
            )

            // Update in ReminderRepository
            mReminderRepository.update(reminder)

            // Schedule existing alarm
            scheduleReminder(reminder)
        } else {
            // Need new id and to create reminder
            val id = preferenceService.getIntegerPreference(
                mContext,
                "notification_id",
                199,
            )
            val taskId = taskReminderView.taskId

            val reminder = TaskReminder(
                0L,
                taskId,
                reminderYear,
                reminderMonth,
                reminderDay,
                hour,
                minute,
                reminderTimeInMillis,
                id,
            )

            // A counter kept in preferences hands out notification ids: the first new reminder
            // gets the default 199 and stores 200 for the next one.
            preferenceService.setIntPreference(mContext, "notification_id", id + 1)

            // Persist new reminder in reminder repository
            mReminderRepository.insert(reminder)

            // Schedule new reminder
            scheduleReminder(reminder)
        }
    }

    /**
     * Forwards to MainActivity.checkShowAds; the cast throws if the host is some other
     * MainFragmentCallbacks.
     */
    override fun showAd() {
        (parentCallback!! as MainActivity).checkShowAds()
    }
}
