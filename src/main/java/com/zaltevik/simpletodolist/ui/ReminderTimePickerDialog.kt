package com.zaltevik.simpletodolist.ui

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.TimePicker

import com.zaltevik.simpletodolist.R

import androidx.appcompat.app.AppCompatDialogFragment

import java.util.Calendar

class ReminderTimePickerDialog : AppCompatDialogFragment(), TimePickerDialog.OnTimeSetListener {

    private lateinit var mCallback: MainFragment
    private var hour: Int = 0
    private var minute: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The parent fragment must be a MainFragment. Otherwise attaching fails with a
            // ClassCastException that names the parent.
            mCallback = parentFragment as MainFragment
        } catch (e: ClassCastException) {
            throw ClassCastException("$parentFragment must implement ReminderTimePickerDialog callbacks")
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val mThemeId = DialogTheme.resolve(activity, 0)

        val themedContext = ContextThemeWrapper(activity, DialogTheme.resolve(activity, mThemeId))
        val customLayout = requireActivity().layoutInflater.inflate(R.layout.dialog_reminder, null)

        val cancelButton = themedContext.getText(android.R.string.cancel)
        val okButton = themedContext.getText(android.R.string.ok)

        // check on state to see if we were passed a time or not
        if (arguments != null) {
            hour = requireArguments().getInt("hour")
            minute = requireArguments().getInt("minute")
        }

        // Only no arguments means no time passed, so a passed midnight hour is kept.
        if (arguments == null) {
            // otherwise, default to one minute past the current time
            val cal = Calendar.getInstance()
            cal.add(Calendar.MINUTE, 1)
            hour = cal.get(Calendar.HOUR_OF_DAY)
            // For example, at 14:30 the picker opens at 14:31, and at 14:59 at 15:00.
            minute = cal.get(Calendar.MINUTE)
        }

        // false selects the 12-hour AM/PM picker. The chosen hour still comes back as 0 to 23.
        return TimePickerDialog(requireActivity(), this, hour, minute, false)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minuteOfHour: Int) {
        mCallback.sendTimeBack(hourOfDay, minuteOfHour)
    }
}
