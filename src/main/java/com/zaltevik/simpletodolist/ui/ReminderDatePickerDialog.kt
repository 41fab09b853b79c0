/*
 * Shows a date picker preset to a date passed in the arguments, or to today, and hands the chosen
 * date to the parent fragment. onAttach must bind the parent as MainFragment before a date is
 * picked, because onDateSet reports through that reference with sendDateBack.
 */
package com.zaltevik.simpletodolist.ui

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.DatePicker

import com.zaltevik.simpletodolist.R

import androidx.appcompat.app.AppCompatDialogFragment

import java.util.Calendar

class ReminderDatePickerDialog : AppCompatDialogFragment(), DatePickerDialog.OnDateSetListener {

    private lateinit var mCallback: MainFragment
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The host must be the parent MainFragment, so a failed cast is rethrown at attach
            // time with a message naming the parent, rather than failing later when a date is set.
            mCallback = parentFragment as MainFragment
        } catch (e: ClassCastException) {
            throw ClassCastException("$parentFragment must implement ReminderDatePickerDialog callbacks")
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val mThemeId = DialogTheme.resolve(activity, 0)

        val themedContext = ContextThemeWrapper(activity, DialogTheme.resolve(activity, mThemeId))
        val customLayout = requireActivity().layoutInflater.inflate(R.layout.dialog_reminder, null)

        val cancelButton = themedContext.getText(android.R.string.cancel)
        val okButton = themedContext.getText(android.R.string.ok)

        // check on state to see if we were passed a date or not
        if (arguments != null) {
            year = requireArguments().getInt("year")
            month = requireArguments().getInt("month")
            day = requireArguments().getInt("day")
        }

        // A year of 0 means no date was given, either with no arguments or with no "year" key,
        // since getInt then returns 0.
        if (year == 0) {
            // otherwise, set up options to default to today's date
            val cal = Calendar.getInstance()
            year = cal.get(Calendar.YEAR)
            month = cal.get(Calendar.MONTH)
            day = cal.get(Calendar.DAY_OF_MONTH)
        }

        // Months here are zero-based as in Calendar, so January is 0; this fragment is the
        // listener that receives the result.
        return DatePickerDialog(requireActivity(), this, year, month, day)
    }

    override fun onDateSet(view: DatePicker?, yearOfYear: Int,
                           monthOfYear: Int, dayOfMonth: Int) {
        // The month goes back zero-based, just as the picker reports it.
        mCallback.sendDateBack(yearOfYear, monthOfYear, dayOfMonth)
    }
}
