/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): settings, avatar, support, passwords, dashboard, ticketing.
 * Its seed data is seed-settings.json (tables there add to those of seed.json).
 */
package backend;

import static backend.BackendStandIn.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(BackendStandIn backend) {
        backend.route("POST", "api/mobile/user/avatar", true, call -> avatar(backend, call));
        backend.route("POST", "api/mobile/support/compose", true, call -> compose(backend, call));
        backend.route("POST", "api/mobile/auth/forgot-password", false, call -> forgotPassword(backend, call));
        backend.route("POST", "api/mobile/user/change-password", true, SettingsRoutes::changePassword);
        backend.route("GET", "api/mobile/dashboard/headers", true, call -> dashboardHeaders(backend, call));
        backend.route("GET", "mongodb-charts-sqwaf/embed/charts", false, call -> chartPage(backend, call));
        backend.route("GET", "ticketing", true, call -> ticketingPage(backend, call));
    }

    /** Query "avatar_url": stored as the user's profile image (relative when it is on this server). */
    private static Object avatar(BackendStandIn backend, BackendStandIn.Call call) {
        String url = call.required("avatar_url");
        String base = backend.baseUrl();
        call.user.addProperty("profile_image_url", url.startsWith(base) ? url.substring(base.length()) : url);
        return "Profile image updated";
    }

    /**
     * Body HelpSupportModel {subject, body, name, email_id, phone_no, school_id, user_id, attachments:[{mime,name,url}]}:
     * stored as a support request of the signed-in user; the answer names the request's number.
     */
    private static Object compose(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject form = call.json();
        String subject = str(form, "subject");
        String body = str(form, "body");
        if (subject == null || subject.trim().isEmpty() || body == null || body.trim().isEmpty()) {
            throw new BackendStandIn.Failure(400, "A subject and a message are required");
        }
        JsonArray requests = backend.table("support_requests");
        String number = "SR-" + (1001 + requests.size());
        JsonObject row = new JsonObject();
        row.addProperty("id", number);
        row.addProperty("user_id", str(call.user, "id"));
        row.addProperty("school_id", str(call.user, "school_id"));
        for (String key : new String[]{"subject", "body", "name", "email_id", "phone_no"}) {
            row.addProperty(key, str(form, key));
        }
        JsonArray attachments = new JsonArray();
        if (form.has("attachments") && form.get("attachments").isJsonArray()) {
            for (JsonElement attachment : form.getAsJsonArray("attachments")) {
                JsonObject stored = new JsonObject();
                stored.addProperty("name", str(attachment.getAsJsonObject(), "name"));
                stored.addProperty("mime", str(attachment.getAsJsonObject(), "mime"));
                stored.addProperty("url", str(attachment.getAsJsonObject(), "url"));
                attachments.add(stored);
            }
        }
        row.add("attachments", attachments);
        requests.add(row);
        String email = str(form, "email_id");
        return "Request " + number + " received" + (attachments.size() > 0 ? " with " + attachments.size() + " attachment(s)" : "")
                + ". We will reply to " + (email == null || email.isEmpty() ? str(call.user, "email") : email) + ".";
    }

    /** Form "email": a reset is recorded for the accounts with that address; 404 when none has it. */
    private static Object forgotPassword(BackendStandIn backend, BackendStandIn.Call call) {
        String email = call.required("email").trim();
        JsonArray userIds = new JsonArray();
        for (JsonElement user : backend.table("users")) {
            if (email.equalsIgnoreCase(str(user.getAsJsonObject(), "email"))) {
                userIds.add(str(user.getAsJsonObject(), "id"));
            }
        }
        if (userIds.size() == 0) {
            throw new BackendStandIn.Failure(404, "No account uses the e-mail address " + email);
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("email", email);
        reset.add("user_ids", userIds);
        reset.addProperty("on", System.currentTimeMillis());
        backend.table("password_resets").add(reset);
        return "A link to reset your password has been sent to " + email;
    }

    /** Form "current_password", "new_password": the new one is stored when the current one is the account's. */
    private static Object changePassword(BackendStandIn.Call call) {
        String current = call.required("current_password");
        String next = call.required("new_password");
        JsonObject account = call.user.getAsJsonObject("account");
        if (!current.equals(str(account, "password"))) {
            throw new BackendStandIn.Failure(400, "The current password is not correct");
        }
        account.addProperty("password", next);
        return "Your password has been changed";
    }

    /** {"headers":[{"header_name","chart_id","chart_key"}]}: the charts of the user's school. */
    private static Object dashboardHeaders(BackendStandIn backend, BackendStandIn.Call call) {
        JsonArray headers = new JsonArray();
        for (JsonObject chart : backend.where("dashboard_charts", "school_id", str(call.user, "school_id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("header_name", str(chart, "header_name"));
            row.addProperty("chart_id", str(chart, "chart_id"));
            row.addProperty("chart_key", str(chart, "chart_key"));
            headers.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("headers", headers);
        return reply;
    }

    /** Query "id" and "tenant": the chart's page, each row with its share of the total; 404 when they do not name a chart. */
    private static Object chartPage(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject chart = backend.find("dashboard_charts", "chart_id", call.required("id"));
        if (chart == null || !call.required("tenant").equals(str(chart, "chart_key"))) {
            throw new BackendStandIn.Failure(404, "No such chart");
        }
        long total = 0;
        for (JsonElement row : chart.getAsJsonArray("rows")) {
            total += BackendStandIn.number(row.getAsJsonObject(), "value");
        }
        StringBuilder html = new StringBuilder("<html><body><h3>").append(str(chart, "title")).append("</h3><table>");
        for (JsonElement element : chart.getAsJsonArray("rows")) {
            JsonObject row = element.getAsJsonObject();
            long value = BackendStandIn.number(row, "value");
            html.append("<tr><td>").append(str(row, "label")).append("</td><td>").append(value).append("</td><td>")
                    .append(total == 0 ? 0 : Math.round(value * 100.0 / total)).append("%</td></tr>");
        }
        html.append("<tr><th>Total</th><th>").append(total).append("</th><th></th></tr></table></body></html>");
        return new BackendStandIn.Raw(html.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** The signed-in user's help-desk tickets as a page. */
    private static Object ticketingPage(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject school = backend.find("schools", "school_id", str(call.user, "school_id"));
        StringBuilder html = new StringBuilder("<html><body><h3>").append(str(school, "school_name"))
                .append(" help desk</h3><p>").append(str(call.user, "first_name")).append(" ")
                .append(str(call.user, "last_name")).append("</p><ul>");
        for (JsonObject ticket : backend.where("tickets", "user_id", str(call.user, "id"))) {
            html.append("<li>").append(str(ticket, "id")).append(": ").append(str(ticket, "subject"))
                    .append(" (").append(str(ticket, "status")).append(")</li>");
        }
        html.append("</ul></body></html>");
        return new BackendStandIn.Raw(html.toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
