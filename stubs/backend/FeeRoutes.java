/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): fees, receipts and payments.
 * Its seed data is seed-fees.json (tables there add to those of seed.json):
 *   fee_records  one student's fee for a session: its gateway ("paytm" or "razorpay"), bus and misc fees,
 *                payment options, and dues (option id -> instalments, each with its fee heads);
 *   fee_receipts the payments made, each with its heads;
 *   fee_settings a school's gateway merchant for a session;
 *   fee_orders   the payments started from the app (none is paid: no gateway answers here).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers five routes on the BackendStandIn and answers them from its tables. The schedule
 * reshapes each child's fee records and fills each instalment's total from its head amounts, while
 * the receipts list and the receipt PDF read fee_receipts filtered by student and session. The
 * Razorpay page and the Paytm checksum route take one shared path: they check that the student is
 * a child of the user and find that session's fee record and gateway. They then accept the amount
 * only if it equals a running sum of one option's instalments (only the full sum for option "1"),
 * and append a row to the fee_orders table. No route here changes an order once it is stored, so
 * the Razorpay page reports the payment as not made and Paytm orders stay pending.
 */
final class FeeRoutes {

    private FeeRoutes() {
    }

    static void register(BackendStandIn backend) {
        backend.route("GET", "api/mobile/fee/schedule", true, call -> schedule(backend, call));
        backend.route("GET", "api/mobile/fee/receipts", true, call -> receipts(backend, call));
        backend.route("GET", "api/mobile/fee/receipt-pdf/{studentId}/{session}/{receiptId}", false,
                call -> receiptPdf(backend, call));
        backend.route("GET", "api/mobile/fee/razorpay/{session}/{userId}/{studentId}/{date}/{amount}", false,
                call -> razorpayPage(backend, call));
        backend.route("POST", "api/mobile/fee/payment/checksum", true, call -> checksum(backend, call));
    }

    /**
     * The fee records of the user's children, in the shape the app's reader takes (not the usual
     * envelope): {"status":200,"response":{"<student id>":{record}}}. Each instalment's total is the sum
     * of its heads; the gateway becomes the record's paytm/razorpay flags.
     */
    private static Object schedule(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject byStudent = new JsonObject();
        for (String childId : children(call.user)) {
            JsonObject child = backend.find("users", "id", childId);
            for (JsonObject record : backend.where("fee_records", "student_id", childId)) {
                byStudent.add(childId, recordJson(record, child));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.add("response", byStudent);
        return new BackendStandIn.Raw(reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static JsonObject recordJson(JsonObject record, JsonObject child) {
        String gateway = BackendStandIn.str(record, "gateway");
        JsonObject out = new JsonObject();
        out.addProperty("school_id", BackendStandIn.str(child, "school_id"));
        out.addProperty("student_id", BackendStandIn.str(child, "id"));
        out.addProperty("year", BackendStandIn.str(record, "session"));
        out.addProperty("current_session", BackendStandIn.str(record, "session"));
        out.addProperty("admission_number", BackendStandIn.str(record, "admission_number"));
        for (String key : new String[]{"show_payment_option", "pay_bus_fee", "bus_fee", "pay_misc_fee", "misc_fee"}) {
            out.addProperty(key, BackendStandIn.number(record, key));
        }
        out.addProperty("paytm_enabled", "paytm".equals(gateway) ? 1 : 0);
        out.addProperty("hdfc_rozarpay_enabled", "0");
        out.addProperty("razorpay_enabled", "razorpay".equals(gateway) ? "1" : "0");
        out.add("payment_options", record.getAsJsonArray("payment_options").deepCopy());
        out.addProperty("installmet_type", "");
        JsonObject dues = new JsonObject();
        for (Map.Entry<String, JsonElement> option : record.getAsJsonObject("dues").entrySet()) {
            JsonArray instalments = new JsonArray();
            for (JsonElement element : option.getValue().getAsJsonArray()) {
                JsonObject instalment = element.getAsJsonObject().deepCopy();
                instalment.addProperty("total", headsTotal(instalment.getAsJsonArray("head_labels")));
                instalments.add(instalment);
            }
            dues.add(option.getKey(), instalments);
        }
        out.add("dues", dues);
        return out;
    }

    /** Query student_id, user_id, session: {"payments":[{"receipt_id","amount","date","mode"}]}, newest first. */
    private static Object receipts(BackendStandIn backend, BackendStandIn.Call call) {
        String studentId = call.required("student_id");
        String session = call.required("session");
        if (!BackendStandIn.str(call.user, "id").equals(call.required("user_id"))) {
            throw new BackendStandIn.Failure(403, "Receipts are shown to the signed-in user only");
        }
        if (!children(call.user).contains(studentId)) {
            throw new BackendStandIn.Failure(403, "Not a child of this user: " + studentId);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject receipt : backend.where("fee_receipts", "student_id", studentId)) {
            if (session.equals(BackendStandIn.str(receipt, "session"))) {
                rows.add(receipt);
            }
        }
        rows.sort((a, b) -> BackendStandIn.str(b, "date").compareTo(BackendStandIn.str(a, "date")));
        JsonArray payments = new JsonArray();
        for (JsonObject receipt : rows) {
            JsonObject row = new JsonObject();
            row.addProperty("receipt_id", BackendStandIn.str(receipt, "receipt_id"));
            row.addProperty("amount", String.valueOf(headsTotal(receipt.getAsJsonArray("heads"))));
            row.addProperty("date", BackendStandIn.str(receipt, "date"));
            row.addProperty("mode", BackendStandIn.str(receipt, "mode"));
            payments.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("payments", payments);
        return data;
    }

    /** The receipt as a PDF named after it; 404 when the student has no such receipt in that session. */
    private static Object receiptPdf(BackendStandIn backend, BackendStandIn.Call call) {
        String receiptId = call.required("receiptId");
        JsonObject receipt = backend.find("fee_receipts", "receipt_id", receiptId);
        if (receipt == null || !call.required("studentId").equals(BackendStandIn.str(receipt, "student_id"))
                || !call.required("session").equals(BackendStandIn.str(receipt, "session"))) {
            throw new BackendStandIn.Failure(404, "No such receipt: " + receiptId);
        }
        JsonObject student = backend.find("users", "id", BackendStandIn.str(receipt, "student_id"));
        JsonObject school = backend.find("schools", "school_id", BackendStandIn.str(student, "school_id"));
        JsonObject record = record(backend, BackendStandIn.str(student, "id"), BackendStandIn.str(receipt, "session"));
        List<String> lines = new ArrayList<>();
        lines.add(BackendStandIn.str(school, "school_name"));
        lines.add("Fee receipt " + receiptId);
        lines.add("Student: " + name(student) + ", " + BackendStandIn.str(student, "class_name"));
        if (record != null) {
            lines.add("Admission number: " + BackendStandIn.str(record, "admission_number"));
        }
        lines.add("Session: " + BackendStandIn.str(receipt, "session"));
        lines.add("Date: " + BackendStandIn.str(receipt, "date") + ", paid by " + BackendStandIn.str(receipt, "mode"));
        for (JsonElement head : receipt.getAsJsonArray("heads")) {
            lines.add(BackendStandIn.str(head.getAsJsonObject(), "name") + ": Rs " + BackendStandIn.str(head.getAsJsonObject(), "amount"));
        }
        lines.add("Total: Rs " + headsTotal(receipt.getAsJsonArray("heads")));
        BackendStandIn.Raw raw = new BackendStandIn.Raw(BackendStandIn.pdf(lines.toArray(new String[0])), "application/pdf");
        raw.headers.put("Content-Disposition", "attachment; filename=\"Receipt_" + receiptId + ".pdf\"");
        return raw;
    }

    /**
     * The Razorpay checkout page for a parent's payment (the WebView sends no token; {date} may be
     * empty). The attempt is stored as an order; no gateway answers here, so the page says the
     * payment was not made and the order stays unpaid.
     */
    private static Object razorpayPage(BackendStandIn backend, BackendStandIn.Call call) {
        JsonObject user = backend.find("users", "id", call.required("userId"));
        String studentId = call.required("studentId");
        String session = call.required("session");
        if (user == null || !children(user).contains(studentId)) {
            throw new BackendStandIn.Failure(403, "Not a child of this user: " + studentId);
        }
        JsonObject record = record(backend, studentId, session);
        if (record == null || !"razorpay".equals(BackendStandIn.str(record, "gateway"))) {
            throw new BackendStandIn.Failure(400, "No Razorpay fee for " + studentId + " in " + session);
        }
        BigDecimal amount = amount(call.required("amount"), record);
        JsonObject order = newOrder(backend, "razorpay", user, studentId, session, amount);
        order.addProperty("date", call.param("date"));
        order.addProperty("status", "not paid");
        JsonObject student = backend.find("users", "id", studentId);
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment not made</title></head><body>"
                + "<h2>Payment not made</h2>"
                + "<p>The payment of &#8377; " + amount.toPlainString() + " for " + name(student) + " (session " + session
                + ") was not made: the payment gateway did not complete it. Nothing has been charged.</p>"
                + "<p>Order " + BackendStandIn.str(order, "order_id") + "</p></body></html>";
        return new BackendStandIn.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /**
     * Body {session, school_id, student_id, amount, email, mobile, customer_name, filter_payment_mode}:
     * a new Paytm order for the user's child, stored as pending, and its gateway parameters with a
     * checksum over them (the school's merchant key signs them). The callback address is where a real
     * gateway would post its answer; no gateway answers here, so the order stays pending.
     */
    private static Object checksum(BackendStandIn backend, BackendStandIn.Call call) {
        String studentId = call.required("student_id");
        String session = call.required("session");
        if (!children(call.user).contains(studentId)) {
            throw new BackendStandIn.Failure(403, "Not a child of this user: " + studentId);
        }
        JsonObject student = backend.find("users", "id", studentId);
        String schoolId = BackendStandIn.str(student, "school_id");
        if (!schoolId.equals(call.required("school_id"))) {
            throw new BackendStandIn.Failure(400, "The student is not in school " + call.param("school_id"));
        }
        JsonObject record = record(backend, studentId, session);
        if (record == null || !"paytm".equals(BackendStandIn.str(record, "gateway"))) {
            throw new BackendStandIn.Failure(400, "No Paytm fee for " + studentId + " in " + session);
        }
        JsonObject merchant = null;
        for (JsonObject settings : backend.where("fee_settings", "school_id", schoolId)) {
            if (session.equals(BackendStandIn.str(settings, "session"))) {
                merchant = settings;
            }
        }
        if (merchant == null) {
            throw new BackendStandIn.Failure(400, "No Paytm merchant for school " + schoolId);
        }
        BigDecimal amount = amount(call.required("amount"), record);
        JsonObject order = newOrder(backend, "paytm", call.user, studentId, session, amount);
        for (String key : new String[]{"email", "mobile", "customer_name", "filter_payment_mode"}) {
            order.addProperty(key, call.param(key));
        }
        String orderId = BackendStandIn.str(order, "order_id");
        String custId = "CUST" + BackendStandIn.str(call.user, "id");
        String amountText = amount.setScale(2).toPlainString();
        order.addProperty("status", "pending");
        order.addProperty("txn_tran_id", "TXN" + orderId.substring(5));

        JsonObject data = new JsonObject();
        data.addProperty("mid", BackendStandIn.str(merchant, "paytm_mid"));
        data.addProperty("orderId", orderId);
        data.addProperty("custId", custId);
        data.addProperty("checkSum", sha256(BackendStandIn.str(merchant, "paytm_mid") + "|" + orderId + "|" + custId + "|"
                + amountText + "|" + BackendStandIn.str(merchant, "merchant_key")));
        data.addProperty("callbackUrl", backend.absolute("api/mobile/fee/payment/response?order_id=" + orderId));
        data.addProperty("industryType", BackendStandIn.str(merchant, "industry_type"));
        data.addProperty("website", BackendStandIn.str(merchant, "website"));
        data.addProperty("merc_unq_ref", studentId + "|" + session);
        String mobile = BackendStandIn.str(call.user, "mobile");
        data.addProperty("mobileNum", mobile == null ? "" : mobile);
        data.addProperty("email", BackendStandIn.str(call.user, "email"));
        data.addProperty("CURRENCY", BackendStandIn.str(call.user, "currency"));
        data.addProperty("txtTranID", BackendStandIn.str(order, "txn_tran_id"));
        return data;
    }

    // ---------------------------------------------------------------- helpers

    private static List<String> children(JsonObject user) {
        List<String> ids = new ArrayList<>();
        JsonArray children = user.getAsJsonObject("account").getAsJsonArray("children");
        if (children != null) {
            for (JsonElement child : children) {
                ids.add(child.getAsString());
            }
        }
        return ids;
    }

    private static JsonObject record(BackendStandIn backend, String studentId, String session) {
        for (JsonObject record : backend.where("fee_records", "student_id", studentId)) {
            if (session.equals(BackendStandIn.str(record, "session"))) {
                return record;
            }
        }
        return null;
    }

    private static long headsTotal(JsonArray heads) {
        long total = 0;
        for (JsonElement head : heads) {
            total += BackendStandIn.number(head.getAsJsonObject(), "amount");
        }
        return total;
    }

    /**
     * The amount sent, which must be what the app lets a parent pay: the first instalments of one of
     * the record's payment options, in order (all of them for the one-time option).
     */
    private static BigDecimal amount(String text, JsonObject record) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new BackendStandIn.Failure(400, "Bad amount: " + text);
        }
        for (Map.Entry<String, JsonElement> option : record.getAsJsonObject("dues").entrySet()) {
            JsonArray instalments = option.getValue().getAsJsonArray();
            long sum = 0;
            for (int i = 0; i < instalments.size(); i++) {
                sum += headsTotal(instalments.get(i).getAsJsonObject().getAsJsonArray("head_labels"));
                boolean allowed = !"1".equals(option.getKey()) || i == instalments.size() - 1;
                if (allowed && amount.compareTo(BigDecimal.valueOf(sum)) == 0) {
                    return amount;
                }
            }
        }
        throw new BackendStandIn.Failure(400, "The amount " + text + " does not match the dues");
    }

    /** Stores a new order (numbered after the stored ones) and answers its row. */
    private static JsonObject newOrder(BackendStandIn backend, String gateway, JsonObject user, String studentId,
                                       String session, BigDecimal amount) {
        JsonArray orders = backend.table("fee_orders");
        JsonObject order = new JsonObject();
        order.addProperty("order_id", String.format("ORDER%06d", orders.size() + 1));
        order.addProperty("gateway", gateway);
        order.addProperty("user_id", BackendStandIn.str(user, "id"));
        order.addProperty("student_id", studentId);
        order.addProperty("session", session);
        order.addProperty("amount", amount.toPlainString());
        orders.add(order);
        return order;
    }

    private static String name(JsonObject user) {
        return BackendStandIn.str(user, "first_name") + " " + BackendStandIn.str(user, "last_name");
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
