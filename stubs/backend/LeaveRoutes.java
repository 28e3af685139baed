/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): leave, documents, virtual class,
 * transport.
 * Its seed data is seed-leave.json (tables there add to those of seed.json).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LeaveRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private LeaveRoutes() {
    }

    static void register(BackendStandIn backend) {
        backend.route("GET", "api/mobile/leave/unseen-count", true, call -> unseenCount(backend, call));
        backend.route("GET", "api/mobile/leave/list", true, call -> childLeaves(backend, call));
        backend.route("GET", "api/mobile/leave/requests", true, call -> schoolLeaves(backend, call));
        backend.route("GET", "api/mobile/leave/view", true, call -> viewLeave(backend, call));
        backend.route("GET", "api/mobile/documents/list", true, call -> documents(backend, call));
        backend.route("GET", "api/mobile/documents/file/{id}", false, call -> documentFile(backend, call));
        backend.route("GET", "api/mobile/virtual-class/list", true, call -> onlineClasses(backend, call));
        backend.route("GET", "api/mobile/transportation/get-childs-transport-details", true, call -> transport(backend, call));
    }

    // ---------------------------------------------------------------- leave

    /** The leave requests of the caller's school's students, newest first. */
    private static List<JsonObject> schoolRequests(BackendStandIn backend, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : backend.table("leave_requests")) {
            JsonObject student = backend.find("users", "id", BackendStandIn.str(element.getAsJsonObject(), "student_id"));
            if (student != null && BackendStandIn.str(student, "school_id").equals(BackendStandIn.str(user, "school_id"))) {
                rows.add(element.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> BackendStandIn.str(row, "from")).reversed());
        return rows;
    }

    private static JsonObject requireTeacher(BackendStandIn.Call call) {
        if (!"teacher".equals(BackendStandIn.str(call.user, "role"))) {
            throw new BackendStandIn.Failure(403, "Only staff see leave requests");
        }
        return call.user;
    }

    /** How many of the school's requests the teacher has not opened yet. */
    private static Object unseenCount(BackendStandIn backend, BackendStandIn.Call call) {
        String userId = BackendStandIn.str(requireTeacher(call), "id");
        int unseen = 0;
        for (JsonObject request : schoolRequests(backend, call.user)) {
            if (!BackendStandIn.contains(request.getAsJsonArray("seen_by"), userId)) {
                unseen++;
            }
        }
        return unseen;
    }

    /** Query student_id: the leave requests of one of the caller's children. */
    private static Object childLeaves(BackendStandIn backend, BackendStandIn.Call call) {
        String studentId = call.required("student_id");
        JsonArray children = call.user.getAsJsonObject("account").getAsJsonArray("children");
        if (!BackendStandIn.contains(children, studentId)) {
            throw new BackendStandIn.Failure(403, "Not your child");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject request : schoolRequests(backend, call.user)) {
            if (studentId.equals(BackendStandIn.str(request, "student_id"))) {
                rows.add(leaveJson(backend, request, BackendStandIn.str(call.user, "id")));
            }
        }
        return rows;
    }

    /** The school's leave requests, for a teacher, each marked seen or not by that teacher. */
    private static Object schoolLeaves(BackendStandIn backend, BackendStandIn.Call call) {
        String userId = BackendStandIn.str(requireTeacher(call), "id");
        JsonArray rows = new JsonArray();
        for (JsonObject request : schoolRequests(backend, call.user)) {
            rows.add(leaveJson(backend, request, userId));
        }
        return rows;
    }

    /** Query leave_id: one request of the caller's school (or of the caller's child); a teacher has now seen it. */
    private static Object viewLeave(BackendStandIn backend, BackendStandIn.Call call) {
        String leaveId = call.required("leave_id");
        JsonObject request = backend.find("leave_requests", "id", leaveId);
        String userId = BackendStandIn.str(call.user, "id");
        JsonArray children = call.user.getAsJsonObject("account").getAsJsonArray("children");
        boolean teacher = "teacher".equals(BackendStandIn.str(call.user, "role"));
        if (request == null || !(teacher ? schoolRequests(backend, call.user).contains(request)
                : BackendStandIn.contains(children, BackendStandIn.str(request, "student_id")))) {
            throw new BackendStandIn.Failure(404, "No such leave request: " + leaveId);
        }
        if (teacher && !BackendStandIn.contains(request.getAsJsonArray("seen_by"), userId)) {
            request.getAsJsonArray("seen_by").add(userId);
        }
        return leaveJson(backend, request, userId);
    }

    private static JsonObject leaveJson(BackendStandIn backend, JsonObject request, String userId) {
        JsonObject student = backend.find("users", "id", BackendStandIn.str(request, "student_id"));
        JsonObject row = new JsonObject();
        row.addProperty("id", BackendStandIn.str(request, "id"));
        row.addProperty("student_id", BackendStandIn.str(student, "id"));
        row.addProperty("student_name", BackendStandIn.str(student, "first_name") + " " + BackendStandIn.str(student, "last_name"));
        row.addProperty("student_class", BackendStandIn.str(student, "class_name"));
        row.addProperty("student_image", backend.absolute(BackendStandIn.str(student, "profile_image_url")));
        row.addProperty("from_date", BackendStandIn.str(request, "from"));
        row.addProperty("to_date", BackendStandIn.str(request, "to"));
        row.addProperty("reason", BackendStandIn.str(request, "reason"));
        row.addProperty("status", BackendStandIn.str(request, "status"));
        row.addProperty("seen", BackendStandIn.contains(request.getAsJsonArray("seen_by"), userId) ? "1" : "0");
        return row;
    }

    // ---------------------------------------------------------------- documents, virtual class

    /** The stored group, when the caller is one of its members. */
    private static JsonObject memberGroup(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject group = backend.find("groups", "id", call.required("group_id"));
        if (group == null || !BackendStandIn.contains(group.getAsJsonArray("member_ids"), BackendStandIn.str(call.user, "id"))) {
            throw new BackendStandIn.Failure(403, "Not a member of this group");
        }
        return group;
    }

    /** Query group_id, folder_id (empty for the group's top level): the folders, then the files, by name. */
    private static Object documents(BackendStandIn backend, BackendStandIn.Call call) {
        String groupId = BackendStandIn.str(memberGroup(backend, call), "id");
        String folderId = call.param("folder_id") == null ? "" : call.param("folder_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject document : backend.where("documents", "group_id", groupId)) {
            if (folderId.equals(BackendStandIn.str(document, "folder_id"))) {
                rows.add(document);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> !"folder".equals(BackendStandIn.str(row, "type")))
                .thenComparing(row -> BackendStandIn.str(row, "name")));
        JsonArray out = new JsonArray();
        for (JsonObject document : rows) {
            JsonObject row = new JsonObject();
            row.addProperty("id", BackendStandIn.str(document, "id"));
            row.addProperty("name", BackendStandIn.str(document, "name"));
            row.addProperty("type", BackendStandIn.str(document, "type"));
            row.addProperty("user_id", BackendStandIn.str(document, "user_id"));
            if ("file".equals(BackendStandIn.str(document, "type"))) {
                row.addProperty("url", backend.absolute("api/mobile/documents/file/" + BackendStandIn.str(document, "id")));
            }
            out.add(row);
        }
        return out;
    }

    /** A stored file, as a PDF that names it and its group. */
    private static Object documentFile(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject document = backend.find("documents", "id", call.path.get("id"));
        if (document == null || !"file".equals(BackendStandIn.str(document, "type"))) {
            throw new BackendStandIn.Failure(404, "No such document");
        }
        JsonObject group = backend.find("groups", "id", BackendStandIn.str(document, "group_id"));
        // A document file is not stored content here. This stub builds a PDF that names the
        // document and its group, where a document server returns the uploaded file.
        return new BackendStandIn.Raw(BackendStandIn.pdf(BackendStandIn.str(document, "name"),
                "Group: " + BackendStandIn.str(group, "name")), "application/pdf");
    }

    /** Query group_id: the group's online classes by start time, each Upcoming, Live or Completed at this moment. */
    private static Object onlineClasses(BackendStandIn backend, BackendStandIn.Call call) {
        List<JsonObject> classes = backend.where("online_classes", "group_id", BackendStandIn.str(memberGroup(backend, call), "id"));
        classes.sort(Comparator.comparing(row -> BackendStandIn.str(row, "start")));
        LocalDateTime now = LocalDateTime.now();
        JsonArray out = new JsonArray();
        for (JsonObject online : classes) {
            LocalDateTime start = LocalDateTime.parse(BackendStandIn.str(online, "start"), TIME);
            LocalDateTime end = LocalDateTime.parse(BackendStandIn.str(online, "end"), TIME);
            JsonObject row = new JsonObject();
            row.addProperty("id", BackendStandIn.str(online, "id"));
            row.addProperty("class_name", BackendStandIn.str(online, "class_name"));
            row.addProperty("start_time", BackendStandIn.str(online, "start"));
            row.addProperty("end_time", BackendStandIn.str(online, "end"));
            row.addProperty("link", BackendStandIn.str(online, "link"));
            row.addProperty("status", now.isBefore(start) ? "Upcoming" : now.isAfter(end) ? "Completed" : "Live");
            out.add(row);
        }
        return out;
    }

    // ---------------------------------------------------------------- transport

    /** The caller's children that ride a school vehicle, each with its vehicle, route, times and driver. */
    private static Object transport(BackendStandIn backend, BackendStandIn.Call call) {
        JsonArray out = new JsonArray();
        JsonArray children = call.user.getAsJsonObject("account").getAsJsonArray("children");
        for (JsonElement childId : children == null ? new JsonArray() : children) {
            JsonObject child = backend.find("users", "id", childId.getAsString());
            JsonObject ride = backend.find("transport", "child_id", childId.getAsString());
            if (child == null || ride == null) {
                continue;
            }
            JsonObject row = ride.deepCopy();
            row.remove("child_id");
            row.addProperty("student_id", BackendStandIn.str(child, "id"));
            row.addProperty("student_name", BackendStandIn.str(child, "first_name") + " " + BackendStandIn.str(child, "last_name"));
            row.addProperty("class_name", BackendStandIn.str(child, "class_name"));
            out.add(row);
        }
        return out;
    }
}
