/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): the routes that several parts of
 * the app call (uploads and files, groups, a parent's children).
 * Its seed data is seed.json; escort card people come from the table "escort_cards" (seed-visitors.json).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

final class SharedRoutes {

    /** Groups on one page of the group list. */
    static final int GROUPS_PAGE = 3;

    private SharedRoutes() {
    }

    static void register(BackendStandIn backend) {
        // Uploads as the S3 client sends them (path style, no session), and the files it put there.
        backend.route("PUT", "uploads/{bucket}/{*key}", false, call -> upload(backend, call));
        backend.route("GET", "uploads/{bucket}/{*key}", false, call -> file(backend, "uploads/" + call.path.get("bucket") + "/" + call.path.get("key")));
        backend.route("GET", "files/{*path}", false, call -> file(backend, "files/" + call.path.get("path")));
        backend.route("GET", "api/mobile/groups/list", true, call -> groups(backend, call));
        backend.route("GET", "api/mobile/escort/get-data", true, call -> escortData(backend, call));
    }

    /** Stores the body under its path; answers the ETag header, the hex MD5 of the body, as S3 does. */
    private static Object upload(BackendStandIn backend, BackendStandIn.Call call) {
        String path = "uploads/" + call.path.get("bucket") + "/" + call.path.get("key");
        String type = call.contentType == null ? "application/octet-stream" : call.contentType;
        backend.files.put(path, new BackendStandIn.Raw(call.bytes, type));
        BackendStandIn.Raw reply = new BackendStandIn.Raw(new byte[0], "application/xml");
        reply.headers.put("ETag", "\"" + md5(call.bytes) + "\"");
        return reply;
    }

    private static Object file(BackendStandIn backend, String path) {
        BackendStandIn.Raw stored = backend.files.get(path);
        if (stored == null) {
            throw new BackendStandIn.Failure(404, "No such file: " + path);
        }
        return stored;
    }

    /** The images that the seed data names (school logos, avatars), each a plain square of its own colour. */
    static void seedFiles(BackendStandIn backend) {
        for (JsonElement school : backend.table("schools")) {
            seedImage(backend, BackendStandIn.str(school.getAsJsonObject(), "school_image"));
        }
        for (JsonElement user : backend.table("users")) {
            seedImage(backend, BackendStandIn.str(user.getAsJsonObject(), "profile_image_url"));
        }
    }

    private static void seedImage(BackendStandIn backend, String path) {
        if (path == null || path.contains("://") || backend.files.containsKey(path)) {
            return;
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.files.put(path, new BackendStandIn.Raw(out.toByteArray(), "image/png"));
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Query user_id, page (from 1): the groups the user is a member of, last updated first, GROUPS_PAGE a page,
     * each with its moderators and the number of its posts the user has not read; next_page is 0 on the last page.
     */
    private static Object groups(BackendStandIn backend, BackendStandIn.Call call) {
        String userId = BackendStandIn.str(call.user, "id");
        if (!userId.equals(call.required("user_id"))) {
            throw new BackendStandIn.Failure(403, "Groups of another user");
        }
        int page = Math.max(1, Integer.parseInt(call.required("page")));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : backend.table("groups")) {
            if (BackendStandIn.contains(element.getAsJsonObject().getAsJsonArray("member_ids"), userId)) {
                mine.add(element.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> Long.compare(BackendStandIn.number(b, "updated"), BackendStandIn.number(a, "updated")));
        int pages = (mine.size() + GROUPS_PAGE - 1) / GROUPS_PAGE;
        JsonArray rows = new JsonArray();
        for (JsonObject group : mine.subList(Math.min(mine.size(), (page - 1) * GROUPS_PAGE), Math.min(mine.size(), page * GROUPS_PAGE))) {
            int unread = 0;
            for (JsonObject post : backend.where("posts", "group_id", BackendStandIn.str(group, "id"))) {
                if (!BackendStandIn.contains(post.getAsJsonArray("read_by"), userId)) {
                    unread++;
                }
            }
            JsonArray moderators = new JsonArray();
            if (group.has("moderator_ids")) {
                for (JsonElement moderatorId : group.getAsJsonArray("moderator_ids")) {
                    JsonObject moderator = backend.find("users", "id", moderatorId.getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("name", BackendStandIn.str(moderator, "first_name") + " " + BackendStandIn.str(moderator, "last_name"));
                    moderators.add(row);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("bygroup_id", BackendStandIn.str(group, "id"));
            row.addProperty("name", BackendStandIn.str(group, "name"));
            row.addProperty("group_type", BackendStandIn.str(group, "type"));
            row.addProperty("group_abbr", abbreviation(BackendStandIn.str(group, "name")));
            row.add("moderators", moderators);
            row.addProperty("unread_post", String.valueOf(unread));
            row.addProperty("updated_ts", String.valueOf(BackendStandIn.number(group, "updated")));
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("groups", rows);
        reply.addProperty("next_page", page < pages ? page + 1 : 0);
        reply.addProperty("total_groups", mine.size());
        reply.addProperty("total_pages", pages);
        return reply;
    }

    /** The first letters of a name's first two words: "Grade 6 A" gives "G6". */
    private static String abbreviation(String name) {
        StringBuilder out = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (out.length() < 2 && !word.isEmpty()) {
                out.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return out.toString();
    }

    /**
     * The signed-in parent's children, each with father, mother, escort1 and escort2 from the stored escort cards
     * (an empty person where none is stored; names are never null), and the school's card settings.
     */
    private static Object escortData(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject school = backend.find("schools", "school_id", BackendStandIn.str(call.user, "school_id"));
        JsonArray children = new JsonArray();
        JsonArray childIds = call.user.getAsJsonObject("account").getAsJsonArray("children");
        for (JsonElement childId : childIds == null ? new JsonArray() : childIds) {
            JsonObject child = backend.find("users", "id", childId.getAsString());
            if (child == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            String id = BackendStandIn.str(child, "id");
            String className = BackendStandIn.str(child, "class_name");
            int space = className == null ? -1 : className.lastIndexOf(' ');
            row.addProperty("user_id", id);
            row.addProperty("admission_number", orEmpty(BackendStandIn.str(child, "admission_number")));
            row.addProperty("name", BackendStandIn.str(child, "first_name") + " " + BackendStandIn.str(child, "last_name"));
            row.addProperty("grade", space < 0 ? orEmpty(className) : className.substring(0, space));
            row.addProperty("section", space < 0 ? "" : className.substring(space + 1));
            row.addProperty("profile_image", backend.absolute(BackendStandIn.str(child, "profile_image_url")));
            row.addProperty("session", session(LocalDate.now()));
            row.addProperty("DOB", orEmpty(BackendStandIn.str(child, "dob")));
            for (String relation : new String[]{"father", "mother", "escort1", "escort2"}) {
                row.add(relation, person(backend, id, relation));
            }
            children.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("canEditEscort", "0".equals(BackendStandIn.str(school, "can_edit_escort")) ? 0 : 1);
        reply.addProperty("schoolIconUrl", backend.absolute(BackendStandIn.str(school, "school_image")));
        reply.addProperty("isBarCode", "1".equals(BackendStandIn.str(school, "is_bar_code")) ? "1" : "0");
        reply.add("Child", children);
        return reply;
    }

    /** A child's stored person of one relation, with every name part and the image address filled in. */
    private static JsonObject person(BackendStandIn backend, String childId, String relation) {
        JsonObject stored = null;
        for (JsonObject card : backend.where("escort_cards", "child_id", childId)) {
            if (relation.equals(BackendStandIn.str(card, "relation"))) {
                stored = card;
            }
        }
        JsonObject person = stored == null ? new JsonObject() : stored.deepCopy();
        person.remove("child_id");
        person.addProperty("relation", relation);
        for (String part : new String[]{"first_name", "middle_name", "last_name", "mobile_number", "email"}) {
            person.addProperty(part, orEmpty(BackendStandIn.str(person, part)));
        }
        person.addProperty("profile_image", backend.absolute(BackendStandIn.str(person, "profile_image")));
        return person;
    }

    /** The school year a date falls in, April to March: "2025-26". */
    private static String session(LocalDate date) {
        int start = date.getMonthValue() >= 4 ? date.getYear() : date.getYear() - 1;
        return start + "-" + String.format("%02d", (start + 1) % 100);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
