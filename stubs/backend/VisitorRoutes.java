/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): visitor management and escort cards.
 * Its seed data is seed-visitors.json (tables there add to those of seed.json).
 *
 * Tables: "visitors" {id, school_id, kind (parent|staff|other), name, mobile_number, profile_image,
 * admission_numbers[]}; "visit_purposes" {id, school_id, purpose}; "visits" {id, school_id, visitor_id, name,
 * mobile_number, purpose_id, purpose_of_visit, card_number, description, in_time, out_time ("" while in),
 * self_check_in}; "escort_cards" {child_id, relation (father|mother|escort1|escort2), first_name, middle_name,
 * last_name, name, mobile_number, email, adhaar_card, profile_image}, read by SharedRoutes' escort data too.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class VisitorRoutes {

    static void register(BackendStandIn backend) {
        VisitorRoutes routes = new VisitorRoutes(backend);
        backend.route("GET", "api/mobile/visitor/search", true, routes::search);
        backend.route("GET", "api/mobile/visitor/purposes", true, routes::purposes);
        backend.route("POST", "api/mobile/visitor/check-in", true, routes::checkIn);
        backend.route("GET", "api/mobile/visitor/checked-in", true, routes::checkedIn);
        backend.route("POST", "api/mobile/visitor/check-out", true, routes::checkOut);
        backend.route("GET", "api/mobile/visitor/pass-pdf", true, routes::passPdf);
        backend.route("GET", "api/mobile/visitor/pass-file/{file}", false, routes::passFile);
        backend.route("POST", "api/mobile/escort/save", true, routes::saveEscortCard);
        backend.route("GET", "api/mobile/escort/download-card", true, routes::escortCardAddress);
        backend.route("GET", "api/mobile/escort/card-file/{file}", false, routes::escortCardFile);
    }

    private final BackendStandIn backend;

    private VisitorRoutes(BackendStandIn backend) {
        this.backend = backend;
    }

    private static String str(JsonObject object, String key) {
        return BackendStandIn.str(object, key);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    /** The first free id of the form prefix + number in the table. */
    private String newId(String table, String prefix) {
        int n = backend.table(table).size() + 1;
        while (backend.find(table, "id", prefix + n) != null) {
            n++;
        }
        return prefix + n;
    }

    /** The signed-in guard's school; 403 for any other role. */
    private static String guardSchool(BackendStandIn.Call call) {
        if (!"guard".equalsIgnoreCase(str(call.user, "role"))) {
            throw new BackendStandIn.Failure(403, "Only a guard manages visitors");
        }
        return str(call.user, "school_id");
    }

    /** A visit of the guard's school by its id; 404 when there is none. */
    private JsonObject visit(String school, String id) {
        JsonObject visit = backend.find("visits", "id", id);
        if (visit == null || !school.equals(str(visit, "school_id"))) {
            throw new BackendStandIn.Failure(404, "No such visit: " + id);
        }
        return visit;
    }

    /**
     * Query search_key (admission_number: parents of a child whose admission number contains value;
     * mobile_number: parents whose mobile contains it; staff_mobile_number: staff whose mobile contains it) ->
     * {"users_list":[{id,name,mobile_number,profile_image}]}, of the guard's school.
     */
    private Object search(BackendStandIn.Call call) {
        String school = guardSchool(call);
        String key = call.required("search_key");
        String value = call.required("value").trim().toLowerCase(Locale.ROOT);
        if (!key.equals("admission_number") && !key.equals("mobile_number") && !key.equals("staff_mobile_number")) {
            throw new BackendStandIn.Failure(400, "Unknown search_key: " + key);
        }
        JsonArray list = new JsonArray();
        for (JsonObject visitor : backend.where("visitors", "school_id", school)) {
            boolean staff = "staff".equals(str(visitor, "kind"));
            boolean hit;
            if (key.equals("admission_number")) {
                hit = false;
                JsonArray numbers = visitor.getAsJsonArray("admission_numbers");
                for (JsonElement number : numbers == null ? new JsonArray() : numbers) {
                    hit |= number.getAsString().toLowerCase(Locale.ROOT).contains(value);
                }
            } else {
                hit = staff == key.equals("staff_mobile_number") && !"other".equals(str(visitor, "kind"))
                        && str(visitor, "mobile_number").contains(value);
            }
            if (hit) {
                list.add(visitorJson(visitor));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("users_list", list);
        return reply;
    }

    private JsonObject visitorJson(JsonObject visitor) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(visitor, "id"));
        row.addProperty("name", str(visitor, "name"));
        row.addProperty("mobile_number", str(visitor, "mobile_number"));
        row.addProperty("profile_image", backend.absolute(str(visitor, "profile_image")));
        return row;
    }

    /** {"visit_purpose":[{id,purpose}]} of the guard's school. */
    private Object purposes(BackendStandIn.Call call) {
        String school = guardSchool(call);
        JsonArray list = new JsonArray();
        for (JsonObject purpose : backend.where("visit_purposes", "school_id", school)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(purpose, "id"));
            row.addProperty("purpose", str(purpose, "purpose"));
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("visit_purpose", list);
        return reply;
    }

    /**
     * Body {visitor_id, purpose_id, card_number, description} for a known visitor, or {name, mobile_number,
     * purpose_id, card_number, description, profile_image} for a new one (stored as a visitor of kind "other"):
     * stores an open visit of the guard's school and answers it as the checked-in list shows it.
     */
    private Object checkIn(BackendStandIn.Call call) {
        String school = guardSchool(call);
        JsonObject purpose = backend.find("visit_purposes", "id", call.required("purpose_id"));
        if (purpose == null || !school.equals(str(purpose, "school_id"))) {
            throw new BackendStandIn.Failure(400, "Unknown purpose");
        }
        JsonObject visitor;
        String visitorId = call.param("visitor_id");
        if (visitorId != null && !visitorId.isEmpty()) {
            visitor = backend.find("visitors", "id", visitorId);
            if (visitor == null || !school.equals(str(visitor, "school_id"))) {
                throw new BackendStandIn.Failure(404, "No such visitor: " + visitorId);
            }
        } else {
            visitor = new JsonObject();
            visitor.addProperty("id", newId("visitors", "v"));
            visitor.addProperty("school_id", school);
            visitor.addProperty("kind", "other");
            visitor.addProperty("name", call.required("name"));
            visitor.addProperty("mobile_number", call.required("mobile_number"));
            String photo = call.param("profile_image");
            visitor.addProperty("profile_image", photo == null ? "" : photo);
            visitor.add("admission_numbers", new JsonArray());
            backend.table("visitors").add(visitor);
        }
        String card = call.param("card_number");
        String description = call.param("description");
        JsonObject visit = new JsonObject();
        visit.addProperty("id", newId("visits", "vs"));
        visit.addProperty("school_id", school);
        visit.addProperty("visitor_id", str(visitor, "id"));
        visit.addProperty("name", str(visitor, "name"));
        visit.addProperty("mobile_number", str(visitor, "mobile_number"));
        visit.addProperty("purpose_id", str(purpose, "id"));
        visit.addProperty("purpose_of_visit", str(purpose, "purpose"));
        visit.addProperty("card_number", card == null ? "" : card.trim());
        visit.addProperty("description", description == null ? "" : description.trim());
        visit.addProperty("in_time", now());
        visit.addProperty("out_time", "");
        visit.addProperty("self_check_in", "0");
        visit.addProperty("checked_in_by", str(call.user, "id"));
        backend.table("visits").add(visit);
        return visitJson(visit);
    }

    private static JsonObject visitJson(JsonObject visit) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "mobile_number", "purpose_of_visit", "in_time", "out_time", "card_number"}) {
            row.addProperty(key, str(visit, key));
        }
        return row;
    }

    /** Query self_check_in ("0"|"1") -> {"checkoutList":[visit]}: the open visits of the guard's school, latest first. */
    private Object checkedIn(BackendStandIn.Call call) {
        String school = guardSchool(call);
        String self = call.param("self_check_in");
        JsonArray list = new JsonArray();
        for (JsonObject visit : backend.where("visits", "school_id", school)) {
            if (str(visit, "out_time").isEmpty() && (self == null || self.equals(str(visit, "self_check_in")))) {
                list.add(visitJson(visit));
            }
        }
        JsonArray latestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            latestFirst.add(list.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("checkoutList", latestFirst);
        return reply;
    }

    /** Form or body request_id: closes the open visit (out_time = now); 404 for an unknown visit, 409 when it is closed. */
    private Object checkOut(BackendStandIn.Call call) {
        JsonObject visit = visit(guardSchool(call), call.required("request_id"));
        if (!str(visit, "out_time").isEmpty()) {
            throw new BackendStandIn.Failure(409, str(visit, "name") + " has already checked out");
        }
        visit.addProperty("out_time", now());
        visit.addProperty("checked_out_by", str(call.user, "id"));
        return str(visit, "name") + " checked out";
    }

    /** Query request_id, school_id -> the address of the visit's pass (a PDF this server serves). */
    private Object passPdf(BackendStandIn.Call call) {
        String school = guardSchool(call);
        if (!school.equals(call.required("school_id"))) {
            throw new BackendStandIn.Failure(403, "Not a visit of your school");
        }
        JsonObject visit = visit(school, call.required("request_id"));
        return backend.absolute("api/mobile/visitor/pass-file/pass_" + str(visit, "id") + ".pdf");
    }

    /** The pass of a visit, "pass_<visit id>.pdf", made from the stored visit. */
    private Object passFile(BackendStandIn.Call call) {
        String file = call.required("file");
        if (!file.startsWith("pass_") || !file.endsWith(".pdf")) {
            throw new BackendStandIn.Failure(404, "No such file");
        }
        JsonObject visit = backend.find("visits", "id", file.substring(5, file.length() - 4));
        if (visit == null) {
            throw new BackendStandIn.Failure(404, "No such file");
        }
        JsonObject school = backend.find("schools", "school_id", str(visit, "school_id"));
        return new BackendStandIn.Raw(BackendStandIn.pdf(str(school, "school_name"), "Visitor pass " + str(visit, "id"),
                "Name: " + str(visit, "name"), "Mobile: " + str(visit, "mobile_number"),
                "Purpose: " + str(visit, "purpose_of_visit"), "Card: " + str(visit, "card_number"),
                "In: " + str(visit, "in_time")), "application/pdf");
    }

    // ---------------------------------------------------------------- escort cards

    private static final String[] RELATIONS = {"father", "mother", "escort1", "escort2"};

    /** The card row of one of the signed-in parent's children; 403 for another child, 404 when there is none. */
    private JsonObject escortCard(BackendStandIn.Call call, String childId, String relation) {
        JsonArray children = call.user.getAsJsonObject("account").getAsJsonArray("children");
        if (!BackendStandIn.contains(children, childId)) {
            throw new BackendStandIn.Failure(403, "Not your child: " + childId);
        }
        for (JsonObject row : backend.where("escort_cards", "child_id", childId)) {
            if (relation.equalsIgnoreCase(str(row, "relation"))) {
                return row;
            }
        }
        throw new BackendStandIn.Failure(404, "No " + relation + " card for " + childId);
    }

    /** A card row as the app's EscortPerson reads it (as the escort data route answers it). */
    private JsonObject personJson(JsonObject row) {
        JsonObject person = row.deepCopy();
        person.remove("child_id");
        for (String key : new String[]{"first_name", "middle_name", "last_name", "mobile_number", "email", "adhaar_card"}) {
            person.addProperty(key, str(row, key) == null ? "" : str(row, key));
        }
        person.addProperty("profile_image", backend.absolute(str(row, "profile_image")));
        return person;
    }

    private static String field(JsonObject body, String key) {
        String value = str(body, key);
        return value == null ? "" : value.trim();
    }

    /**
     * Body PostSaveEscortCard {key (relation), student_id, first_name, middle_name, last_name, mobile_number, email,
     * adhaar_card, profile_image}: updates the card row of the parent's child and answers the stored person.
     * First name and a mobile number of 10 digits are required.
     */
    private Object saveEscortCard(BackendStandIn.Call call) {
        JsonObject body = call.json();
        String key = field(body, "key");
        if (!java.util.Arrays.asList(RELATIONS).contains(key)) {
            throw new BackendStandIn.Failure(400, "Unknown card: " + key);
        }
        JsonObject row = escortCard(call, field(body, "student_id"), key);
        String first = field(body, "first_name");
        String mobile = field(body, "mobile_number");
        if (first.isEmpty()) {
            throw new BackendStandIn.Failure(400, "The first name is required");
        }
        if (!mobile.matches("\\d{10}")) {
            throw new BackendStandIn.Failure(400, "The mobile number must have 10 digits");
        }
        String middle = field(body, "middle_name");
        String last = field(body, "last_name");
        row.addProperty("first_name", first);
        row.addProperty("middle_name", middle);
        row.addProperty("last_name", last);
        row.addProperty("name", (first + " " + middle + " " + last).trim().replaceAll(" +", " "));
        row.addProperty("mobile_number", mobile);
        row.addProperty("email", field(body, "email"));
        row.addProperty("adhaar_card", field(body, "adhaar_card"));
        String photo = field(body, "profile_image");
        row.addProperty("profile_image", photo.startsWith(backend.baseUrl()) ? photo.substring(backend.baseUrl().length()) : photo);
        row.addProperty("updated_by", str(call.user, "id"));
        return personJson(row);
    }

    /** Query user_id (the child), relation (Father|Mother|Escort1|Escort2) -> {"download_url"} of that card's PDF. */
    private Object escortCardAddress(BackendStandIn.Call call) {
        String child = call.required("user_id");
        String relation = call.required("relation").toLowerCase(Locale.ROOT);
        escortCard(call, child, relation);
        JsonObject reply = new JsonObject();
        reply.addProperty("download_url", backend.absolute("api/mobile/escort/card-file/" + child + "_" + relation + ".pdf"));
        return reply;
    }

    /** "<child id>_<relation>.pdf": the card made from the stored row. */
    private Object escortCardFile(BackendStandIn.Call call) {
        String file = call.required("file");
        int cut = file.lastIndexOf('_');
        if (cut < 0 || !file.endsWith(".pdf")) {
            throw new BackendStandIn.Failure(404, "No such file");
        }
        String childId = file.substring(0, cut);
        String relation = file.substring(cut + 1, file.length() - 4);
        JsonObject row = null;
        for (JsonObject card : backend.where("escort_cards", "child_id", childId)) {
            if (relation.equals(str(card, "relation"))) {
                row = card;
            }
        }
        JsonObject child = backend.find("users", "id", childId);
        if (row == null || child == null) {
            throw new BackendStandIn.Failure(404, "No such file");
        }
        JsonObject school = backend.find("schools", "school_id", str(child, "school_id"));
        return new BackendStandIn.Raw(BackendStandIn.pdf(str(school, "school_name"), "Escort card: " + relation,
                "Child: " + str(child, "first_name") + " " + str(child, "last_name"),
                "Name: " + str(row, "name"), "Mobile: " + str(row, "mobile_number")), "application/pdf");
    }
}
