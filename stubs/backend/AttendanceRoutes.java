/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): timetable and attendance.
 * Its seed data is seed-attendance.json (tables there add to those of seed.json):
 *   timetable_periods  {id, school_id, day ("Monday"), time ("09:00-09:45"), subject, teacher_id, class_name, date?}
 *                      a period with a "date" (yyyy-MM-dd) is held on that date only, otherwise every week on its day;
 *   timetable_holidays {school_id, from, to, name}: no periods between the two dates (yyyy-MM-dd, both included);
 *   attendance_legends {code, color_code, full_name};
 *   attendance_courses {course_id, course_name, school_id, teacher_id, manage_id, student_ids};
 *   attendance_marks   {student_id, course_id, status (a legend code), date (yyyy-MM-dd) or day}: a seeded
 *                      mark may give the "day" of the current month instead of a date.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendStandIn.contains;
import static backend.BackendStandIn.str;

final class AttendanceRoutes {

    /** The timetable's dates, as the app sends them. */
    private static final DateTimeFormatter WEEK_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    private AttendanceRoutes() {
    }

    static void register(BackendStandIn backend) {
        backend.route("GET", "api/mobile/timetable", true, call -> timetable(backend, call));
        backend.route("GET", "api/mobile/attendance/children", true, call -> childrenAttendance(backend, call));
        backend.route("GET", "api/mobile/course-attendance/children", true, call -> courseChildren(backend, call));
        backend.route("GET", "api/mobile/course-attendance/courses", true, call -> studentCourses(backend, call));
        backend.route("GET", "api/mobile/attendance/courses", true, call -> userCourses(backend, call));
        backend.route("GET", "api/mobile/attendance/course-wise", true, call -> courseWise(backend, call));
        backend.route("POST", "api/mobile/attendance/course-wise/mark", true, call -> mark(backend, call));
    }

    // ---------------------------------------------------------------- timetable

    /**
     * Query user_id, start_date, end_date ("dd MMM yyyy"): the user's periods on each day of the range,
     * {"className","teacherName","teacherNameVisible","classNameVisible","timeTableData":{"Monday":[{"time",
     * "subject":[{"subjectName","teacherName","className"}]}]}}. A teacher's periods are those the teacher
     * teaches, a student's those of the student's class; holidays have none. The user is the caller or a child.
     */
    private static Object timetable(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject user = selfOrChild(backend, call, call.required("user_id"));
        LocalDate start = date(call.required("start_date"), WEEK_DATE);
        LocalDate end = date(call.required("end_date"), WEEK_DATE);
        if (end.isBefore(start) || start.plusDays(31).isBefore(end)) {
            throw new BackendStandIn.Failure(400, "Bad date range");
        }
        boolean teacher = "teacher".equals(str(user, "role"));
        String userId = str(user, "id");
        String school = str(user, "school_id");
        JsonObject days = new JsonObject();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            if (holiday(backend, school, day)) {
                continue;
            }
            String dayName = day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            Map<String, JsonObject> periods = new TreeMap<>();
            for (JsonElement element : backend.table("timetable_periods")) {
                JsonObject period = element.getAsJsonObject();
                boolean held = period.has("date") ? day.toString().equals(str(period, "date")) : dayName.equals(str(period, "day"));
                boolean mine = teacher ? userId.equals(str(period, "teacher_id"))
                        : str(period, "class_name") != null && str(period, "class_name").equals(str(user, "class_name"));
                if (!held || !mine || !school.equals(str(period, "school_id"))) {
                    continue;
                }
                JsonObject row = periods.computeIfAbsent(str(period, "time"), time -> {
                    JsonObject fresh = new JsonObject();
                    fresh.addProperty("time", time);
                    fresh.add("subject", new JsonArray());
                    return fresh;
                });
                JsonObject subject = new JsonObject();
                subject.addProperty("subjectName", str(period, "subject"));
                subject.addProperty("teacherName", name(backend.find("users", "id", str(period, "teacher_id"))));
                subject.addProperty("className", str(period, "class_name"));
                row.getAsJsonArray("subject").add(subject);
            }
            if (!periods.isEmpty()) {
                JsonArray list = days.has(dayName) ? days.getAsJsonArray(dayName) : new JsonArray();
                periods.values().forEach(list::add);
                days.add(dayName, list);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("className", str(user, "class_name"));
        reply.addProperty("teacherName", name(user));
        reply.addProperty("teacherNameVisible", teacher ? 0 : 1);
        reply.addProperty("classNameVisible", teacher ? "1" : "0");
        reply.add("timeTableData", days);
        return reply;
    }

    private static boolean holiday(BackendStandIn backend, String school, LocalDate day) {
        for (JsonObject holiday : backend.where("timetable_holidays", "school_id", school)) {
            LocalDate from = LocalDate.parse(str(holiday, "from"));
            LocalDate to = LocalDate.parse(str(holiday, "to"));
            if (!day.isBefore(from) && !day.isAfter(to)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- attendance

    /**
     * Query from, to (yyyy-MM-dd, each optional): {"children":{"<id>":{"name","attendance":{"<date>":"<code>"}}},
     * "legends":[{"code","color_code","full_name"}]}. The children are the caller's (a student's is the student),
     * each listed whatever the range; their marks are those of the range.
     */
    private static Object childrenAttendance(BackendStandIn backend, BackendStandIn.Call call) {
        LocalDate from = call.param("from") == null ? LocalDate.MIN : date(call.param("from"), DateTimeFormatter.ISO_LOCAL_DATE);
        LocalDate to = call.param("to") == null ? LocalDate.MAX : date(call.param("to"), DateTimeFormatter.ISO_LOCAL_DATE);
        JsonObject children = new JsonObject();
        for (JsonObject child : children(backend, call.user)) {
            JsonObject marks = new JsonObject();
            for (JsonObject mark : backend.where("attendance_marks", "student_id", str(child, "id"))) {
                LocalDate day = markDate(mark);
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    marks.addProperty(day.toString(), str(mark, "status"));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("name", name(child));
            row.add("attendance", marks);
            children.add(str(child, "id"), row);
        }
        JsonObject reply = new JsonObject();
        reply.add("children", children);
        reply.add("legends", backend.table("attendance_legends").deepCopy());
        return reply;
    }

    /** Query user_id (the caller), school_id: [{"id"}], the caller's children that have courses. */
    private static Object courseChildren(BackendStandIn backend, BackendStandIn.Call call) {
        if (!str(call.user, "id").equals(call.required("user_id"))) {
            throw new BackendStandIn.Failure(403, "Not your children");
        }
        JsonArray list = new JsonArray();
        for (JsonObject child : children(backend, call.user)) {
            if (!coursesOf(backend, str(child, "id")).isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(child, "id"));
                list.add(row);
            }
        }
        return list;
    }

    /**
     * Query student_id (the caller or a child), school_id: [{"course_id","course_name","present","total"}], the
     * student's courses with the marks counted: total is every mark of the course, present the "P" marks.
     */
    private static Object studentCourses(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject student = selfOrChild(backend, call, call.required("student_id"));
        JsonArray list = new JsonArray();
        for (JsonObject course : coursesOf(backend, str(student, "id"))) {
            int present = 0;
            int total = 0;
            for (JsonObject mark : backend.where("attendance_marks", "student_id", str(student, "id"))) {
                if (str(course, "course_id").equals(str(mark, "course_id"))) {
                    total++;
                    present += "P".equals(str(mark, "status")) ? 1 : 0;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("course_id", str(course, "course_id"));
            row.addProperty("course_name", str(course, "course_name"));
            row.addProperty("present", String.valueOf(present));
            row.addProperty("total", String.valueOf(total));
            list.add(row);
        }
        return list;
    }

    /**
     * Query user_id (the caller): {"attendanceList":[{"course_id","course_name","manage_id"}],"currentDate"},
     * the courses the user teaches or attends, and today (yyyy-MM-dd).
     */
    private static Object userCourses(BackendStandIn backend, BackendStandIn.Call call) {
        String userId = str(call.user, "id");
        if (!userId.equals(call.required("user_id"))) {
            throw new BackendStandIn.Failure(403, "Not your courses");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : backend.table("attendance_courses")) {
            JsonObject course = element.getAsJsonObject();
            if (userId.equals(str(course, "teacher_id")) || contains(course.getAsJsonArray("student_ids"), userId)) {
                JsonObject row = new JsonObject();
                row.addProperty("course_id", str(course, "course_id"));
                row.addProperty("course_name", str(course, "course_name"));
                row.addProperty("manage_id", str(course, "manage_id"));
                list.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("attendanceList", list);
        reply.addProperty("currentDate", LocalDate.now().toString());
        return reply;
    }

    /**
     * Query teacher_id (the caller), course_id (a course the caller teaches), date (yyyy-MM-dd, today when absent):
     * {"studentAttendance":[{"student_id","name","date","status"}]}, the course's students with their mark of
     * that day in the course ("" when unmarked).
     */
    private static Object courseWise(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject course = taughtCourse(backend, call);
        LocalDate day = call.param("date") == null ? LocalDate.now() : date(call.param("date"), DateTimeFormatter.ISO_LOCAL_DATE);
        JsonArray students = new JsonArray();
        for (JsonElement id : course.getAsJsonArray("student_ids")) {
            JsonObject mark = courseMark(backend, id.getAsString(), str(course, "course_id"), day);
            students.add(studentRow(backend, id.getAsString(), day, mark == null ? "" : str(mark, "status")));
        }
        JsonObject reply = new JsonObject();
        reply.add("studentAttendance", students);
        return reply;
    }

    /**
     * Form or JSON teacher_id (the caller), course_id (a course the caller teaches), student_id (of the course),
     * date (yyyy-MM-dd), status (a legend code): stores the student's mark of that day in the course, in place
     * of one stored before, and answers the student's row as course-wise lists it.
     */
    private static Object mark(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject course = taughtCourse(backend, call);
        String studentId = call.required("student_id");
        if (!contains(course.getAsJsonArray("student_ids"), studentId)) {
            throw new BackendStandIn.Failure(400, "No such student in " + str(course, "course_name"));
        }
        String status = call.required("status");
        if (backend.find("attendance_legends", "code", status) == null) {
            throw new BackendStandIn.Failure(400, "No such mark: " + status);
        }
        LocalDate day = date(call.required("date"), DateTimeFormatter.ISO_LOCAL_DATE);
        JsonObject mark = courseMark(backend, studentId, str(course, "course_id"), day);
        if (mark == null) {
            mark = new JsonObject();
            mark.addProperty("student_id", studentId);
            mark.addProperty("course_id", str(course, "course_id"));
            backend.table("attendance_marks").add(mark);
        }
        mark.remove("day");
        mark.addProperty("date", day.toString());
        mark.addProperty("status", status);
        mark.addProperty("marked_by", str(call.user, "id"));
        return studentRow(backend, studentId, day, status);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject taughtCourse(BackendStandIn backend, BackendStandIn.Call call) {
        if (!str(call.user, "id").equals(call.required("teacher_id"))) {
            throw new BackendStandIn.Failure(403, "Not your courses");
        }
        JsonObject course = backend.find("attendance_courses", "course_id", call.required("course_id"));
        if (course == null || !str(call.user, "id").equals(str(course, "teacher_id"))) {
            throw new BackendStandIn.Failure(403, "Not a course of yours");
        }
        return course;
    }

    private static JsonObject courseMark(BackendStandIn backend, String studentId, String courseId, LocalDate day) {
        for (JsonObject mark : backend.where("attendance_marks", "student_id", studentId)) {
            if (courseId.equals(str(mark, "course_id")) && day.equals(markDate(mark))) {
                return mark;
            }
        }
        return null;
    }

    private static JsonObject studentRow(BackendStandIn backend, String studentId, LocalDate day, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("student_id", studentId);
        row.addProperty("name", name(backend.find("users", "id", studentId)));
        row.addProperty("date", day.toString());
        row.addProperty("status", status);
        return row;
    }

    private static List<JsonObject> coursesOf(BackendStandIn backend, String studentId) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement element : backend.table("attendance_courses")) {
            if (contains(element.getAsJsonObject().getAsJsonArray("student_ids"), studentId)) {
                courses.add(element.getAsJsonObject());
            }
        }
        return courses;
    }

    /** A parent's children; a student is his own only child; others have none. */
    private static List<JsonObject> children(BackendStandIn backend, JsonObject user) {
        List<JsonObject> children = new ArrayList<>();
        if ("student".equals(str(user, "role"))) {
            children.add(user);
            return children;
        }
        JsonArray ids = user.getAsJsonObject("account").getAsJsonArray("children");
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            JsonObject child = backend.find("users", "id", id.getAsString());
            if (child != null) {
                children.add(child);
            }
        }
        return children;
    }

    /** The user of the id when it is the caller or one of the caller's children; 403 otherwise. */
    private static JsonObject selfOrChild(BackendStandIn backend, BackendStandIn.Call call, String userId) {
        if (userId.equals(str(call.user, "id"))) {
            return call.user;
        }
        Map<String, JsonObject> children = new LinkedHashMap<>();
        for (JsonObject child : children(backend, call.user)) {
            children.put(str(child, "id"), child);
        }
        if (!children.containsKey(userId)) {
            throw new BackendStandIn.Failure(403, "Not your child");
        }
        return children.get(userId);
    }

    private static LocalDate markDate(JsonObject mark) {
        if (mark.has("date")) {
            return LocalDate.parse(str(mark, "date"));
        }
        LocalDate today = LocalDate.now();
        return today.withDayOfMonth((int) Math.min(BackendStandIn.number(mark, "day"), today.lengthOfMonth()));
    }

    private static LocalDate date(String text, DateTimeFormatter format) {
        try {
            return LocalDate.parse(text.trim(), format);
        } catch (DateTimeParseException e) {
            throw new BackendStandIn.Failure(400, "Bad date: " + text);
        }
    }

    private static String name(JsonObject user) {
        if (user == null) {
            return "";
        }
        String last = str(user, "last_name");
        return (str(user, "first_name") + (last == null || last.isEmpty() ? "" : " " + last)).trim();
    }
}
