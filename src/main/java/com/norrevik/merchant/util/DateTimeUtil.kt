/*
 * Parses timestamp strings in the fixed "yyyy-MM-dd HH:mm:ss" form and renders them as display
 * strings, relative ages, countdowns and localized day labels. All of these helpers share the
 * single SimpleDateFormat instances held in this object's fields, and most of them read the same
 * parser, paserDate. When parsing fails, most helpers quietly fall back to the current time, so
 * the caller gets "now" formatted instead of an error. The relative helpers compare the parsed
 * millisecond value with System.currentTimeMillis.
 */
package com.norrevik.merchant.util

import android.annotation.SuppressLint
import android.content.Context
import com.norrevik.merchant.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateTimeUtil {
    /**
     * In milliseconds: one day is 86,400,000, one hour 3,600,000 and one minute 60,000. SEVEN_DAY
     * is 604,800,000 and reads ONE_DAY, so it must stay declared after it.
     */
    private var ONE_DAY: Long = 24 * 60 * 60 * 1000
    private var ONE_HOUR: Long = 60 * 60 * 1000
    private var ONE_MINUTE: Long = 60 * 1000
    private var SEVEN_DAY: Long = ONE_DAY * 7
    /**
     * The day and the month are separated by a slash and the month and the year by a space. The
     * relative-time helpers use this as their fallback display.
     */
    private val sdfDate = SimpleDateFormat("dd/MM yyyy")
    var sdfFormatDateMonthYearHourMinute = SimpleDateFormat("dd MMM, yyyy, HH:mm")
    var sdfFormatDateMonthYear = SimpleDateFormat("dd MMM, yyyy")
    private val sdfFormatDateMonth = SimpleDateFormat("MMM d")
    private val sdfFormatMonthYear = SimpleDateFormat("MMM, yyyy")
    private val sdfHour = SimpleDateFormat("HH:mm")

    var format =
        SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
    var format1 =
        SimpleDateFormat("dd-MM-yyyy HH:mm")
    @SuppressLint("SimpleDateFormat")
    var formatDay =
        SimpleDateFormat("yyyy-MM-dd")
    @SuppressLint("SimpleDateFormat")
    var formatDate =
        SimpleDateFormat("dd-MM-yyyy")
    @SuppressLint("SimpleDateFormat")
    var formatDate2 =
        SimpleDateFormat("dd/MM/yyyy")
    @SuppressLint("SimpleDateFormat")
    private val paserDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * MINUTE, HOUR and DAY are built from SECOND in order, so DAY equals 86,400,000 and is a Long,
     * which keeps the day arithmetic below in Long.
     */
    var SECOND = 1000L
    var MINUTE = 60 * SECOND
    var HOUR = 60 * MINUTE
    var DAY = 24 * HOUR

    /**
     * Produces the same pattern that paserDate(time) reads, so the two round-trip.
     */
    fun formatDate(d: Date): String {
        return paserDate.format(d)
    }

    /**
     * Parses [str] with [format]; the spellings "dd/mm/yyyy" and "mm/dd/yyyy" are accepted.
     */
    fun stringToDate(str: String, format: String): Date? {
        // Trims characters at or below ' ' from both ends. Phase one moves start past the leading
        // ones until the first visible character sets startSearched, then phase two moves end back
        // and breaks at the last visible character. For example, "  dd/mm/yyyy " gives start 2 and
        // end 11.
        var start = 0
        var end = format.length - 1
        var startSearched = false
        while (start <= end) {
            val compareChar = if (!startSearched) format[start] else format[end]
            if (compareChar <= ' ') { // whitespace found!
                if (!startSearched) start++ else end--
            } else {
                if (!startSearched) startSearched = true else break
            }
        }
        val trimmedFormat =
            format.subSequence(start, end + 1).toString()
        val pattern: String
        // In SimpleDateFormat a lowercase "mm" means minutes, so these two spellings are rewritten
        // to use the month letters "MM". Any other pattern is used exactly as given.
        pattern = when (trimmedFormat) {
            null -> "dd/MM/yyyy"
            "dd/mm/yyyy" -> "dd/MM/yyyy"
            "mm/dd/yyyy" -> "MM/dd/yyyy"
            else -> trimmedFormat
        }
        val simpleDateFormat = SimpleDateFormat(pattern)
        var date: Date? = null
        // Returns null when the text does not match the pattern; the ParseException is only
        // printed.
        try {
            date = simpleDateFormat.parse(str)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Uses the same spelling mapping as stringToDate but does not trim. A null format falls back
     * to "dd/MM/yyyy".
     */
    fun dateToString(date: Date, format: String?): String {
        val pattern: String
        pattern = when (format) {
            null -> "dd/MM/yyyy"
            "dd/mm/yyyy" -> "dd/MM/yyyy"
            "mm/dd/yyyy" -> "MM/dd/yyyy"
            else -> format
        }
        val simpleDateFormat = SimpleDateFormat(pattern)
        return simpleDateFormat.format(date)
    }

    fun dateToString(date: Long, format: String?): String {
        return dateToString(Date(date), format)
    }

    /**
     * Shifts by a fixed 86,400,000 ms instead of a calendar day.
     */
    fun getNextDay(date: Date): Date {
        var nextDate = date.time
        nextDate += DAY
        return Date(nextDate)
    }

    fun getNextDay(date: Date, numberDay: Int): Date {
        var nextDate = date.time
        // numberDay is widened to Long before multiplying, so 3 adds 259,200,000 ms and a negative
        // count moves backward.
        nextDate += DAY * numberDay
        return Date(nextDate)
    }

    fun getPreviousDay(date: Date): Date {
        var previousDate = date.time
        previousDate -= DAY
        return Date(previousDate)
    }

    fun getPreviousDay(date: Date, numberDay: Int): Date {
        var previousDate = date.time
        previousDate -= (1L * DAY * numberDay)
        return Date(previousDate)
    }

    /**
     * Normalizes a parsed timestamp back to the same pattern. Unparseable input yields the current
     * time instead.
     */
    fun formatTime(context: Context, timeStr: String): String {
        var convertDate = Date()
        try {
            convertDate = paserDate.parse(timeStr)
        } catch (e: Exception) {
        }
        return paserDate.format(convertDate)
    }

    fun formatTimeMonthDate(context: Context, timeStr: String): String {
        var convertDate = Date()
        try {
            convertDate = paserDate.parse(timeStr)
        } catch (e: Exception) {
        }
        return sdfFormatDateMonth.format(convertDate)
    }

    /**
     * Formats epoch milliseconds as "dd/MM/yyyy" and returns "xx" if formatting throws.
     */
    fun getDate(timeStamp: Long): String {
        var dateTime = ""
        try {
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            dateTime = sdf.format(Date(timeStamp))
        } catch (ex: Exception) {
            dateTime = "xx"
        }
        return dateTime
    }

    fun formatTimeMonthYear(context: Context, timeStr: String): String {
        var convertDate = Date()
        try {
            convertDate = paserDate.parse(timeStr)
        } catch (e: Exception) {
        }
        return sdfFormatMonthYear.format(convertDate)
    }

    fun formatTimeDateMonthYear(context: Context, timeStr: String): String {
        var convertDate = Date()
        try {
            convertDate = paserDate.parse(timeStr)
        } catch (e: Exception) {
        }
        return sdfFormatDateMonthYear.format(convertDate)
    }

    fun formatTimeDateMonthYearInComment(context: Context, timeStr: String): String {
        var convertDate = Date()
        try {
            convertDate = paserDate.parse(timeStr)
        } catch (e: Exception) {
        }
        return sdfFormatDateMonthYear.format(convertDate)
    }

    fun formatTimeDateMonthYearHourMinute(timeStr: String): String {
        var convertDate = Date()
        try {
            convertDate = paserDate.parse(timeStr)
        } catch (e: Exception) {
        }
        return sdfFormatDateMonthYearHourMinute.format(convertDate)
    }

    fun formatTimeDateMonthYearHourMinute(timeStr: Date): String {
        return sdfFormatDateMonthYearHourMinute.format(timeStr)
    }

    fun formatTimeDateMonthYearHourMinute(): String {
        val timeStr = Date()
        return sdfFormatDateMonthYearHourMinute.format(timeStr)
    }

    fun formatTime(): String {
        val currentDate = Date(System.currentTimeMillis())
        return paserDate.format(currentDate)
    }

    /**
     * Turns a past timestamp into an age label. For i = now - time within (0, 7 days), a timestamp
     * 3 h 5 min old gives i = 11,100,000, which is above ONE_HOUR but not above ONE_DAY, so the
     * result is 11,100,000 / 3,600,000 = 3 plus the hours string. Exactly one day old falls to the
     * hours branch and reads 24. Future times read as 1 minute. Older times, or input that fails
     * to parse (which makes i = 0), return the date with a leading space.
     */
    fun caculateTime(context: Context, timeStr: String): String {
        val currentDate = System.currentTimeMillis()
        var time: Long
        try {
            val date = paserDate.parse(timeStr)
            time = date.time
        } catch (e: Exception) {
            Log.d("Time ex", " " + e.message)
            e.printStackTrace()
            time = currentDate
        }
        // DateFormat.format accepts a Long and treats it as epoch milliseconds.
        val startDate = " " + sdfDate.format(time)
        val endDate = currentDate
        val i = endDate - time
        Log.i(
            "DateTimeUtil.caculateTime()",
            "Value time $timeStr/ $time/$currentDate/ $startDate"
        )
        val timeValid = i in 1 until SEVEN_DAY
        if (timeValid) {
            if (i > ONE_DAY) {
                val day = (i / ONE_DAY).toInt()
                return (day.toString() + " " + context.getString(R.string.feed_time_day))
            } else if (i > ONE_HOUR) {
                val hour = (i / ONE_HOUR).toInt()
                return (hour.toString() + " " + context.getString(R.string.feed_time_hours))
            } else if (i > ONE_MINUTE) {
                val minute = (i / ONE_MINUTE).toInt()
                return (minute.toString() + " " + context.getString(R.string.feed_time_minutes))
            } else if (i >= 0) {
                return "1 " + context.getString(R.string.feed_time_minutes)
            }
        } else if (i < 0) {
            return "1 " + context.getString(R.string.feed_time_minutes)
        }
        return startDate
    }

    /**
     * Counts the days left until a future timestamp. The +1 rounds up, so 30 hours left
     * (108,000,000 / 86,400,000 = 1) shows 2. The count replaces "#num" in the resource string.
     * Past times, times 7 or more days ahead, and unparseable input show the plain date.
     */
    fun caculateTimeCoupon(context: Context, timeStr: String): String {
        val currentDate = System.currentTimeMillis()
        var time: Long
        try {
            val date = paserDate.parse(timeStr)
            time = date.time
        } catch (e: Exception) {
            e.printStackTrace()
            time = currentDate
        }
        val startDate = " " + sdfDate.format(time)
        val endTime: Long = time
        val startTime = currentDate
        val i: Long = endTime - startTime
        val timeValid = i > 0 && i < SEVEN_DAY
        if (timeValid) {
            val day = ((i / ONE_DAY) + 1).toInt()
            Log.i("TAG", "DETAL TIMe $i/ $day")
            return context.getString(R.string.feed_time_day_last).replace(
                "#num", "" + day
            )
        }
        return startDate
    }

    /**
     * Labels an order time as today or as the date. A past time under one day old gives the today
     * string only when the day of month matches now; within 24 hours that means the same calendar
     * day. A future time under one day ahead also gives today, this time with a leading space.
     * Every other case falls through to the date with a leading space.
     */
    fun caculateTimeOrder(context: Context, timeStr: String): String {
        val currentDate = System.currentTimeMillis()
        var endDate = Date()
        val curent = Date()
        var time: Long
        try {
            endDate = paserDate.parse(timeStr)
            time = endDate.time
        } catch (e: Exception) {
            e.printStackTrace()
            time = currentDate
        }
        val startDate = sdfDate.format(time)
        val endTime: Long = time
        val startTime = currentDate
        // positive when the order time lies in the past
        val i: Long = startTime - endTime
        val timeValid = i > 0 && i < SEVEN_DAY
        if (timeValid) {
            if (i < ONE_DAY) {
                return if (endDate.date == curent.date) {
                    context.getString(R.string.to_day)
                } else {
                    " " + startDate
                }
            } else {
                return " " + startDate
            }
        } else if (i < 0) {
            if (time - currentDate < SEVEN_DAY) {
                if (time - currentDate < ONE_DAY) {
                    return " " + context.getString(R.string.to_day)
                } else {
                    return " " + startDate
                }
            }
        }
        return " " + startDate
    }

    /**
     * Expects the 0 to 6 numbering of Date.day, which starts at Sunday. Any other value returns an
     * empty string.
     */
    fun getNameofDayWeek(day: Int, mContext: Context): String {
        when (day) {
            0 -> return mContext.getString(
                R.string.chu_nhat
            )

            1 -> return mContext.getString(
                R.string.thu_2
            )

            2 -> return mContext.getString(
                R.string.thu_3
            )

            3 -> return mContext.getString(
                R.string.thu_4
            )

            4 -> return mContext.getString(
                R.string.thu_5
            )

            5 -> return mContext.getString(
                R.string.thu_6
            )

            6 -> return mContext.getString(
                R.string.thu_7
            )
        }
        return ""
    }

    /**
     * Keeps only "HH:mm". On parse failure it shows the current time.
     */
    fun genDateTimeByhourMinue(mContext: Context, time: String): String {
        var convertDate = Date()
        try {
            convertDate = paserDate.parse(time)
        } catch (e: Exception) {
        }
        return sdfHour.format(convertDate)
    }

    /**
     * Fills the ngay_thang_nam template. Date.year counts from 1900 and Date.month starts at 0, so
     * a month field of 2 prints as 3. #name becomes the today string, then the yesterday string
     * (checked against now minus DAY), and otherwise the weekday name from getNameofDayWeek.
     */
    fun genDateTimeByDaymonthYear(mContext: Context, time: String): String {
        var time = time
        var endDate = Date()
        val curent = Date()
        try {
            endDate = paserDate.parse(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        time = mContext.getString(R.string.ngay_thang_nam)
        time = time.replace("#year", "" + (endDate.year + 1900))
        time = time.replace("#month", "" + (endDate.month + 1))
        time = time.replace("#day", "" + endDate.date)
        return if (curent.month == endDate.month && curent.year == endDate.year && curent.date == endDate.date) {
            time.replace("#name", mContext.getString(R.string.to_day))
        } else if (Date(curent.time - DAY).let { it.month == endDate.month && it.year == endDate.year
            && it.date == endDate.date }
        ) {
            time.replace("#name", mContext.getString(R.string.yesterday))
        } else {
            time.replace("#name", getNameofDayWeek(endDate.day, mContext))
        }
    }

    /**
     * Uses the same weekday mapping as getNameofDayWeek, but an out-of-range value returns the
     * today string.
     */
    fun getNameofDayWeekOrderTimePos(day: Int, mContext: Context): String {
        when (day) {
            0 -> return mContext.getString(
                R.string.chu_nhat
            )

            1 -> return mContext.getString(
                R.string.thu_2
            )

            2 -> return mContext.getString(
                R.string.thu_3
            )

            3 -> return mContext.getString(
                R.string.thu_4
            )

            4 -> return mContext.getString(
                R.string.thu_5
            )

            5 -> return mContext.getString(
                R.string.thu_6
            )

            6 -> return mContext.getString(
                R.string.thu_7
            )
        }
        return mContext.getString(R.string.to_day)
    }

    /**
     * Falls back to the current time through Calendar when the text does not parse. Other
     * exception types are not caught here.
     */
    fun paserDate(time: String): Date {
        try {
            return paserDate.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val calendar = Calendar.getInstance()
        return calendar.time
    }

    /**
     * Does the same as paserDate(time) but falls back with Date() instead.
     */
    fun getTimePaser(time: String): Date {
        try {
            return paserDate.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return Date()
    }
}
