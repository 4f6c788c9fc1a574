/*
 * Turns date range choices into pairs of Calendars for callers. show builds a popup of seven
 * entries whose item ids 0 to 6 select a branch of the click handler. Each branch starts from
 * today at 00:00:00 and 23:59:59, shifts those bounds, and hands a display title plus both
 * Calendars to OnListener. Id 6 instead opens a range picker that reports through the same
 * listener. getTitle works the other way, turning stored start and end strings back into a label.
 */
package com.norrevik.merchant.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.norrevik.merchant.App
import com.norrevik.merchant.R
import com.norrevik.merchant.util.DateTimeUtil
import com.norrevik.merchant.util.Log
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment
import java.util.Calendar

object DialogRangeTime {
    /**
     * Returns today at 23:59:59; milliseconds keep their current value.
     */
    fun getDateEndToday(): String {
        val dateEnd = Calendar.getInstance()
        dateEnd.set(Calendar.SECOND, 59)
        dateEnd.set(Calendar.MINUTE, 59)
        dateEnd.set(Calendar.HOUR_OF_DAY, 23)
        return DateTimeUtil.format.format(dateEnd.time)
    }

    /**
     * Returns today at 00:00:00.
     */
    fun getDateStartToday(): String {
        val dateStart = Calendar.getInstance()
        dateStart.set(Calendar.SECOND, 0)
        dateStart.set(Calendar.MINUTE, 0)
        dateStart.set(Calendar.HOUR_OF_DAY, 0)
        return DateTimeUtil.format.format(dateStart.time)
    }

    fun show(mActivity: Activity, viewat: View, mOnListener: OnListener) {
        val menu = PopupMenu(mActivity, viewat, Gravity.END)
        // The arguments are group, item id, order and title. The item ids must stay in step with
        // the when branches below.
        menu.menu.add(0, 0, 1, mActivity.resources.getString(R.string.to_day))
        menu.menu.add(0, 1, 2, mActivity.resources.getString(R.string.yesterday))
        menu.menu.add(0, 2, 3, mActivity.resources.getString(R.string.day_7))
        menu.menu.add(0, 3, 4, mActivity.resources.getString(R.string.day_30))
        menu.menu.add(0, 4, 5, mActivity.resources.getString(R.string.thismonth))
        menu.menu.add(0, 5, 6, mActivity.resources.getString(R.string.prev_month))
        menu.menu.add(0, 6, 7, mActivity.resources.getString(R.string.tuychinh))
        // New Calendars are built on each click, so the listener never receives Calendars shared
        // with an earlier choice.
        menu.setOnMenuItemClickListener { item ->
            val dateStart = Calendar.getInstance()
            dateStart.set(Calendar.SECOND, 0)
            dateStart.set(Calendar.MINUTE, 0)
            dateStart.set(Calendar.HOUR_OF_DAY, 0)
            val dateEnd = Calendar.getInstance()
            dateEnd.set(Calendar.SECOND, 59)
            dateEnd.set(Calendar.MINUTE, 59)
            dateEnd.set(Calendar.HOUR_OF_DAY, 23)
            when (item.itemId) {

                0 -> {
                    DateTimeUtil.sdfFormatDateMonthYearHourMinute.format(dateStart.time)
                    mOnListener.onChoose(mActivity.getString(R.string.to_day), dateStart, dateEnd)
                }
                1 -> {
                    // Calendar is lenient, so on the 1st of a month the day becomes 0 and resolves
                    // to the last day of the previous month. For example, March 1 gives February
                    // 28 or 29.
                    dateStart.set(Calendar.DAY_OF_MONTH, dateEnd.get(Calendar.DAY_OF_MONTH) - 1)
                    dateEnd.set(Calendar.DAY_OF_MONTH, dateEnd.get(Calendar.DAY_OF_MONTH) - 1)
                    DateTimeUtil.sdfFormatDateMonthYearHourMinute.format(dateStart.time)
                    mOnListener.onChoose(mActivity.getString(R.string.yesterday),
                            dateStart,
                            dateEnd)
                }
                2 -> {
                    // The end moves to yesterday at 23:59:59, so today is left out of the range.
                    dateEnd.set(Calendar.DAY_OF_MONTH, dateEnd.get(Calendar.DAY_OF_MONTH) - 1)
                    // seven days before the (already shifted) end day
                    dateStart.add(Calendar.DAY_OF_MONTH, -8)
                    mOnListener.onChoose(
                            DateTimeUtil.sdfFormatDateMonthYearHourMinute.format(dateStart.time) + " - " + DateTimeUtil.sdfFormatDateMonthYearHourMinute.format(
                                    dateEnd.time),
                            dateStart, dateEnd)
                }
                3 -> {
                    // add rolls across month ends. For example, on 15 May the end becomes 14 May
                    // 23:59:59 and the start becomes 14 April 00:00:00.
                    dateEnd.set(Calendar.DAY_OF_MONTH, dateEnd.get(Calendar.DAY_OF_MONTH) - 1)
                    // thirty days before the (already shifted) end day
                    dateStart.add(Calendar.DAY_OF_MONTH, -31)
                    mOnListener.onChoose(
                            DateTimeUtil.sdfFormatDateMonthYearHourMinute.format(dateStart.time) + " - " + DateTimeUtil.sdfFormatDateMonthYearHourMinute.format(
                                    dateEnd.time),
                            dateStart, dateEnd)
                }
                4 -> {
                    // This month runs from the 1st at 00:00:00 through today at 23:59:59.
                    dateStart.set(Calendar.DAY_OF_MONTH, 1)
                    mOnListener.onChoose(
                            DateTimeUtil.sdfFormatDateMonthYearHourMinute.format(dateStart.time) + " - " + DateTimeUtil.sdfFormatDateMonthYearHourMinute.format(
                                    dateEnd.time),
                            dateStart, dateEnd)
                }
                5 -> {

                    // The day is pinned to 1 before the month steps back, so a late day cannot
                    // overflow; 31 March moved to February would otherwise resolve to early March.
                    // January minus one resolves to December of the previous year.
                    dateStart.set(Calendar.DAY_OF_MONTH, 1)
                    dateStart.set(Calendar.MONTH, dateStart.get(Calendar.MONTH) - 1)
                    // Day 0 of the current month resolves to the last day of the previous month.
                    // For example, on 15 March the range is 1 February 00:00:00 to 28 or 29
                    // February 23:59:59.
                    dateEnd.set(Calendar.DAY_OF_MONTH, 0)

                    mOnListener.onChoose(
                            DateTimeUtil.sdfFormatDateMonthYearHourMinute.format(dateStart.time) + " - " + DateTimeUtil.sdfFormatDateMonthYearHourMinute.format(
                                    dateEnd.time),
                            dateStart, dateEnd)

                }
                6 -> {
                    // The custom entry reports later, from the picker callback, not from this
                    // click.
                    DialogRangeTime.showCustomDate(mActivity, mOnListener)
                }

            }
            // Returning false reports the click as not consumed by this listener.
            false
        }
        menu.show()
    }

    /**
     * Opens the range picker. Its callback copies the chosen year, month and day into new
     * Calendars, keeping 00:00:00 for the start and 23:59:59 for the end. It then reports a title
     * made from both dates without times.
     */
    internal fun showCustomDate(mActivity: Activity, onListener: OnListener) {
        val fragment = SmoothDateRangePickerFragment.newInstance(
                SmoothDateRangePickerFragment.OnDateRangeSetListener { view, yearStart, monthStart, dayStart, yearEnd, monthEnd, dayEnd ->
                    val dateStart = Calendar.getInstance()
                    dateStart.set(Calendar.SECOND, 0)
                    dateStart.set(Calendar.MINUTE, 0)
                    dateStart.set(Calendar.HOUR_OF_DAY, 0)
                    val dateEnd = Calendar.getInstance()
                    dateEnd.set(Calendar.SECOND, 59)
                    dateEnd.set(Calendar.MINUTE, 59)
                    dateEnd.set(Calendar.HOUR_OF_DAY, 23)
                    // The picked values go straight into Calendar fields, so months are read as
                    // Calendar's zero-based months.
                    dateEnd.set(Calendar.DAY_OF_MONTH, dayEnd)
                    dateEnd.set(Calendar.MONTH, monthEnd)
                    dateEnd.set(Calendar.YEAR, yearEnd)
                    dateStart.set(Calendar.DAY_OF_MONTH, dayStart)
                    dateStart.set(Calendar.MONTH, monthStart)
                    dateStart.set(Calendar.YEAR, yearStart)
                    onListener.onChoose(
                            DateTimeUtil.sdfFormatDateMonthYear.format(dateStart.time) + " - " + DateTimeUtil.sdfFormatDateMonthYear.format(
                                    dateEnd.time),
                            dateStart, dateEnd)
                })

        fragment.show(mActivity.fragmentManager, "smoothDateRangePicker")
    }

    /**
     * Parses both strings with DateTimeUtil.formatDate and compares only their day of year with
     * today's. For example, if today is day 100 and both dates are day 99, the result is the
     * yesterday label with the date. If both are day 100, the result is the today label. Days 98
     * to 100 give both dates reformatted. If parsing throws, the raw strings are joined with " - "
     * instead.
     */
    fun getTitle(dateStart: String, dateEnd: String): String {
        try {
            val startDate = DateTimeUtil.formatDate.parse(dateStart)
            val endDate = DateTimeUtil.formatDate.parse(dateEnd)
            val calStart = Calendar.getInstance()
            calStart.time = startDate
            val calEnd = Calendar.getInstance()
            calEnd.time = endDate
            val today = Calendar.getInstance()
            val startDay = calStart.get(Calendar.DAY_OF_YEAR)
            val endDay = calEnd.get(Calendar.DAY_OF_YEAR)
            val todayDay = today.get(Calendar.DAY_OF_YEAR)
            Log.d("DAteTIme",
                    "$startDay/ $endDay/ $dateStart/ $dateEnd/ $todayDay")

            return when {
                // One-day ranges of yesterday and today get their labels; any other range shows
                // its dates.
                todayDay - startDay == 1 && startDay == endDay -> App.sInstance.getString(R.string.yesterday) + " (" + DateTimeUtil.formatDate.format(
                        calStart.time) + ")"
                startDay == endDay && startDay == todayDay -> App.sInstance.getString(R.string.to_day)
                else -> DateTimeUtil.formatDate.format(calStart.time) + " - " + DateTimeUtil.formatDate.format(calEnd.time)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return "$dateStart - $dateEnd"
        }
    }

    /**
     * Receives the label to display and the range bounds. Each call gets newly created Calendars.
     */
    interface OnListener {
        fun onChoose(title: String, dateStart: Calendar, dateEnd: Calendar)
    }
}
