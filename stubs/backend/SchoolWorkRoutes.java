/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): school work and assignments.
 * Its seed data is seed-schoolwork.json (tables there add to those of seed.json):
 * "schoolwork" (assignments of a group; seeded rows give their dates relative to today), "schoolwork_submissions"
 * (one row per assignment and student), "schoolwork_settings" (a school's showTab) and "teacher_classes".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

final class SchoolWorkRoutes {

    /** The app's date pattern for school work ("Mar 05,2024"). */
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("MMM dd,yyyy", Locale.US);
    /** The teacher's screen sends its dates as MM/dd/yyyy. */
    private static final DateTimeFormatter FORM_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);

    private SchoolWorkRoutes() {
    }

    static void register(BackendStandIn backend) {
        backend.route("GET", "api/mobile/schoolwork/users", true, call -> children(backend, call));
        backend.route("GET", "api/mobile/schoolwork/student", true, call -> student(backend, call));
        backend.route("POST", "api/mobile/assignment/submit", true, call -> submit(backend, call));
        backend.route("GET", "api/mobile/assignment/classes", true, call -> classes(backend, call));
        backend.route("POST", "api/mobile/assignment/add", true, call -> add(backend, call));
    }

    /**
     * Query user_id, start_date, end_date (yyyy-MM-dd): the user's children, each with the school work
     * assigned in the range: {"data":[{"userId","childName","dateData":[item]}],"alId":[id],"showTab"}.
     */
    private static Object children(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject parent = backend.find("users", "id", call.required("user_id"));
        if (parent == null) {
            throw new BackendStandIn.Failure(404, "No such user");
        }
        if (!parent.equals(call.user)) {
            throw new BackendStandIn.Failure(403, "Not your account");
        }
        LocalDate from = LocalDate.parse(call.required("start_date"));
        LocalDate to = LocalDate.parse(call.required("end_date"));
        JsonArray data = new JsonArray();
        JsonArray ids = new JsonArray();
        JsonArray childIds = parent.getAsJsonObject("account").getAsJsonArray("children");
        for (JsonElement childId : childIds == null ? new JsonArray() : childIds) {
            JsonObject child = backend.find("users", "id", childId.getAsString());
            if (child == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", BackendStandIn.str(child, "id"));
            row.addProperty("childName", BackendStandIn.str(child, "first_name") + " " + BackendStandIn.str(child, "last_name"));
            row.add("dateData", items(backend, child, from, to));
            data.add(row);
            ids.add(BackendStandIn.str(child, "id"));
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        reply.add("alId", ids);
        reply.addProperty("showTab", showTab(backend, BackendStandIn.str(parent, "school_id")));
        return reply;
    }

    /**
     * Query user_id, start_date, end_date: the student's school work assigned in the range,
     * {"showTab","dateData":[item]}. The student or one of the student's parents may ask.
     */
    private static Object student(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject student = ownStudent(backend, call, call.required("user_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("showTab", showTab(backend, BackendStandIn.str(student, "school_id")));
        reply.add("dateData", items(backend, student, LocalDate.parse(call.required("start_date")),
                LocalDate.parse(call.required("end_date"))));
        return reply;
    }

    /**
     * JSON body {assignment_id, assignment_user_id, comments, student_id, parent_id, attachment:[{name,url,size,mime}]}:
     * stores the submission (files add to those sent before, the comment replaces the earlier one).
     * Refused without a file, after the due date and for another family's student.
     */
    private static Object submit(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject body = call.json();
        JsonObject student = ownStudent(backend, call, call.required("student_id"));
        String studentId = BackendStandIn.str(student, "id");
        JsonObject work = backend.find("schoolwork", "id", call.required("assignment_id"));
        if (work == null || !students(backend, work).contains(studentId)
                || !assignmentUserId(work, studentId).equals(call.param("assignment_user_id"))) {
            throw new BackendStandIn.Failure(404, "No such assignment for this student");
        }
        if (LocalDate.now().isAfter(date(work, "due"))) {
            throw new BackendStandIn.Failure(403, "Due Date of Submission is Over");
        }
        JsonElement files = body.get("attachment");
        if (files == null || !files.isJsonArray() || files.getAsJsonArray().size() == 0) {
            throw new BackendStandIn.Failure(400, "Please Attach Documents");
        }
        JsonObject stored = submission(backend, BackendStandIn.str(work, "id"), studentId);
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("assignment_id", BackendStandIn.str(work, "id"));
            stored.addProperty("student_id", studentId);
            stored.add("attachments", new JsonArray());
            backend.table("schoolwork_submissions").add(stored);
        }
        stored.addProperty("parent_id", call.param("parent_id"));
        stored.addProperty("comment", call.param("comments") == null ? "" : call.param("comments"));
        stored.addProperty("on", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        for (JsonElement file : files.getAsJsonArray()) {
            stored.getAsJsonArray("attachments").add(file.deepCopy());
        }
        return "Assignment submitted";
    }

    /** Query user_id: the teacher's classes, [{class_name, sections, year, locker, groups:[{bygroup_id, group_name}]}]. */
    private static Object classes(BackendStandIn backend, BackendStandIn.Call call) {
        String teacherId = call.required("user_id");
        if (!teacherId.equals(BackendStandIn.str(call.user, "id"))) {
            throw new BackendStandIn.Failure(403, "Not your account");
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : backend.where("teacher_classes", "teacher_id", teacherId)) {
            JsonObject out = row.deepCopy();
            out.remove("teacher_id");
            list.add(out);
        }
        return list;
    }

    /**
     * The teacher's form (JSON): year, isLockerAttachmentEnabled, assignment_group, classwork, homework,
     * assign_date and due_date (MM/dd/yyyy), assignment_status ("Draft"/"Published"), multiselect_classes
     * (["<class>/<section>"]), user_id, attachment ("" or [{name,url,size,mime}]). Stores the assignment for
     * the students of the group in those sections; a published one is also posted to the group's feed.
     */
    private static Object add(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject body = call.json();
        String teacherId = BackendStandIn.str(call.user, "id");
        if (!teacherId.equals(call.param("user_id"))) {
            throw new BackendStandIn.Failure(403, "Not your account");
        }
        String groupId = call.required("assignment_group");
        JsonObject group = backend.find("groups", "id", groupId);
        if (group == null || !BackendStandIn.contains(group.getAsJsonArray("member_ids"), teacherId)) {
            throw new BackendStandIn.Failure(404, "No such group for this teacher");
        }
        String homework = text(call.param("homework"));
        String classwork = text(call.param("classwork"));
        if (homework.isEmpty() && classwork.isEmpty()) {
            throw new BackendStandIn.Failure(400, "Enter the homework or the classwork");
        }
        LocalDate assign = LocalDate.parse(call.required("assign_date"), FORM_DATE);
        LocalDate due = LocalDate.parse(call.required("due_date"), FORM_DATE);
        if (due.isBefore(assign)) {
            throw new BackendStandIn.Failure(400, "The due date is before the assign date");
        }
        JsonArray classes = body.has("multiselect_classes") && body.get("multiselect_classes").isJsonArray()
                ? body.getAsJsonArray("multiselect_classes") : new JsonArray();
        JsonArray sections = new JsonArray();
        for (JsonElement entry : classes) {
            sections.add(entry.getAsString().replace('/', ' '));
        }
        String text = homework.isEmpty() ? classwork : homework;
        String id = "sw" + (900 + backend.table("schoolwork").size());
        JsonObject work = new JsonObject();
        work.addProperty("id", id);
        work.addProperty("group_id", groupId);
        work.addProperty("teacher_id", teacherId);
        work.addProperty("course_name", BackendStandIn.str(group, "name"));
        work.addProperty("name", text.length() > 40 ? text.substring(0, 40) : text);
        if (!homework.isEmpty()) {
            work.addProperty("homework", homework);
        }
        if (!classwork.isEmpty()) {
            work.addProperty("classwork", classwork);
        }
        work.addProperty("status", homework.isEmpty() ? 1 : 2);
        work.addProperty("assign_date", assign.toString());
        work.addProperty("due_date", due.toString());
        work.addProperty("year", call.param("year"));
        work.addProperty("locker", call.param("isLockerAttachmentEnabled"));
        work.add("classes", sections);
        work.addProperty("published", "Published".equalsIgnoreCase(call.param("assignment_status")));
        JsonElement files = body.get("attachment");
        work.add("attachments", files != null && files.isJsonArray() ? files.deepCopy() : new JsonArray());
        backend.table("schoolwork").add(work);

        if (work.get("published").getAsBoolean()) {
            long now = System.currentTimeMillis();
            JsonObject post = new JsonObject();
            post.addProperty("id", "p" + id);
            post.addProperty("group_id", groupId);
            post.addProperty("user_id", teacherId);
            post.addProperty("post_type", homework.isEmpty() ? "classwork" : "homework");
            post.addProperty("text", BackendStandIn.str(work, "name") + ": " + text);
            post.addProperty("on", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            post.addProperty("updated", now);
            JsonArray readBy = new JsonArray();
            readBy.add(teacherId);
            post.add("read_by", readBy);
            JsonObject assignment = new JsonObject();
            assignment.addProperty("id", id);
            assignment.addProperty("user_id", teacherId);
            assignment.addProperty("assign_date", assign.toString());
            assignment.addProperty("due_date", due.toString());
            post.add("assignment", assignment);
            backend.table("posts").add(post);
        }
        return "Assignment " + id + " added";
    }

    // ---------------------------------------------------------------- helpers

    /** The student asked about: the caller, or a child of the caller; 403 otherwise. */
    private static JsonObject ownStudent(BackendStandIn backend, BackendStandIn.Call call, String studentId) {
        JsonObject student = backend.find("users", "id", studentId);
        if (student == null) {
            throw new BackendStandIn.Failure(404, "No such student");
        }
        boolean self = student.equals(call.user);
        boolean child = BackendStandIn.contains(call.user.getAsJsonObject("account").getAsJsonArray("children"), studentId);
        if (!self && !child) {
            throw new BackendStandIn.Failure(403, "Not your student");
        }
        return student;
    }

    /** The student's published school work assigned between from and to (both included), as the app reads it. */
    private static JsonArray items(BackendStandIn backend, JsonObject student, LocalDate from, LocalDate to) {
        String studentId = BackendStandIn.str(student, "id");
        JsonArray out = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : backend.table("schoolwork")) {
            rows.add(element.getAsJsonObject());
        }
        rows.sort((a, b) -> date(a, "assign").compareTo(date(b, "assign")));
        for (JsonObject work : rows) {
            LocalDate assign = date(work, "assign");
            if (!work.get("published").getAsBoolean() || assign.isBefore(from) || assign.isAfter(to)
                    || !students(backend, work).contains(studentId)) {
                continue;
            }
            LocalDate due = date(work, "due");
            JsonObject stored = submission(backend, BackendStandIn.str(work, "id"), studentId);
            JsonObject item = new JsonObject();
            item.addProperty("courseName", BackendStandIn.str(work, "course_name"));
            item.addProperty("assignmentName", BackendStandIn.str(work, "name"));
            item.addProperty("assignDate", APP_DATE.format(assign));
            item.addProperty("dueDate", APP_DATE.format(due));
            item.addProperty("assign_date", assign.toString());
            item.addProperty("homework", BackendStandIn.str(work, "homework"));
            item.addProperty("classwork", BackendStandIn.str(work, "classwork"));
            item.addProperty("status", work.get("status").getAsInt());
            item.addProperty("assignment_id", BackendStandIn.str(work, "id"));
            item.addProperty("assignment_user_id", assignmentUserId(work, studentId));
            item.addProperty("assignment_status", stored != null ? "submitted"
                    : LocalDate.now().isAfter(due) ? "due" : "pending");
            JsonArray files = new JsonArray();
            for (JsonElement file : work.getAsJsonArray("attachments")) {
                files.add(withAbsoluteUrl(backend, file.getAsJsonObject()));
            }
            item.add("attachments", files);
            item.addProperty("attachmentStatus", files.size() > 0 ? 1 : 0);
            JsonArray sent = new JsonArray();
            if (stored != null) {
                for (JsonElement file : stored.getAsJsonArray("attachments")) {
                    sent.add(withAbsoluteUrl(backend, file.getAsJsonObject()));
                }
            }
            item.add("submition", sent);
            item.addProperty("comment", stored == null ? "" : BackendStandIn.str(stored, "comment"));
            out.add(item);
        }
        return out;
    }

    /** The students of the assignment's group; when it names classes ("Grade 6 A"), only students of those. */
    private static List<String> students(BackendStandIn backend, JsonObject work) {
        List<String> ids = new ArrayList<>();
        JsonObject group = backend.find("groups", "id", BackendStandIn.str(work, "group_id"));
        if (group == null) {
            return ids;
        }
        JsonArray classes = work.getAsJsonArray("classes");
        for (JsonElement member : group.getAsJsonArray("member_ids")) {
            JsonObject user = backend.find("users", "id", member.getAsString());
            if (user != null && "student".equals(BackendStandIn.str(user, "role"))
                    && (classes == null || BackendStandIn.contains(classes, BackendStandIn.str(user, "class_name")))) {
                ids.add(member.getAsString());
            }
        }
        return ids;
    }

    private static String assignmentUserId(JsonObject work, String studentId) {
        return BackendStandIn.str(work, "id") + "-" + studentId;
    }

    private static JsonObject submission(BackendStandIn backend, String assignmentId, String studentId) {
        for (JsonObject row : backend.where("schoolwork_submissions", "assignment_id", assignmentId)) {
            if (studentId.equals(BackendStandIn.str(row, "student_id"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * The assign or due date of an assignment: stored ("assign_date", yyyy-MM-dd), or for seeded rows
     * relative to today ("assign_in_days"), or a day of a later month ("assign_month" months on, "assign_day").
     */
    private static LocalDate date(JsonObject work, String which) {
        if (work.has(which + "_date")) {
            return LocalDate.parse(BackendStandIn.str(work, which + "_date"));
        }
        LocalDate today = LocalDate.now();
        if (work.has(which + "_month")) {
            return today.plusMonths(work.get(which + "_month").getAsLong()).withDayOfMonth(work.get(which + "_day").getAsInt());
        }
        return today.plusDays(work.get(which + "_in_days").getAsLong());
    }

    private static String showTab(BackendStandIn backend, String schoolId) {
        JsonObject setting = backend.find("schoolwork_settings", "school_id", schoolId);
        return setting == null ? "0" : BackendStandIn.str(setting, "show_tab");
    }

    /** A file the seed data names (under .../seed/) is made when first listed: a plain image, or a PDF with its name. */
    private static JsonObject withAbsoluteUrl(BackendStandIn backend, JsonObject file) {
        String path = BackendStandIn.str(file, "url");
        if (path != null && path.contains("/seed/") && !backend.files.containsKey(path)) {
            backend.files.put(path, seedFile(BackendStandIn.str(file, "name"), BackendStandIn.str(file, "mime")));
        }
        JsonObject out = file.deepCopy();
        out.addProperty("url", backend.absolute(BackendStandIn.str(file, "url")));
        return out;
    }

    private static BackendStandIn.Raw seedFile(String name, String mime) {
        if (mime == null || !mime.startsWith("image/")) {
            return new BackendStandIn.Raw(BackendStandIn.pdf(name), "application/pdf");
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.4f, 0.85f).getRGB();
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, mime.endsWith("png") ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new BackendStandIn.Raw(out.toByteArray(), mime);
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }
}
