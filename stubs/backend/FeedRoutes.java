/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): feeds, groups' posts, bulletin, who read a post, posting.
 * Its seed data is seed-feeds.json (tables there add to those of seed.json).
 *
 * A stored post: {"id","group_id","user_id","post_type" (text|image|document|link|homework),"text","on","updated",
 * "read_by":[user ids], "attachments":[{"id","mime","name","url"}], "link":{"url","id"},
 * "assignment":{"id","user_id","assign_date","due_date"}}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class FeedRoutes {

    /** Posts per feed page. */
    static final int FEED_PAGE = 4;

    private FeedRoutes() {
    }

    static void register(BackendStandIn backend) {
        backend.route("GET", "api/mobile/feeds", true, call -> feeds(backend, call));
        backend.route("POST", "api/mobile/groups/post/delete", true, call -> delete(backend, call));
        backend.route("POST", "api/mobile/groups/post/read-persons", true, call -> readPersons(backend, call));
        backend.route("POST", "api/mobile/groups/post/create", true, call -> create(backend, call));
        backend.route("GET", "feeds/files/{name}", false, call -> file(backend, "feeds/files/" + call.path.get("name")));
    }

    /**
     * A seeded post's file: an image attachment as a plain square of its own colour, any other as a PDF naming
     * the file and its post; 404 when no post has it.
     */
    private static Object file(BackendStandIn backend, String url) {
        for (JsonElement element : backend.table("posts")) {
            JsonObject post = element.getAsJsonObject();
            JsonArray attachments = post.getAsJsonArray("attachments");
            for (JsonElement attachment : attachments == null ? new JsonArray() : attachments) {
                if (!url.equals(BackendStandIn.str(attachment.getAsJsonObject(), "url"))) {
                    continue;
                }
                String mime = BackendStandIn.str(attachment.getAsJsonObject(), "mime");
                if (mime != null && mime.startsWith("image")) {
                    // Image attachments are not served from stored bytes: this stub draws a 64×64
                    // PNG filled with one colour, whose hue comes from the low byte of the URL's
                    // hash. Every image attachment therefore shows as a flat square, where a file
                    // server returns the uploaded picture itself.
                    BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                    Graphics2D graphics = image.createGraphics();
                    graphics.setColor(Color.getHSBColor((url.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
                    graphics.fillRect(0, 0, 64, 64);
                    graphics.dispose();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        ImageIO.write(image, "png", out);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                    return new BackendStandIn.Raw(out.toByteArray(), mime);
                }
                // Any other attachment is a PDF generated from the attachment's name and the
                // post's text. It is sent under the attachment's stored mime type even when that
                // type is not PDF, rather than as the uploaded file.
                return new BackendStandIn.Raw(BackendStandIn.pdf(BackendStandIn.str(attachment.getAsJsonObject(), "name"),
                        BackendStandIn.str(post, "text")), mime == null ? "application/octet-stream" : mime);
            }
        }
        throw new BackendStandIn.Failure(404, "No such file: " + url);
    }

    /**
     * Query "page" (from 1): {"feeds":[item],"next_page","total","pages"}, the posts of the caller's groups,
     * newest first, FEED_PAGE a page; next_page is 0 on the last page.
     */
    private static Object feeds(BackendStandIn backend, BackendStandIn.Call call) {
        String userId = BackendStandIn.str(call.user, "id");
        int page = call.param("page") == null ? 1 : Math.max(1, Integer.parseInt(call.param("page")));
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement post : backend.table("posts")) {
            JsonObject group = backend.find("groups", "id", BackendStandIn.str(post.getAsJsonObject(), "group_id"));
            if (group != null && BackendStandIn.contains(group.getAsJsonArray("member_ids"), userId)) {
                posts.add(post.getAsJsonObject());
            }
        }
        posts.sort(Comparator.comparingLong((JsonObject post) -> BackendStandIn.number(post, "updated")).reversed());
        int pages = (posts.size() + FEED_PAGE - 1) / FEED_PAGE;
        JsonArray feeds = new JsonArray();
        for (int i = (page - 1) * FEED_PAGE; i < Math.min(posts.size(), page * FEED_PAGE); i++) {
            JsonObject post = posts.get(i);
            feeds.add(feedItem(backend, post, backend.find("groups", "id", BackendStandIn.str(post, "group_id"))));
        }
        JsonObject data = new JsonObject();
        data.add("feeds", feeds);
        data.addProperty("next_page", page < pages ? page + 1 : 0);
        data.addProperty("total", posts.size());
        data.addProperty("pages", pages);
        return data;
    }

    /** A stored post as a feed item (the shape FeedsNavigationFragment parses). */
    static JsonObject feedItem(BackendStandIn backend, JsonObject post, JsonObject group) {
        String authorId = BackendStandIn.str(post, "user_id");
        JsonObject author = backend.find("users", "id", authorId);
        JsonObject item = new JsonObject();
        item.addProperty("activity_id", BackendStandIn.str(post, "id"));
        item.addProperty("group_id", BackendStandIn.str(group, "id"));
        item.addProperty("group_name", BackendStandIn.str(group, "name"));
        item.addProperty("group_type", groupType(group));
        JsonArray readDetails = new JsonArray();
        boolean readByOthers = false;
        for (JsonElement reader : readers(post)) {
            JsonObject row = new JsonObject();
            row.addProperty("viewer_id", reader.getAsString());
            readDetails.add(row);
            readByOthers |= !reader.getAsString().equals(authorId);
        }
        item.addProperty("status", readByOthers ? "1" : "0");
        item.add("read_details", readDetails);
        JsonObject info = new JsonObject();
        info.addProperty("user_id", authorId);
        info.addProperty("first_name", author == null ? "" : BackendStandIn.str(author, "first_name"));
        info.addProperty("last_name", author == null ? "" : BackendStandIn.str(author, "last_name"));
        info.addProperty("profile_image_url", author == null ? "" : backend.absolute(BackendStandIn.str(author, "profile_image_url")));
        item.add("activity_user_info", info);
        item.addProperty("activity_updated_ts", BackendStandIn.str(post, "on"));

        JsonObject object = new JsonObject();
        object.addProperty("user_id", authorId);
        String type = BackendStandIn.str(post, "post_type");
        JsonObject link = post.getAsJsonObject("link");
        JsonObject assignment = post.getAsJsonObject("assignment");
        if (assignment != null) {
            item.addProperty("activity_object_type", "photo_albums");
            object.addProperty("header", "homework".equals(type) ? "published homework" : "published classword");
            object.addProperty("content", BackendStandIn.str(post, "text") + " <a href=\"assignments/view/"
                    + BackendStandIn.str(assignment, "id") + "/\"></a>");
            object.addProperty("due_date", BackendStandIn.str(assignment, "due_date"));
            object.addProperty("assignDate", BackendStandIn.str(assignment, "assign_date"));
            object.addProperty("user_id", BackendStandIn.str(assignment, "user_id"));
        } else if (link != null) {
            item.addProperty("activity_object_type", "links");
            object.addProperty("title", BackendStandIn.str(post, "text"));
            object.addProperty("link", BackendStandIn.str(link, "url"));
            object.addProperty("link_id", BackendStandIn.str(link, "id"));
        } else {
            item.addProperty("activity_object_type", "photo_albums");
            object.addProperty("title", BackendStandIn.str(post, "text"));
        }
        JsonArray attachments = attachments(backend, post);
        if (attachments.size() > 0) {
            object.addProperty("attached_objects", attachments.toString());
        }
        item.add("activity_object", object);
        return item;
    }

    /** The post's attachments with addresses on this server. */
    static JsonArray attachments(BackendStandIn backend, JsonObject post) {
        JsonArray out = new JsonArray();
        JsonArray stored = post.getAsJsonArray("attachments");
        if (stored != null) {
            for (JsonElement element : stored) {
                JsonObject attachment = element.getAsJsonObject().deepCopy();
                attachment.addProperty("url", backend.absolute(BackendStandIn.str(attachment, "url")));
                out.add(attachment);
            }
        }
        return out;
    }

    /** The group's kind as the app's dots name it. */
    static String groupType(JsonObject group) {
        String type = BackendStandIn.str(group, "type");
        return "class".equals(type) ? "classwise" : "subject".equals(type) ? "subjectwise" : type;
    }

    private static JsonArray readers(JsonObject post) {
        JsonArray readBy = post.getAsJsonArray("read_by");
        return readBy == null ? new JsonArray() : readBy;
    }

    /** The reply envelope with a message of its own (the app shows response.message). */
    private static BackendStandIn.Raw reply(String status, String message, String data) {
        JsonObject response = new JsonObject();
        response.addProperty("data", data);
        response.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.add("response", response);
        return new BackendStandIn.Raw(envelope.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /**
     * Body {"activity_id","activity_user_id","user_id"}: removes the stored post when the caller wrote it; otherwise
     * the post stays and the reply's message says why (status "403").
     */
    private static Object delete(BackendStandIn backend, BackendStandIn.Call call) {
        String activityId = call.required("activity_id");
        JsonObject post = backend.find("posts", "id", activityId);
        if (post == null) {
            return reply("404", "This post no longer exists", null);
        }
        if (!BackendStandIn.str(call.user, "id").equals(BackendStandIn.str(post, "user_id"))) {
            return reply("403", "You can delete only your own posts", null);
        }
        backend.table("posts").remove(post);
        return reply("200", "Post deleted", activityId);
    }

    /**
     * Body {"activity_id","group_id","user_id"}: {"read_details":[person],"deliver_details":[person]}, the members
     * who read the post and those it was delivered to who have not, the author left out; a person is
     * {"viewer_id","viewer_name","class_name","profile_image_url"}.
     */
    private static Object readPersons(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject post = backend.find("posts", "id", call.required("activity_id"));
        if (post == null) {
            throw new BackendStandIn.Failure(404, "No such post");
        }
        JsonObject group = backend.find("groups", "id", BackendStandIn.str(post, "group_id"));
        String authorId = BackendStandIn.str(post, "user_id");
        JsonArray read = new JsonArray();
        JsonArray delivered = new JsonArray();
        for (JsonElement member : group.getAsJsonArray("member_ids")) {
            String memberId = member.getAsString();
            JsonObject user = backend.find("users", "id", memberId);
            if (memberId.equals(authorId) || user == null) {
                continue;
            }
            JsonObject person = new JsonObject();
            person.addProperty("viewer_id", memberId);
            person.addProperty("viewer_name", BackendStandIn.str(user, "first_name") + " " + BackendStandIn.str(user, "last_name"));
            person.addProperty("class_name", BackendStandIn.str(user, "class_name"));
            person.addProperty("profile_image_url", backend.absolute(BackendStandIn.str(user, "profile_image_url")));
            (BackendStandIn.contains(readers(post), memberId) ? read : delivered).add(person);
        }
        JsonObject data = new JsonObject();
        data.add("read_details", read);
        data.add("deliver_details", delivered);
        return data;
    }

    /**
     * Body NewPostRequest {"group_id","post_text","at_date","audio_case","attachments":[{"mime","name","url"}]}:
     * stores the post as the caller's in a group the caller belongs to, read by the caller only.
     */
    private static Object create(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject body = call.json();
        JsonObject group = backend.find("groups", "id", BackendStandIn.str(body, "group_id"));
        String userId = BackendStandIn.str(call.user, "id");
        if (group == null || !BackendStandIn.contains(group.getAsJsonArray("member_ids"), userId)) {
            throw new BackendStandIn.Failure(403, "You are not a member of this group");
        }
        JsonArray attachments = new JsonArray();
        String type = "text";
        if (body.has("attachments")) {
            for (JsonElement element : body.getAsJsonArray("attachments")) {
                JsonObject attachment = element.getAsJsonObject().deepCopy();
                attachment.addProperty("id", String.valueOf(attachments.size() + 1));
                attachments.add(attachment);
                String mime = BackendStandIn.str(attachment, "mime");
                type = mime != null && mime.startsWith("image") ? "image" : "image".equals(type) ? type : "document";
            }
        }
        String text = BackendStandIn.str(body, "post_text");
        if ((text == null || text.trim().isEmpty()) && attachments.size() == 0) {
            throw new BackendStandIn.Failure(400, "A post needs text or an attachment");
        }
        int next = 1;
        for (JsonElement post : backend.table("posts")) {
            String id = BackendStandIn.str(post.getAsJsonObject(), "id").replaceAll("\\D", "");
            next = Math.max(next, id.isEmpty() ? 0 : Integer.parseInt(id) + 1);
        }
        long now = System.currentTimeMillis();
        JsonObject post = new JsonObject();
        post.addProperty("id", "p" + next);
        post.addProperty("group_id", BackendStandIn.str(group, "id"));
        post.addProperty("user_id", userId);
        post.addProperty("post_type", type);
        post.addProperty("text", text == null ? "" : text.trim());
        String on = BackendStandIn.str(body, "at_date");
        post.addProperty("on", on == null ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now)) : on);
        post.addProperty("updated", now);
        JsonArray readBy = new JsonArray();
        readBy.add(userId);
        post.add("read_by", readBy);
        post.add("attachments", attachments);
        backend.table("posts").add(post);
        group.addProperty("updated", now);
        return "p" + next;
    }
}
