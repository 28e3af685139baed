/*
 * Gathers app-wide constants and small static helpers; every member is static, so nothing here
 * holds per-instance state. Two canned fee responses are kept as JSON text, each with a status
 * code and per-student dues grouped by payment option. currentSession maps the static
 * MainActivity.appType to a session string and, for other app types, uses the school id of the
 * User that getActiveUser loads from Realm by the UserSession id. adview builds a banner ad from
 * ids read through LocalPreferenceManager, and the rest are school ids, id groups, map points and
 * shared string keys.
 */
package com.dravolin.ibuzz;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.fragments.AppType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Holds static members only. The id arrays and the landmark map below can be reached and changed
 * by any code in the app, so a change made from one screen is seen by every other reader for the
 * rest of the process.
 */
public class ConstantsFile {

    /**
     * Canned fee response in JSON: status 200 and a response object keyed by student id. Each
     * student carries a school id, year, admission number, fee switches and amounts,
     * payment_options and dues. Here the first student offers three options with ids 1 to 3, and
     * dues has matching keys "1" to "3" holding lists of four, three and five periods. Each period
     * has name, head, months, start and end dates, total and head_labels. Head ids such as
     * 754840794036175506 are beyond both the int range and 2^53, so a parser must read them as
     * long or string to keep every digit.
     */
    public static String feeWithMonthly="{\n" +
            "  \"status\": 200,\n" +
            "  \"response\": {\n" +
            "    \"132085988\": {\n" +
            "      \"school_id\": \"290002\",\n" +
            "      \"student_id\": \"132085988\",\n" +
            "      \"year\": \"2017-2018\",\n" +
            "      \"admission_number\": \"SNS\\/GN\\/16\\/1522\",\n" +
            "      \"show_payment_option\": 0,\n" +
            "      \"pay_bus_fee\": 0,\n" +
            "      \"bus_fee\": 660,\n" +
            "      \"pay_misc_fee\": 0,\n" +
            "      \"misc_fee\": 760,\n" +
            "      \"payment_options\": [\n" +
            "        {\n" +
            "          \"id\": 1,\n" +
            "          \"key\": \"onetime\",\n" +
            "          \"Label\": \"One Time\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": 2,\n" +
            "          \"key\": \"installment\",\n" +
            "          \"Label\": \"Installment\"\n" +
            "        },\n" +
            "{\n" +
            "          \"id\": 3,\n" +
            "          \"key\": \"monthly\",\n" +
            "          \"Label\": \"Monthly\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"installmet_type\": \"\",\n" +
            "      \"dues\": {\n" +
            "        \"1\": [\n" +
            "          {\n" +
            "            \"name\": \"APR\",\n" +
            "            \"head\": \"Apr, 2017\",\n" +
            "            \"months\": \"Apr - Jun\",\n" +
            "            \"payment_start_date\": \"2017-04-01\",\n" +
            "            \"payment_end_date\": \"2017-06-30\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"JUL\",\n" +
            "            \"head\": \"Jul, 2017\",\n" +
            "            \"months\": \"Jul - Sep\",\n" +
            "            \"payment_start_date\": \"2017-07-01\",\n" +
            "            \"payment_end_date\": \"2017-09-30\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"OCT\",\n" +
            "            \"head\": \"Oct, 2017\",\n" +
            "            \"months\": \"Oct - Dec\",\n" +
            "            \"payment_start_date\": \"2017-10-01\",\n" +
            "            \"payment_end_date\": \"2017-12-31\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"JAN\",\n" +
            "            \"head\": \"Jan, 2018\",\n" +
            "            \"months\": \"Jan - Mar\",\n" +
            "            \"payment_start_date\": \"2018-01-01\",\n" +
            "            \"payment_end_date\": \"2018-03-31\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          }\n" +
            "        ],\n" +
            "        \"2\": [\n" +
            "          {\n" +
            "            \"name\": \"APR\",\n" +
            "            \"head\": \"Apr, 2017\",\n" +
            "            \"months\": \"Apr - Jun\",\n" +
            "            \"payment_start_date\": \"2017-04-01\",\n" +
            "            \"payment_end_date\": \"2017-06-30\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 45425\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"OCT\",\n" +
            "            \"head\": \"Oct, 2017\",\n" +
            "            \"months\": \"Oct - Dec\",\n" +
            "            \"payment_start_date\": \"2017-10-01\",\n" +
            "            \"payment_end_date\": \"2017-12-31\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"JAN\",\n" +
            "            \"head\": \"Jan, 2018\",\n" +
            "            \"months\": \"Jan - Mar\",\n" +
            "            \"payment_start_date\": \"2018-01-01\",\n" +
            "            \"payment_end_date\": \"2018-03-31\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              }\n" +
            "            ]\n" +
            "          }\n" +
            "        ],\n" +
            "\"3\": [\n" +
            "          {\n" +
            "            \"name\": \"APR\",\n" +
            "            \"head\": \"Apr, 2017\",\n" +
            "            \"months\": \"Apr - Jun\",\n" +
            "            \"payment_start_date\": \"2017-04-01\",\n" +
            "            \"payment_end_date\": \"2017-06-30\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"JUL\",\n" +
            "            \"head\": \"Jul, 2017\",\n" +
            "            \"months\": \"Jul - Sep\",\n" +
            "            \"payment_start_date\": \"2017-07-01\",\n" +
            "            \"payment_end_date\": \"2017-09-30\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"OCT\",\n" +
            "            \"head\": \"Oct, 2017\",\n" +
            "            \"months\": \"Oct - Dec\",\n" +
            "            \"payment_start_date\": \"2017-10-01\",\n" +
            "            \"payment_end_date\": \"2017-12-31\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"JAN\",\n" +
            "            \"head\": \"Jan, 2018\",\n" +
            "            \"months\": \"Jan - Mar\",\n" +
            "            \"payment_start_date\": \"2018-01-01\",\n" +
            "            \"payment_end_date\": \"2018-03-31\",\n" +
            "            \"total\": 50000,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "{\n" +
            "            \"name\": \"NOV\",\n" +
            "            \"head\": \"Nov, 2018\",\n" +
            "            \"months\": \"Nov - Dec\",\n" +
            "            \"payment_start_date\": \"2018-01-01\",\n" +
            "            \"payment_end_date\": \"2018-03-31\",\n" +
            "            \"total\": 4000,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 1000\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 1000\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 1000\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 1000\n" +
            "              }\n" +
            "            ]\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    },\n" +
            "    \"132086235\": {\n" +
            "      \"school_id\": \"290002\",\n" +
            "      \"student_id\": \"132086235\",\n" +
            "      \"year\": 2018,\n" +
            "      \"admission_number\": \"SNS\\/GN\\/16\\/1523\",\n" +
            "      \"show_payment_option\": 0,\n" +
            "      \"pay_bus_fee\": 660,\n" +
            "      \"bus_fee\": 660,\n" +
            "      \"pay_misc_fee\": 0,\n" +
            "      \"misc_fee\": 0,\n" +
            "      \"payment_options\": [\n" +
            "        \n" +
            "      ],\n" +
            "      \"installmet_type\": \"\",\n" +
            "      \"dues\": {\n" +
            "        \"1\": [\n" +
            "          {\n" +
            "            \"name\": \"APR\",\n" +
            "            \"head\": \"Apr, 2018\",\n" +
            "            \"months\": \"Apr - Sep\",\n" +
            "            \"payment_start_date\": \"2018-04-01\",\n" +
            "            \"payment_end_date\": \"2018-09-30\",\n" +
            "            \"total\": 213002,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 1033440014702215868,\n" +
            "                \"name\": \"Admission Fee\",\n" +
            "                \"amount\": 150000\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 1147746402604941983,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 56357\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 1147746694587220640,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6645\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 1147746928000238241,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 0\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"OCT\",\n" +
            "            \"head\": \"Oct, 2018\",\n" +
            "            \"months\": \"Oct - Mar\",\n" +
            "            \"payment_start_date\": \"2018-10-01\",\n" +
            "            \"payment_end_date\": \"2019-03-31\",\n" +
            "            \"total\": 63002,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 1147746402604941983,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 56357\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 1147746694587220640,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6645\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 1147746928000238241,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 0\n" +
            "              }\n" +
            "            ]\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";
    /**
     * Has the same layout as feeWithMonthly, but the first student lists only the one-time and
     * installment options with dues keys "1" and "2", and every bus and misc amount is zero. In
     * the first student's APR entry, the four head amounts 7245 + 45425 + 6153 + 10486 give the
     * stated total 69309. The second student's APR heads 150000 + 56357 + 6645 + 0 give 213002.
     * The year field is a string for one student and a number for the other, so a reader must
     * accept both. Admission numbers here use plain slashes, while feeWithMonthly writes the JSON
     * escape \/, which parses to the same text.
     */
    public static String s="{\n" +
            "  \"status\": 200,\n" +
            "  \"response\": {\n" +
            "    \"132085988\": {\n" +
            "      \"school_id\": \"290002\",\n" +
            "      \"student_id\": \"132085988\",\n" +
            "      \"year\": \"2017-2018\",\n" +
            "      \"admission_number\": \"SNS/GN/16/1522\",\n" +
            "      \"show_payment_option\": 0,\n" +
            "      \"pay_bus_fee\": 0,\n" +
            "      \"bus_fee\": 0,\n" +
            "      \"pay_misc_fee\": 0,\n" +
            "      \"misc_fee\": 0,\n" +
            "      \"payment_options\": [\n" +
            "        {\n" +
            "          \"id\": 1,\n" +
            "          \"key\": \"onetime\",\n" +
            "          \"Label\": \"One Time\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": 2,\n" +
            "          \"key\": \"installment\",\n" +
            "          \"Label\": \"Installment\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"installmet_type\": \"\",\n" +
            "      \"dues\": {\n" +
            "        \"1\": [\n" +
            "          {\n" +
            "            \"name\": \"APR\",\n" +
            "            \"head\": \"Apr, 2017\",\n" +
            "            \"months\": \"Apr - Jun\",\n" +
            "            \"payment_start_date\": \"2017-04-01\",\n" +
            "            \"payment_end_date\": \"2017-06-30\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"JUL\",\n" +
            "            \"head\": \"Jul, 2017\",\n" +
            "            \"months\": \"Jul - Sep\",\n" +
            "            \"payment_start_date\": \"2017-07-01\",\n" +
            "            \"payment_end_date\": \"2017-09-30\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"OCT\",\n" +
            "            \"head\": \"Oct, 2017\",\n" +
            "            \"months\": \"Oct - Dec\",\n" +
            "            \"payment_start_date\": \"2017-10-01\",\n" +
            "            \"payment_end_date\": \"2017-12-31\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"JAN\",\n" +
            "            \"head\": \"Jan, 2018\",\n" +
            "            \"months\": \"Jan - Mar\",\n" +
            "            \"payment_start_date\": \"2018-01-01\",\n" +
            "            \"payment_end_date\": \"2018-03-31\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          }\n" +
            "        ],\n" +
            "\"2\": [\n" +
            "          {\n" +
            "            \"name\": \"APR\",\n" +
            "            \"head\": \"Apr, 2017\",\n" +
            "            \"months\": \"Apr - Jun\",\n" +
            "            \"payment_start_date\": \"2017-04-01\",\n" +
            "            \"payment_end_date\": \"2017-06-30\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 45425\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"OCT\",\n" +
            "            \"head\": \"Oct, 2017\",\n" +
            "            \"months\": \"Oct - Dec\",\n" +
            "            \"payment_start_date\": \"2017-10-01\",\n" +
            "            \"payment_end_date\": \"2017-12-31\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 45425\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6153\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 10486\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"JAN\",\n" +
            "            \"head\": \"Jan, 2018\",\n" +
            "            \"months\": \"Jan - Mar\",\n" +
            "            \"payment_start_date\": \"2018-01-01\",\n" +
            "            \"payment_end_date\": \"2018-03-31\",\n" +
            "            \"total\": 69309,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 754840794036175506,\n" +
            "                \"name\": \"Annual Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841036810879635,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841276238529172,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 754841525019476629,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 7245\n" +
            "              }\n" +
            "            ]\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    },\n" +
            "    \"132086235\": {\n" +
            "      \"school_id\": \"290002\",\n" +
            "      \"student_id\": \"132086235\",\n" +
            "      \"year\": 2018,\n" +
            "      \"admission_number\": \"SNS/GN/16/1523\",\n" +
            "      \"show_payment_option\": 0,\n" +
            "      \"pay_bus_fee\": 0,\n" +
            "      \"bus_fee\": 0,\n" +
            "      \"pay_misc_fee\": 0,\n" +
            "      \"misc_fee\": 0,\n" +
            "      \"payment_options\": [\n" +
            "        \n" +
            "      ],\n" +
            "      \"installmet_type\": \"\",\n" +
            "      \"dues\": {\n" +
            "        \"1\": [\n" +
            "          {\n" +
            "            \"name\": \"APR\",\n" +
            "            \"head\": \"Apr, 2018\",\n" +
            "            \"months\": \"Apr - Sep\",\n" +
            "            \"payment_start_date\": \"2018-04-01\",\n" +
            "            \"payment_end_date\": \"2018-09-30\",\n" +
            "            \"total\": 213002,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 1033440014702215868,\n" +
            "                \"name\": \"Admission Fee\",\n" +
            "                \"amount\": 150000\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 1147746402604941983,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 56357\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 1147746694587220640,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6645\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 1147746928000238241,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 0\n" +
            "              }\n" +
            "            ]\n" +
            "          },\n" +
            "          {\n" +
            "            \"name\": \"OCT\",\n" +
            "            \"head\": \"Oct, 2018\",\n" +
            "            \"months\": \"Oct - Mar\",\n" +
            "            \"payment_start_date\": \"2018-10-01\",\n" +
            "            \"payment_end_date\": \"2019-03-31\",\n" +
            "            \"total\": 63002,\n" +
            "            \"head_labels\": [\n" +
            "              {\n" +
            "                \"id\": 1147746402604941983,\n" +
            "                \"name\": \"Tuition Fee\",\n" +
            "                \"amount\": 56357\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 1147746694587220640,\n" +
            "                \"name\": \"Meal Charges\",\n" +
            "                \"amount\": 6645\n" +
            "              },\n" +
            "              {\n" +
            "                \"id\": 1147746928000238241,\n" +
            "                \"name\": \"Transportation Charges\",\n" +
            "                \"amount\": 0\n" +
            "              }\n" +
            "            ]\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}";

    /**
     * Returns the academic session as a two-year span of text. The app type decides first, and
     * only app types other than ABWA and SNS reach the database. For those types, two listed
     * school ids get the earlier session and every other id gets the later one. For example,
     * appType SNS returns the later session at once without touching Realm.
     */
    public static String currentSession()
    {
        // MainActivity.appType is a static field read here with no guard, so it must be set before
        // this runs. ABWA maps to the earlier session string and SNS to the later one, compared by
        // identity as enum constants are.
        if(MainActivity.appType== AppType.ABWA)
            return "2017-2018";
        else if (MainActivity.appType==AppType.SNS)
            return "2018-2019";
        else
        {
            // This branch is the only one that reaches the database. getActiveUser returns the
            // result of findFirst, which is null when no User row has the session's id. The next
            // line would then throw NullPointerException, so a signed-in, stored user is a
            // precondition here.
            User user=getActiveUser();
            // The school id must also be non-null, since the checks below call equals on this
            // value.
            String activeSchoolID=user.getSchoolId();
            // These two schools still run on the earlier session
            if(activeSchoolID.equals("299372")||activeSchoolID.equals("299373"))
                return "2017-2018";
            // Any school id other than the two listed lands here and gets the later session. A new
            // school therefore needs no change here unless it has to stay on the earlier session.
            return "2018-2019";
        }

    }

    /**
     * Builds a banner ad and starts loading it, returning a view that the caller still has to add
     * to a layout before anything shows. Each call initialises MobileAds again and creates a fresh
     * AdView, so repeated calls give separate banners, each with its own ad request.
     */
    public static AdView adview(Context context)
    {
        // These are the preference keys under which the ad application id and ad unit id are read.
        // They have to match the keys the values were stored under through LocalPreferenceManager.
        String adKey="ad_app_id";
        String unitKey="ad_unit_id";

        // Both ids come from stored preferences rather than constants, so they must be saved
        // before the first call. What getStringPreference returns for a key that was never saved
        // is decided by LocalPreferenceManager.
        String ad_app_id= LocalPreferenceManager.getInstance().getStringPreference(adKey);
        // The preferences are read on every call, so a changed unit id takes effect on the next
        // banner built, with no restart.
        String ad_unit_id=LocalPreferenceManager.getInstance().getStringPreference(unitKey);
        // Uses the two-argument initialize form of the Mobile Ads SDK with the stored application
        // id. It runs before the AdView is created and the request is sent.
        MobileAds.initialize(context,ad_app_id );
        // The AdView keeps the caller's Context, so holding the returned view keeps that Context
        // reachable as long as the view lives.
        AdView adview=new AdView(context);
        // The Mobile Ads SDK needs both the ad size and the unit id on an AdView before loadAd.
        // That is why these two setters come before the request.
        adview.setAdSize(AdSize.BANNER);
        // An AdView accepts its unit id only once, so it is set here on the freshly built view and
        // nowhere else.
        adview.setAdUnitId(ad_unit_id);
        // loadAd starts an asynchronous request and returns at once. No AdListener is attached
        // here, so success or failure of the request is not reported to the caller.
        adview.loadAd(new AdRequest.Builder().build());
        return adview;
    }



    /**
     * Holds the same id text as PSN_SCHOOL_ID below, so a check against either name matches the
     * same school.
     */
    public static final String PSN="299583";

    /**
     * Four of these KEY_ constants hold their own name as their text. KEY_CURRENCY_JSON_KEY
     * instead holds the JSON field name currency, so changing its value changes which field is
     * read wherever it is used.
     */
    public static final String KEY_FB_TOKEN = "KEY_FB_TOKEN";
    public static final String KEY_MAP_KEY = "KEY_MAP_KEY";
    public static final String KEY_CURRENCY_JSON_KEY = "currency";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_POSITION = "KEY_POSITION";
    /**
     * These header texts are used as JSON keys. A lookup by them must match the received keys
     * exactly, including the space inside each.
     */
    public static final String JSON_KEY_HOMEWORK_HEADER = "published homework";
    public static final String JSON_KEY_CLASSWORK_HEADER = "published classword";
    /**
     * The static block uses this as a map key in AREA_LANDMARKS, so changing the value also
     * changes the key under which that point is stored.
     */
    public static final String GEOFENCE_ID_STAN_UNI = "STAN_UNI";
    /**
     * A float radius in metres. The value is shared, so every point it is applied to gets the same
     * 200 m circle.
     */
    public static final float GEOFENCE_RADIUS_IN_METERS = 200;
    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException. The single entry can be replaced, but the list cannot grow at
     * run time. contains compares with equals, so a name must match exactly, including letter
     * case.
     */
    public static final List<String> skolaroSchoolsWithTransportApp = Arrays.asList("Northfield Academy");
    /**
     * The reference is final, but the HashMap itself is mutable and unsynchronised, so entries can
     * still be added or replaced at run time. The static block fills it once when the class loads.
     */
    public static final HashMap<String, LatLng> AREA_LANDMARKS = new HashMap<>();
    /**
     * School ids are kept as decimal strings, so checks compare text with equals. A numeric id
     * must be turned into the same unpadded string before it is compared.
     */
    public static final String CREDENCE_SCHOOL_ID = "299627";
    public static final String FOUNDATION_SCHOOL_ID = "299595";
    public static final String SAI_MEMORIAL = "299632";
    public static final String HIGH_SCHOOL_GIRLS = "299658";
    public static final String RIYADH_EDUCATIONAL_SCHOOL = "299657";

    /**
     * Declares many school id constants at once, and several of them overlap with the arrays
     * below. IISB_SCHOOL_ID is the first entry of iis, LAS_SCHOOL_ID and LADB_SCHOOL_ID make up
     * little_angels, and RIST is the last entry of rainbow. Changing one of these values without
     * the matching array entry makes the single-id check and the group check disagree.
     */
    public static final String HASIS="299507",ISRAK_TEST="299680",DISF="299593",MSF="299639",MSF1="299640",SRIS="299610",
            SPK="290176",LADB_SCHOOL_ID="299537",USGS="299508",SNSTEST_SCHOOL_ID="299385",LAS_SCHOOL_ID="299538",PSN_SCHOOL_ID="299583",
            IISB_SCHOOL_ID="299419",YPS_PATIALA="299584",LAHS_SCHOOL_ID="299545",VKES_SCHOOL_ID="299597",SHIVNERI_SCHOOL_ID="299655",
            JIGYASA_SCHOOL_ID="299656",LAJW_SCHOOL_ID="299578",LPS="299649",RIST="299635";
    /**
     * A group of eleven school ids checked as one set. The entries are not in numeric order, so a
     * lookup has to scan the array or copy it into a set; Arrays.binarySearch on it as it stands
     * would give wrong answers.
     */
    public static String[] iis={"299419","299420","299421","299422","299423","299424",
            "299428","299429","299612","299425","299426"};

    /**
     * A group of eight school ids. The array is neither final nor copied, so any caller can
     * replace an element, and every later membership check sees the change.
     */
    public static String[] rainbow={"299598","299599","299600","299601","299602","299603","299604","299635"};

    /**
     * A two-entry group holding the same ids as LAS_SCHOOL_ID and LADB_SCHOOL_ID, in that order.
     */
    public static String[] little_angels={"299538","299537"};
    static {
        // Runs once when the class is first loaded, after the field initialisers above it in text
        // order. By then AREA_LANDMARKS exists and GEOFENCE_ID_STAN_UNI is set. Each LatLng takes
        // latitude first, then longitude, in degrees.
        AREA_LANDMARKS.put(GEOFENCE_ID_STAN_UNI, new LatLng(28.4485, 77.0826));
        // Stored under the plain key data rather than a named constant, so code reading this point
        // has to use that same literal. A later put with the same key would replace this point.
        AREA_LANDMARKS.put("data", new LatLng(28.472430349541703,77.05393427542647));
    }

    /**
     * String keys from here to LOCKER. Each holds its own name in lower case, so the text can be
     * found from the name. Two constants with the same value would read and write the same entry.
     */
    public static final String SELECTED_CLASS = "selected_class";
    public static final String STUDENT_LIST = "student_list";
    public static final String SHOW_DATA = "show_data";
    public static final String SPINNER_ITEM = "spinner_item";
    public static final String POST_ASSIGNMENT = "post_assignment";
    public static final String COURSE_NAME = "course_name";
    public static final String COURSE_ID = "course_id";
    public static final String SENDER_ID = "sender_id";
    public static final String MESSAGE_ID = "message_id";
    public static final String PREVIEW_IMAGE = "preview_image";
    public static final String DUE_DATA = "due_data";
    public static final String POST_NEXT_ASSIGNMENT = "post_next_assignment";
    public static final String ATTACHMENT_URL = "attachment_url";
    public static final String ASSIGNMNET_YEAR = "assignmnet_year";
    public static final String IS_NOTIFICATION_ENABLE = "is_notification_enable";
    public static final String IS_COLLEGE = "is_college";
    public static final String COLLEGE_FEATURE_ENABLE = "college_feature_enable";
    public static final String COURSE_LIST = "course_list";
    public static final String GROUPS = "groups";
    public static final String SECTIONS = "sections";
    public static final String COMMON_DATA = "common_data";
    public static final String IS_APP_UPDATE = "is_app_update";
    public static final String COMPOSE_MAIL = "compose_mail";
    public static final String COMPOSE_MAIL_LIST = "compose_mail_list";
    /**
     * Its value is the same text as the student_id field in the sample fee JSON above, so the
     * constant also names that field when reading those responses.
     */
    public static final String STUDENT_ID = "student_id";
    public static final String STUDENT_DETAILS = "student_details";
    public static final String STUDENT_NAME = "student_name";
    public static final String PAYMENT_TYPE = "payment_type";
    public static final String TOTAL_AMOUNT = "total_amount";
    /**
     * FORWARD, REPLY and REPLY_ALL hold three distinct values, so a receiver can tell the three
     * actions apart by comparing against these constants.
     */
    public static final String FORWARD = "forward";
    public static final String REPLY = "reply";
    public static final String REPLY_ALL = "reply_all";
    public static final String STUDENT_CHECKBOX = "student_checkbox";
    public static final String STUDENT_POSSIBLE_VALUES = "student_possible_values";
    public static final String CATCH_UP = "catch_up";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_TYPE = "group_type";
    public static final String STUDENT_META_KEYS = "student_meta_keys";
    public static final String STUDENT_UI_DATA = "student_ui_data";
    public static final String STUDENT_SPORTS_FEE_DETAILS = "student_sports_fee_details";
    public static final String STUDENT_SET_UP_DETAILS = "student_set_up_details";
    /**
     * Same text as the year field in the fee JSON, which holds a string in one student entry and a
     * number in the other.
     */
    public static final String YEAR = "year";
    public static final String LOCKER = "locker";

    /**
     * Shows a Toast with the given text. The duration is passed straight to Toast.makeText, so it
     * is expected to be Toast.LENGTH_SHORT or Toast.LENGTH_LONG. Toasts need a thread with a
     * Looper, normally the main thread, so callers on other threads must post to it first.
     */
    public static void showMessage(Context context, String message, int duration) {
        // makeText builds the Toast and show queues it for display. The call returns at once and
        // does not wait for the message to appear.
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Logs at info level with a tag built from the identifier, so each identifier appears under
     * its own tag in logcat. A tag filter must include the identifier = prefix. A null value
     * becomes the text null through string concatenation instead of failing.
     */
    public static void print(String identifier, String value) {
        // Log.i takes the tag first, then the message. For example, print("fee", "69309") logs the
        // tag identifier = fee with the message value = 69309.
        Log.i("identifier = " + identifier , "value = " + value);
    }

    /**
     * Returns the stored User whose id equals the id held by UserSession, or null when none
     * matches. The result is a live Realm object tied to the instance opened here and to the
     * calling thread. It has to be read on that thread while the instance stays open.
     */
    public static User getActiveUser() {
        // getDefaultInstance needs Realm to have been initialised with a default configuration.
        // The instance is not closed here because the returned managed object can only be read
        // while its Realm is open.
        Realm realm = Realm.getDefaultInstance();

        // equalTo on the id field compares against the session's user id. findFirst returns the
        // first match or null, so if ids were duplicated only one row would come back.
        return realm.where(User.class).equalTo("id", UserSession.getInstance().getUserId()).findFirst();
    }

    /**
     * Fee code strings grouped in an interface, whose fields are implicitly public, static and
     * final. The three values are distinct, so each code names exactly one fee kind.
     */
    public interface MarketCode {
        /**
         * The text differs from the constant's name, so code reading stored or received codes must
         * compare against the value ANNUAL_FEE, not the name.
         */
        String ONE_TIME_CODE = "ANNUAL_FEE";
        /**
         * These codes are spelled exactly as stored, so comparisons should go through these
         * constants rather than retyped text.
         */
        String BUS_MAR_CODE = "BUSS_FEE";
        String SCH_MARK_CODE = "SCH_FEE";
    }
}
