/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): direct messages, calendar events.
 * Its seed data is seed-messages.json (tables there add to those of seed.json).
 *
 * A message row is one copy of a mail: "id" (the app's message id), "mail_id" (the mail, shared by the copies of
 * every recipient), "thread_id", "sender_id", "receiver_id" (the copy's owner), "to"/"cc"/"bcc" (user or group ids
 * as sent), subject, body, "on", "status" (unread/read), "attachments" [{name,url,mime,size}], "updated" (ms), and
 * for a draft "box":"draft" (its owner is receiver and sender); a draft that was sent is kept with "deleted":true so
 * the owner's next sync drops it.
 */
package backend;

import static backend.BackendStandIn.number;
import static backend.BackendStandIn.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class MessageRoutes {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    private MessageRoutes() {
    }

    static void register(BackendStandIn backend) {
        backend.route("GET", "api/mobile/direct-message/view", true, call -> view(backend, call));
        backend.route("GET", "api/mobile/direct-message/suggestions", true, call -> suggestions(backend, call));
        backend.route("GET", "api/mobile/direct-message/configuration", true, call -> configuration(backend, call));
        backend.route("POST", "api/mobile/direct-message/compose", true, call -> compose(backend, call, false));
        backend.route("POST", "api/mobile/direct-message/save/draft", true, call -> compose(backend, call, true));
        backend.route("POST", "api/mobile/direct-message/reply", true, call -> reply(backend, call));
        backend.route("POST", "api/mobile/direct-message/forward", true, call -> forward(backend, call));
        backend.route("GET", "api/mobile/calendar/events", true, call -> events(backend, call));
    }

    // ---------------------------------------------------------------- messages

    /**
     * The thread of message_id as the caller sees it, up to that message, one entry per mail: {messageId, senderUserid, senderUsername,
     * subject, body, recipientUser/CcUser/BccUser [{userId,userName}] (Bcc only to its sender), attachments}.
     * type is the sender's id for a received message and the caller's own id for a draft or a sent one; a received
     * message is marked read. A draft answers itself alone.
     */
    private static Object view(BackendStandIn backend, BackendStandIn.Call call) {
        String me = str(call.user, "id");
        JsonObject message = visibleMessage(backend, call.required("message_id"), me);
        String type = call.required("type");
        boolean received = me.equals(str(message, "receiver_id")) && !isDraft(message);
        if (!type.equals(received ? str(message, "sender_id") : me)) {
            throw new BackendStandIn.Failure(400, "Message " + str(message, "id") + " is not in the box of " + type);
        }
        if (received && "unread".equals(str(message, "status"))) {
            message.addProperty("status", "read");
            message.addProperty("updated", System.currentTimeMillis());
        }
        JsonArray thread = new JsonArray();
        if (isDraft(message)) {
            thread.add(viewJson(backend, message, me));
            return thread;
        }
        Set<String> mails = new LinkedHashSet<>();
        for (JsonObject row : backend.where("messages", "thread_id", threadOf(message))) {
            boolean mine = me.equals(str(row, "receiver_id")) || me.equals(str(row, "sender_id"));
            if (mine && !isDraft(row) && !later(row, message) && mails.add(mailOf(row))) {
                thread.add(viewJson(backend, row, me));
            }
        }
        if (thread.size() == 0) {
            thread.add(viewJson(backend, message, me));
        }
        return thread;
    }

    /** Users of the caller's school (other than the caller) whose first or last name starts with the search text. */
    private static Object suggestions(BackendStandIn backend, BackendStandIn.Call call) {
        String search = call.required("search").trim().toLowerCase(Locale.ROOT);
        String me = str(call.user, "id");
        JsonArray list = new JsonArray();
        for (JsonObject user : backend.where("users", "school_id", str(call.user, "school_id"))) {
            String first = String.valueOf(str(user, "first_name")).toLowerCase(Locale.ROOT);
            String last = String.valueOf(str(user, "last_name")).toLowerCase(Locale.ROOT);
            if (!me.equals(str(user, "id")) && (first.startsWith(search) || last.startsWith(search)
                    || (first + " " + last).startsWith(search))) {
                JsonObject row = new JsonObject();
                row.addProperty("key", name(user));
                row.addProperty("value", str(user, "id"));
                list.add(row);
            }
        }
        return list;
    }

    /** The school's compose settings ("dm_config" row; everything off when it has none), with the groups named. */
    private static Object configuration(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject config = backend.find("dm_config", "school_id", str(call.user, "school_id"));
        JsonObject reply = new JsonObject();
        for (String flag : new String[]{"bccEnabled", "ccEnabled", "query_group_enabled", "is_parent_groups_enabled"}) {
            reply.addProperty(flag, config != null && "1".equals(str(config, flag)) ? "1" : "0");
        }
        if ("1".equals(str(reply, "query_group_enabled"))) {
            reply.add("query_group_details", groupJson(backend, str(config, "query_group_id")));
        }
        JsonArray parentGroups = new JsonArray();
        if ("1".equals(str(reply, "is_parent_groups_enabled"))) {
            for (JsonElement id : config.getAsJsonArray("parent_group_ids")) {
                parentGroups.add(groupJson(backend, id.getAsString()));
            }
        }
        reply.add("parent_group_details", parentGroups);
        return reply;
    }

    /** A new mail (ComposeMailJsonModel) sent to its recipients, or stored as the caller's draft. */
    private static Object compose(BackendStandIn backend, BackendStandIn.Call call, boolean draft) {
        JsonObject mail = call.json();
        long mailId = nextMailId(backend);
        String thread = "t" + mailId;
        if (draft) {
            JsonObject row = newRow(call.user, mail, mailId, thread);
            row.addProperty("id", "d" + mailId);
            row.addProperty("receiver_id", str(call.user, "id"));
            row.addProperty("box", "draft");
            row.addProperty("status", "read");
            backend.table("messages").add(row);
        } else {
            deliver(backend, call.user, mail, mailId, thread);
        }
        return sent(mailId);
    }

    /**
     * ReplyModel: message_type "inbox" answers message_id in its thread; "save-draft" stores the fields in the
     * caller's draft message_id; "draft" sends that draft and drops it.
     */
    private static Object reply(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject mail = call.json();
        String me = str(call.user, "id");
        String type = call.required("message_type");
        JsonObject message = visibleMessage(backend, call.required("message_id"), me);
        if (type.equals("save-draft") || type.equals("draft")) {
            if (!isDraft(message) || !me.equals(str(message, "sender_id"))) {
                throw new BackendStandIn.Failure(400, "Message " + str(message, "id") + " is not a draft of yours");
            }
            if (type.equals("save-draft")) {
                for (String key : new String[]{"subject", "body", "to", "cc", "bcc", "attachments"}) {
                    message.add(key, newRow(call.user, mail, 0, "").get(key));
                }
                message.addProperty("on", LocalDateTime.now().format(DATE_TIME));
                message.addProperty("updated", System.currentTimeMillis());
                return sent(Long.parseLong(mailOf(message)));
            }
            long mailId = nextMailId(backend);
            deliver(backend, call.user, mail, mailId, threadOf(message));
            message.addProperty("deleted", true);
            message.addProperty("updated", System.currentTimeMillis());
            return sent(mailId);
        }
        boolean received = me.equals(str(message, "receiver_id"));
        if (!call.required("message_creater_id").equals(received ? str(message, "sender_id") : me)) {
            throw new BackendStandIn.Failure(400, "message_creater_id does not match message " + str(message, "id"));
        }
        long mailId = nextMailId(backend);
        deliver(backend, call.user, mail, mailId, threadOf(message));
        return sent(mailId);
    }

    /** ForwardModel: a new thread to the picked recipients, carrying the forwarded mail's text and attachments. */
    private static Object forward(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject mail = call.json();
        JsonObject message = visibleMessage(backend, call.required("message_id"), str(call.user, "id"));
        JsonObject from = backend.find("users", "id", str(message, "sender_id"));
        String text = str(mail, "message_text") == null ? "" : str(mail, "message_text");
        mail.addProperty("message_text", text + "\n\n---------- Forwarded message ----------\nFrom: " + name(from)
                + "\n" + str(message, "body"));
        JsonArray attachments = new JsonArray();
        if (message.has("attachments")) {
            attachments.addAll(message.getAsJsonArray("attachments"));
        }
        if (mail.has("attachments")) {
            attachments.addAll(mail.getAsJsonArray("attachments"));
        }
        mail.add("attachments", attachments);
        long mailId = nextMailId(backend);
        deliver(backend, call.user, mail, mailId, "t" + mailId);
        return sent(mailId);
    }

    /**
     * One unread copy per recipient: the users named in To, Cc and Bcc, and the members of a group named there.
     * A mail needs a To.
     */
    private static void deliver(BackendStandIn backend, JsonObject sender, JsonObject mail, long mailId, String thread) {
        if (ids(mail, "mail_to").isEmpty()) {
            throw new BackendStandIn.Failure(400, "A message needs a To recipient");
        }
        Set<String> recipients = new LinkedHashSet<>();
        for (String list : new String[]{"mail_to", "mail_cc", "mail_bcc"}) {
            for (String id : ids(mail, list)) {
                JsonObject group = backend.find("groups", "id", id);
                if (group != null) {
                    for (JsonElement member : group.getAsJsonArray("member_ids")) {
                        recipients.add(member.getAsString());
                    }
                } else if (backend.find("users", "id", id) != null) {
                    recipients.add(id);
                } else {
                    throw new BackendStandIn.Failure(400, "No user or group " + id);
                }
            }
        }
        recipients.remove(str(sender, "id"));
        if (recipients.isEmpty()) {
            throw new BackendStandIn.Failure(400, "No recipients");
        }
        for (String recipient : recipients) {
            JsonObject row = newRow(sender, mail, mailId, thread);
            row.addProperty("id", "m" + mailId + "-" + recipient);
            row.addProperty("receiver_id", recipient);
            row.addProperty("status", "unread");
            backend.table("messages").add(row);
        }
    }

    private static JsonObject newRow(JsonObject sender, JsonObject mail, long mailId, String thread) {
        JsonObject row = new JsonObject();
        row.addProperty("mail_id", String.valueOf(mailId));
        row.addProperty("thread_id", thread);
        row.addProperty("sender_id", str(sender, "id"));
        row.add("to", idArray(mail, "mail_to"));
        row.add("cc", idArray(mail, "mail_cc"));
        row.add("bcc", idArray(mail, "mail_bcc"));
        row.addProperty("subject", str(mail, "mail_subject"));
        row.addProperty("body", str(mail, "message_text"));
        row.addProperty("on", LocalDateTime.now().format(DATE_TIME));
        JsonArray attachments = new JsonArray();
        if (mail.has("attachments")) {
            for (JsonElement element : mail.getAsJsonArray("attachments")) {
                JsonObject attachment = element.getAsJsonObject();
                if (str(attachment, "url") == null) {
                    throw new BackendStandIn.Failure(400, "An attachment has no url");
                }
                attachments.add(attachment);
            }
        }
        row.add("attachments", attachments);
        row.addProperty("updated", System.currentTimeMillis());
        return row;
    }

    /** The ids of a list of the body, without the empty ones (no group picked). */
    private static List<String> ids(JsonObject mail, String list) {
        List<String> ids = new ArrayList<>();
        if (mail.has(list) && mail.get(list).isJsonArray()) {
            for (JsonElement id : mail.getAsJsonArray(list)) {
                if (!id.isJsonNull() && !id.getAsString().trim().isEmpty()) {
                    ids.add(id.getAsString().trim());
                }
            }
        }
        return ids;
    }

    private static JsonArray idArray(JsonObject mail, String list) {
        JsonArray array = new JsonArray();
        ids(mail, list).forEach(array::add);
        return array;
    }

    /** The message row with this id that the user received, sent or owns as a draft; 404 otherwise. */
    private static JsonObject visibleMessage(BackendStandIn backend, String id, String me) {
        JsonObject message = backend.find("messages", "id", id);
        if (message == null || message.has("deleted") && message.get("deleted").getAsBoolean()
                || !me.equals(str(message, "receiver_id")) && !me.equals(str(message, "sender_id"))) {
            throw new BackendStandIn.Failure(404, "No message " + id);
        }
        return message;
    }

    private static JsonObject viewJson(BackendStandIn backend, JsonObject row, String me) {
        JsonObject sender = backend.find("users", "id", str(row, "sender_id"));
        JsonObject out = new JsonObject();
        out.addProperty("messageId", mailOf(row));
        out.addProperty("senderUserid", str(row, "sender_id"));
        out.addProperty("senderUsername", name(sender));
        out.addProperty("subject", str(row, "subject"));
        out.addProperty("body", str(row, "body"));
        out.add("recipientUser", recipients(backend, row, "to", str(row, "receiver_id")));
        out.add("recipientCcUser", recipients(backend, row, "cc", null));
        out.add("recipientBccUser", me.equals(str(row, "sender_id")) ? recipients(backend, row, "bcc", null) : new JsonArray());
        JsonArray attachments = new JsonArray();
        if (row.has("attachments")) {
            for (JsonElement element : row.getAsJsonArray("attachments")) {
                JsonObject attachment = element.getAsJsonObject().deepCopy();
                attachment.addProperty("url", backend.absolute(str(attachment, "url")));
                attachment.addProperty("size", str(attachment, "size") == null ? "" : str(attachment, "size"));
                attachment.addProperty("mime", str(attachment, "mime") == null ? "" : str(attachment, "mime"));
                attachments.add(attachment);
            }
        }
        out.add("attachments", attachments);
        return out;
    }

    /** [{userId,userName}] of a recipient list; a row without lists (seed.json's) has its receiver as To. */
    private static JsonArray recipients(BackendStandIn backend, JsonObject row, String list, String fallback) {
        JsonArray ids = row.has(list) ? row.getAsJsonArray(list) : new JsonArray();
        if (!row.has(list) && fallback != null) {
            ids.add(fallback);
        }
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject user = backend.find("users", "id", id.getAsString());
            JsonObject group = user == null ? backend.find("groups", "id", id.getAsString()) : null;
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", id.getAsString());
            entry.addProperty("userName", user != null ? name(user) : group != null ? str(group, "name") : id.getAsString());
            out.add(entry);
        }
        return out;
    }

    private static JsonObject groupJson(BackendStandIn backend, String id) {
        JsonObject group = backend.find("groups", "id", id);
        JsonObject out = new JsonObject();
        out.addProperty("group_id", id);
        out.addProperty("name", str(group, "name"));
        return out;
    }

    private static long nextMailId(BackendStandIn backend) {
        long max = 1000;
        for (JsonElement row : backend.table("messages")) {
            try {
                max = Math.max(max, Long.parseLong(mailOf(row.getAsJsonObject())));
            } catch (NumberFormatException e) {
                // seed.json's rows have no mail id
            }
        }
        return max + 1;
    }

    private static Map<String, String> sent(long mailId) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("message_id", String.valueOf(mailId));
        return reply;
    }

    /** True when the row's mail came after the given message's (mail ids are numbers, in sending order). */
    private static boolean later(JsonObject row, JsonObject message) {
        try {
            return Long.parseLong(mailOf(row)) > Long.parseLong(mailOf(message));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean isDraft(JsonObject row) {
        return "draft".equals(str(row, "box"));
    }

    private static String threadOf(JsonObject row) {
        return str(row, "thread_id") == null ? str(row, "id") : str(row, "thread_id");
    }

    private static String mailOf(JsonObject row) {
        return str(row, "mail_id") == null ? str(row, "id") : str(row, "mail_id");
    }

    private static String name(JsonObject user) {
        return user == null ? "" : str(user, "first_name") + " " + str(user, "last_name");
    }

    // ---------------------------------------------------------------- calendar

    /**
     * {"events":[{id,title,description,location,start_date,end_date}]} of the caller's school. A stored event is
     * dated by "day"/"end_day" (days of the current month) or "in_days"/"end_in_days" (days from today), with
     * "start_time"/"end_time", so the seed stays current.
     */
    private static Object events(BackendStandIn backend, BackendStandIn.Call call) {
        JsonArray events = new JsonArray();
        for (JsonObject event : backend.where("events", "school_id", str(call.user, "school_id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(event, "id"));
            row.addProperty("title", str(event, "title"));
            row.addProperty("description", str(event, "description"));
            row.addProperty("location", str(event, "location"));
            row.addProperty("start_date", date(event, "day", "in_days", "start_time"));
            row.addProperty("end_date", date(event, event.has("end_day") ? "end_day" : "day",
                    event.has("end_in_days") ? "end_in_days" : "in_days", "end_time"));
            events.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("events", events);
        return reply;
    }

    private static String date(JsonObject event, String dayKey, String inDaysKey, String timeKey) {
        LocalDate day = event.has(inDaysKey) ? LocalDate.now().plusDays(number(event, inDaysKey))
                : LocalDate.now().withDayOfMonth((int) number(event, dayKey));
        return day + " " + str(event, timeKey);
    }
}
