/*
 * Holds one calendar entry as Gson reads it from JSON, under the keys title, dayOfMonth, month,
 * year, start, end and color, and turns it into a WeekViewEvent for display. toWeekViewEvent takes
 * the clock time from the start and end text and places it on the stored day.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.alamkanak.weekview.WeekViewEvent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Event {

	@SerializedName("title")
	@Expose
	private String mName;

	@SerializedName("dayOfMonth")
	@Expose
	private int mDayOfMonth;

	/**
	 * Written straight into Calendar.MONTH, which counts from zero, so 0 means January and 11
	 * means December.
	 */
	@SerializedName("month")
	@Expose
	private int mMonth;

	@SerializedName("year")
	@Expose
	private int mYear;

	/**
	 * Parsed as 24-hour HH:mm text, such as "14:05".
	 */
	@SerializedName("start")
	@Expose
	private String mStartTime;

	@SerializedName("end")
	@Expose
	private String mEndTime;

	@SerializedName("color")
	@Expose
	private String mColor;

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public int getDayOfMonth() {
		return mDayOfMonth;
	}

	public void setDayOfMonth(int mDayOfMonth) {
		this.mDayOfMonth = mDayOfMonth;
	}

	public int getmMonth() {
		return mMonth;
	}

	public void setmMonth(int mMonth) {
		this.mMonth = mMonth;
	}

	public int getmYear() {
		return mYear;
	}

	public void setmYear(int mYear) {
		this.mYear = mYear;
	}

	public String getStartTime() {
		return mStartTime;
	}

	public void setStartTime(String mStartTime) {
		this.mStartTime = mStartTime;
	}

	public String getEndTime() {
		return mEndTime;
	}

	public void setEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
	}

	public String getColor() {
		return mColor;
	}

	public void setColor(String mColor) {
		this.mColor = mColor;
	}


	@SuppressLint("SimpleDateFormat")
	public WeekViewEvent toWeekViewEvent() {
		// If a time fails to parse, its stack trace is printed and that Date keeps the current
		// moment, so that end of the event takes the present time of day.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Date dateObj = new Date();
		Date dateObj2 = new Date();
		try {
			dateObj = formatter.parse(getStartTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			dateObj2 = formatter.parse(getEndTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar middleCalendar = Calendar.getInstance();

		Calendar startCalendar = (Calendar) middleCalendar.clone();
		// The parsed Date holds the clock time on the epoch day in the default time zone. Setting
		// year, month and date afterwards keeps the hour and minute, so "09:30" with dayOfMonth 15
		// becomes 09:30 on the 15th of the stored month.
		startCalendar.setTimeInMillis(dateObj.getTime());
		startCalendar.set(Calendar.YEAR, getmYear());
		startCalendar.set(Calendar.MONTH, getmMonth());
		startCalendar.set(Calendar.DATE, getDayOfMonth());

		Calendar endCalendar = (Calendar) startCalendar.clone();
		endCalendar.setTimeInMillis(dateObj2.getTime());
		endCalendar.set(Calendar.YEAR, getmYear());
		endCalendar.set(Calendar.MONTH, getmMonth());
		endCalendar.set(Calendar.DATE, getDayOfMonth());

		WeekViewEvent weekViewEvent = new WeekViewEvent();
		weekViewEvent.setName(getName());
		weekViewEvent.setStartTime(startCalendar);
		weekViewEvent.setEndTime(endCalendar);
		// Color.parseColor throws IllegalArgumentException for colour text it cannot read, and
		// that exception passes out of this method.
		weekViewEvent.setColor(Color.parseColor(getColor()));
		return weekViewEvent;
	}
}
