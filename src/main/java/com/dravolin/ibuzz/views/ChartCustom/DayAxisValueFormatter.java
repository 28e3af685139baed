/*
 * Formats a chart's x-axis values, read as day counts from the start of 2016, into text labels.
 * getFormattedValue truncates the value to a day index, derives the year with determineYear and
 * the month with determineMonth. When the chart shows more than 180 x units it returns "Mon YYYY".
 * Otherwise it finds the day within the month with determineDayOfMonth and returns an ordinal such
 * as "9th Feb". Month lengths come from getDaysForMonth, which applies leap-year rules, and the
 * chart is read only for its visible x range on each call.
 */
package com.dravolin.ibuzz.views.ChartCustom;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class DayAxisValueFormatter implements IAxisValueFormatter {

    private BarLineChartBase<?> chart;

    public  DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    protected String[] mMonths = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // Fractional values are truncated, so 40.7 and 40 give the same label.
        int days = (int) value;

        int year = determineYear(days);

        int month = determineMonth(days);
        String monthName = mMonths[month % mMonths.length];
        String yearName = String.valueOf(year);

        if (chart.getVisibleXRange() > 180.0f)

            return monthName + " " + yearName;

            // The second argument counts months from January 2016; for day 40 the month is 1 (Feb)
            // in 2016, so one 31-day month is subtracted, leaving 9 and the label "9th Feb".
            int dayOfMonth = determineDayOfMonth(days, month + 12 * (year - 2016));

            String appendix = "th";

            switch (dayOfMonth) {
                case 1:
                    appendix = "st";
                    break;
                case 21:
                    appendix = "st";
                    break;
                case 2:
                    appendix = "nd";
                    break;
                case 22:
                    appendix = "nd";
                    break;
                case 3:
                    appendix = "rd";
                    break;
                case 23:
                    appendix = "rd";
                    break;
                case 31:
                    appendix = "st";
                    break;
            }

            // Day index 0 falls before the first month and yields 0 here, giving an empty label.
            if (dayOfMonth == 0){
                return "";
            } else
            return dayOfMonth + appendix + " " + monthName;
    }

    private int getDaysForMonth(int month, int year) {

        // month is 0-based

        if (month == 1) {
            boolean is29Feb = false;

            // Year 1582 takes neither branch, so its February counts 28 days.
            if (year < 1582)
                is29Feb = (year < 1 ? year + 1 : year) % 4 == 0;
            else if (year > 1582)
                is29Feb = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);

            return is29Feb ? 29 : 28;
        }

        // Zero-based 3, 5, 8 and 10 are April, June, September and November.
        if(month == 3|| month == 5 || month == 8 || month == 10)
        return 30;
        else return 31;
    }

    private int determineMonth(int dayOfYear) {

        int month = -1;
        int days = 0;

        // Adds whole month lengths until the running total reaches the day index; for day 40
        // January brings it to 31 and February (29 in 2016) to 60, ending on month 1. Index 0
        // skips the loop, and the -1 start is clamped to 0 below.
        while (days < dayOfYear) {
            month = month + 1;

            if (month >= 12)
                month = 0;

            int year = determineYear(days);
            days += getDaysForMonth(month, year);
        }

        return Math.max(month, 0);
    }

    private int determineDayOfMonth(int days, int month) {

        int count = 0;
        int daysForMonths = 0;

        while (count < month) {

            int year = determineYear(daysForMonths);
            daysForMonths += getDaysForMonth(count % 12, year);
            count++;
        }

        return days - daysForMonths;
    }

    private int determineYear(int days) {

        // Every day index above 1461 maps to 2020.
        if (days <= 366)
            return 2016;
        else if (days <= 731)
            return 2017;
        else if (days <= 1096)
            return 2018;
        else if (days <= 1461)
            return 2019;
        else
            return 2020;
    }
}
