/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): quizzes (tests) and CIA.
 * Its seed data is seed-quiz.json (tables there add to those of seed.json).
 *
 * Quizzes belong to a class group ("quizzes", each with its questions); a student of the group takes
 * them. A quiz's due date is "due_in_days" from today. What a student sends is stored in
 * "quiz_submissions" (one row per quiz and student, replaced by a repeat) and marked from the stored
 * questions: a blank scores when it equals the stored answer (case ignored), a subjective answer
 * scores for each stored keyword it contains.
 *
 * CIA: subjects ("cia_subjects", each of a class group and a teacher), their assessments by period
 * ("cia_assessments") and each student's marks ("cia_marks"); grades come from "cia_grade_scale" by
 * percentage. A teacher sees the class average of each assessment.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendStandIn.contains;
import static backend.BackendStandIn.number;
import static backend.BackendStandIn.str;

final class QuizRoutes {

    private final BackendStandIn backend;

    private QuizRoutes(BackendStandIn backend) {
        this.backend = backend;
    }

    static void register(BackendStandIn backend) {
        QuizRoutes routes = new QuizRoutes(backend);
        backend.route("POST", "api/mobile/quiz/count", true, routes::count);
        backend.route("GET", "api/mobile/quiz/list", true, routes::list);
        backend.route("GET", "api/mobile/quiz/questions", true, routes::questions);
        backend.route("POST", "api/mobile/quiz/submit", true, routes::submit);
        backend.route("GET", "api/mobile/quiz/submission", true, routes::submission);
        backend.route("GET", "api/mobile/cia/data", true, routes::ciaData);
    }

    // ---------------------------------------------------------------- quizzes

    /** Body {"student_id","groupIds":[...]}: [{"by_group_id","count"}], the quizzes the student can still take per group. */
    private Object count(BackendStandIn.Call call) {
        JsonObject body = call.json();
        JsonObject student = visibleStudent(call, str(body, "student_id"));
        JsonArray counts = new JsonArray();
        List<String> seen = new ArrayList<>();
        JsonArray groupIds = body.has("groupIds") && body.get("groupIds").isJsonArray() ? body.getAsJsonArray("groupIds") : new JsonArray();
        for (JsonElement groupId : groupIds) {
            String id = groupId.getAsString();
            if (seen.contains(id)) {
                continue;
            }
            seen.add(id);
            int open = 0;
            for (JsonObject quiz : quizzesFor(student, id)) {
                if ("1".equals(canSubmit(quiz, submissionOf(quiz, student))) && submissionOf(quiz, student) == null) {
                    open++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("by_group_id", id);
            row.addProperty("count", String.valueOf(open));
            counts.add(row);
        }
        return counts;
    }

    /** Query student_id, group_id: the group's quizzes with the student's state (can_submit, is_submitted, my_marks). */
    private Object list(BackendStandIn.Call call) {
        JsonObject student = visibleStudent(call, call.param("student_id"));
        JsonArray list = new JsonArray();
        for (JsonObject quiz : quizzesFor(student, call.required("group_id"))) {
            JsonObject submission = submissionOf(quiz, student);
            JsonObject row = new JsonObject();
            row.addProperty("quiz_id", str(quiz, "quiz_id"));
            row.addProperty("course_id", str(quiz, "course_id"));
            row.addProperty("quiz_name", str(quiz, "quiz_name"));
            row.addProperty("time_limit", str(quiz, "time_limit"));
            row.addProperty("total_time", str(quiz, "total_time"));
            row.addProperty("can_submit", canSubmit(quiz, submission));
            row.addProperty("instruction", str(quiz, "instruction"));
            row.addProperty("total_question", String.valueOf(quiz.getAsJsonArray("questions").size()));
            row.addProperty("due_date", new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH).format(dueDate(quiz).getTime()));
            row.addProperty("max_marks", format(maxMarks(quiz)));
            row.addProperty("is_submitted", submission == null ? "0" : "1");
            row.addProperty("my_marks", submission == null ? "" : format(mark(quiz, submission.getAsJsonObject("answers")).total));
            list.add(row);
        }
        return list;
    }

    /** Query quiz_id: the quiz's questions without their answers, for a member of the quiz's group (or a member's parent). */
    private Object questions(BackendStandIn.Call call) {
        JsonObject quiz = quiz(call.required("quiz_id"));
        JsonObject group = backend.find("groups", "id", str(quiz, "group_id"));
        if (!memberOrParent(call.user, group)) {
            throw new BackendStandIn.Failure(403, "This test is not for you");
        }
        JsonArray list = new JsonArray();
        int counter = 0;
        for (JsonElement element : quiz.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            JsonArray attachments = new JsonArray();
            for (JsonElement file : question.getAsJsonArray("attachments")) {
                JsonObject attachment = file.getAsJsonObject().deepCopy();
                // A teacher's file given by its lines is stored as a PDF on first use.
                JsonArray lines = (JsonArray) attachment.remove("lines");
                if (lines != null && !backend.files.containsKey(str(attachment, "url"))) {
                    String[] text = new String[lines.size()];
                    for (int i = 0; i < text.length; i++) {
                        text[i] = lines.get(i).getAsString();
                    }
                    backend.files.put(str(attachment, "url"), new BackendStandIn.Raw(BackendStandIn.pdf(text), str(attachment, "mime")));
                }
                attachment.addProperty("url", backend.absolute(str(attachment, "url")));
                attachments.add(attachment);
            }
            JsonObject row = new JsonObject();
            row.addProperty("question_counter", String.valueOf(++counter));
            row.addProperty("quiz_question_id", str(question, "quiz_question_id"));
            row.addProperty("type", str(question, "type"));
            row.addProperty("question", str(question, "question"));
            row.addProperty("fib_count", number(question, "fib_count"));
            row.addProperty("attachmentStatus", attachments.size() > 0 ? "1" : "0");
            row.add("attachments", attachments);
            list.add(row);
        }
        return list;
    }

    /**
     * Body {"quiz_id","student_id","quiz_question_<type>_<id>": answer, ...} (a subjective answer may be
     * {"answer","attachments":[{"name","url"}]}): stored and marked. Refused after the due date and for a
     * submitted quiz that may not be repeated.
     */
    private Object submit(BackendStandIn.Call call) {
        JsonObject body = call.json();
        JsonObject quiz = quiz(str(body, "quiz_id") == null ? "" : str(body, "quiz_id"));
        JsonObject student = visibleStudent(call, str(body, "student_id"));
        if (!contains(backend.find("groups", "id", str(quiz, "group_id")).getAsJsonArray("member_ids"), str(student, "id"))) {
            throw new BackendStandIn.Failure(403, "This test is not for " + str(student, "first_name"));
        }
        JsonObject earlier = submissionOf(quiz, student);
        if (!"1".equals(canSubmit(quiz, earlier))) {
            throw new BackendStandIn.Failure(409, earlier == null ? "The due date of this test is over" : "This test is already submitted");
        }
        JsonObject answers = new JsonObject();
        for (JsonElement element : quiz.getAsJsonArray("questions")) {
            String key = answerKey(element.getAsJsonObject());
            if (body.has(key) && !body.get(key).isJsonNull()) {
                answers.add(key, body.get(key));
            }
        }
        if (answers.size() == 0) {
            throw new BackendStandIn.Failure(400, "No answers were sent");
        }
        if (earlier != null) {
            backend.table("quiz_submissions").remove(earlier);
        }
        JsonObject row = new JsonObject();
        row.addProperty("quiz_id", str(quiz, "quiz_id"));
        row.addProperty("student_id", str(student, "id"));
        row.addProperty("submitted_by", str(call.user, "id"));
        row.addProperty("submitted_on", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new java.util.Date()));
        row.add("answers", answers);
        row.addProperty("my_marks", mark(quiz, answers).total);
        backend.table("quiz_submissions").add(row);
        return "Test submitted Successfully";
    }

    /** Query user_id, quiz_id: the stored submission, marked question by question. */
    private Object submission(BackendStandIn.Call call) {
        JsonObject student = visibleStudent(call, call.param("user_id"));
        JsonObject quiz = quiz(call.required("quiz_id"));
        JsonObject submission = submissionOf(quiz, student);
        if (submission == null) {
            throw new BackendStandIn.Failure(404, "This test is not submitted yet");
        }
        Marks marks = mark(quiz, submission.getAsJsonObject("answers"));
        JsonArray details = new JsonArray();
        int i = 0;
        for (JsonElement element : quiz.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("question", str(question, "question"));
            row.addProperty("answer", answerText(submission.getAsJsonObject("answers").get(answerKey(question))));
            row.addProperty("correct_answer", isFib(question) ? str(question, "answer").replace(",", ", ") : "");
            row.addProperty("marks", format(marks.perQuestion.get(i++)));
            row.addProperty("max_marks", format(number(question, "marks")));
            details.add(row);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("all_questions", "Questions: " + quiz.getAsJsonArray("questions").size());
        detail.addProperty("total_points", "Max Marks: " + format(maxMarks(quiz)));
        detail.addProperty("my_marks", "My Marks: " + format(marks.total));
        JsonObject reply = new JsonObject();
        reply.add("quiz_submission_detail", detail);
        reply.add("question_details", details);
        return reply;
    }

    private JsonObject quiz(String quizId) {
        JsonObject quiz = backend.find("quizzes", "quiz_id", quizId);
        if (quiz == null) {
            throw new BackendStandIn.Failure(404, "No such test: " + quizId);
        }
        return quiz;
    }

    /** The group's quizzes when the student is in the group; none otherwise. */
    private List<JsonObject> quizzesFor(JsonObject student, String groupId) {
        JsonObject group = backend.find("groups", "id", groupId);
        if (group == null || !contains(group.getAsJsonArray("member_ids"), str(student, "id"))) {
            return new ArrayList<>();
        }
        return backend.where("quizzes", "group_id", groupId);
    }

    private JsonObject submissionOf(JsonObject quiz, JsonObject student) {
        for (JsonObject row : backend.where("quiz_submissions", "quiz_id", str(quiz, "quiz_id"))) {
            if (str(student, "id").equals(str(row, "student_id"))) {
                return row;
            }
        }
        return null;
    }

    /** "1" while the due date has not passed and the quiz is not submitted (or may be repeated). */
    private static String canSubmit(JsonObject quiz, JsonObject submission) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        boolean open = !dueDate(quiz).before(today);
        return open && (submission == null || "1".equals(str(quiz, "allow_repeat"))) ? "1" : "0";
    }

    private static Calendar dueDate(JsonObject quiz) {
        Calendar due = Calendar.getInstance();
        due.set(Calendar.HOUR_OF_DAY, 0);
        due.set(Calendar.MINUTE, 0);
        due.set(Calendar.SECOND, 0);
        due.set(Calendar.MILLISECOND, 0);
        due.add(Calendar.DAY_OF_MONTH, (int) number(quiz, "due_in_days"));
        return due;
    }

    /** The key the app's question pages use: quiz_question_<type lowercased>_<id>. */
    private static String answerKey(JsonObject question) {
        return "quiz_question_" + str(question, "type").toLowerCase(Locale.ROOT) + "_" + str(question, "quiz_question_id");
    }

    private static boolean isFib(JsonObject question) {
        return "fib".equalsIgnoreCase(str(question, "type"));
    }

    private static double maxMarks(JsonObject quiz) {
        double max = 0;
        for (JsonElement question : quiz.getAsJsonArray("questions")) {
            max += number(question.getAsJsonObject(), "marks");
        }
        return max;
    }

    /** The text of an answer: a string, or the "answer" of a subjective answer object (with its file names). */
    private static String answerText(JsonElement answer) {
        if (answer == null || answer.isJsonNull()) {
            return "";
        }
        if (answer.isJsonPrimitive()) {
            return answer.getAsString();
        }
        JsonObject object = answer.getAsJsonObject();
        StringBuilder text = new StringBuilder(str(object, "answer") == null ? "" : str(object, "answer"));
        JsonArray files = object.has("attachments") && object.get("attachments").isJsonArray() ? object.getAsJsonArray("attachments") : new JsonArray();
        for (JsonElement file : files) {
            text.append(text.length() > 0 ? " | " : "").append("Attached: ").append(str(file.getAsJsonObject(), "name"));
        }
        return text.toString();
    }

    private static final class Marks {
        final List<Double> perQuestion = new ArrayList<>();
        double total;
    }

    private static Marks mark(JsonObject quiz, JsonObject answers) {
        Marks marks = new Marks();
        for (JsonElement element : quiz.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            double max = number(question, "marks");
            JsonElement given = answers.get(answerKey(question));
            String text = given == null || given.isJsonNull() ? "" : given.isJsonPrimitive() ? given.getAsString()
                    : str(given.getAsJsonObject(), "answer") == null ? "" : str(given.getAsJsonObject(), "answer");
            double score = 0;
            if (isFib(question)) {
                String[] expected = str(question, "answer").split(",", -1);
                String[] blanks = text.split(",", -1);
                for (int i = 0; i < expected.length; i++) {
                    if (i < blanks.length && blanks[i].trim().equalsIgnoreCase(expected[i].trim())) {
                        score += max / expected.length;
                    }
                }
            } else {
                JsonArray keywords = question.getAsJsonArray("keywords");
                for (JsonElement keyword : keywords) {
                    if (text.toLowerCase(Locale.ROOT).contains(keyword.getAsString().toLowerCase(Locale.ROOT))) {
                        score += max / keywords.size();
                    }
                }
            }
            marks.perQuestion.add(score);
            marks.total += score;
        }
        return marks;
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.1f", value);
    }

    // ---------------------------------------------------------------- who may see whom

    /** The student named, when it is the caller, a child of the caller, or a student of a group the calling teacher is in. */
    private JsonObject visibleStudent(BackendStandIn.Call call, String studentId) {
        if (studentId == null || studentId.isEmpty()) {
            throw new BackendStandIn.Failure(400, "Missing student_id");
        }
        JsonObject student = backend.find("users", "id", studentId);
        if (student == null || !"student".equals(str(student, "role"))) {
            throw new BackendStandIn.Failure(404, "No such student: " + studentId);
        }
        String callerId = str(call.user, "id");
        if (callerId.equals(studentId) || contains(call.user.getAsJsonObject("account").getAsJsonArray("children"), studentId)) {
            return student;
        }
        if ("teacher".equals(str(call.user, "role"))) {
            for (JsonElement group : backend.table("groups")) {
                JsonArray members = group.getAsJsonObject().getAsJsonArray("member_ids");
                if (contains(members, callerId) && contains(members, studentId)) {
                    return student;
                }
            }
        }
        throw new BackendStandIn.Failure(403, "Not your student");
    }

    private static boolean memberOrParent(JsonObject user, JsonObject group) {
        JsonArray members = group == null ? null : group.getAsJsonArray("member_ids");
        if (contains(members, str(user, "id"))) {
            return true;
        }
        JsonArray children = user.getAsJsonObject("account").getAsJsonArray("children");
        if (children != null) {
            for (JsonElement child : children) {
                if (contains(members, child.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- CIA

    /**
     * {"dataFor": role, "data": [{"userId","user","groups":[{"id","name"}],"courses":[course]}]}: the student's own
     * subjects, one entry per child for a parent, or the subjects a teacher teaches (class averages).
     * A course is {"id","name","grade_scale":[{"grade","min","max"}],"periods":[{"name","marks","max_marks",
     * "percentage","grade","assessments":[{"name","date","marks","max_marks","grade"}]}]}.
     */
    private Object ciaData(BackendStandIn.Call call) {
        String role = str(call.user, "role");
        JsonArray data = new JsonArray();
        if ("parent".equals(role)) {
            JsonArray children = call.user.getAsJsonObject("account").getAsJsonArray("children");
            for (JsonElement childId : children == null ? new JsonArray() : children) {
                JsonObject child = backend.find("users", "id", childId.getAsString());
                if (child != null) {
                    addEntry(data, child, subjectsOfStudent(child), false);
                }
            }
        } else if ("teacher".equals(role)) {
            addEntry(data, call.user, backend.where("cia_subjects", "teacher_id", str(call.user, "id")), true);
        } else {
            addEntry(data, call.user, subjectsOfStudent(call.user), false);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("dataFor", role);
        reply.add("data", data);
        return reply;
    }

    private List<JsonObject> subjectsOfStudent(JsonObject student) {
        List<JsonObject> subjects = new ArrayList<>();
        for (JsonElement element : backend.table("cia_subjects")) {
            JsonObject group = backend.find("groups", "id", str(element.getAsJsonObject(), "group_id"));
            if (group != null && contains(group.getAsJsonArray("member_ids"), str(student, "id"))) {
                subjects.add(element.getAsJsonObject());
            }
        }
        return subjects;
    }

    private void addEntry(JsonArray data, JsonObject user, List<JsonObject> subjects, boolean classAverage) {
        if (subjects.isEmpty()) {
            return;
        }
        JsonArray groups = new JsonArray();
        JsonArray courses = new JsonArray();
        for (JsonObject subject : subjects) {
            String label = str(subject, "name") + " (" + str(backend.find("groups", "id", str(subject, "group_id")), "name") + ")";
            JsonObject group = new JsonObject();
            group.addProperty("id", str(subject, "id"));
            group.addProperty("name", classAverage ? label : str(subject, "name"));
            groups.add(group);
            JsonObject course = new JsonObject();
            course.addProperty("id", str(subject, "id"));
            course.addProperty("name", classAverage ? label : str(subject, "name"));
            course.addProperty("marks_of", classAverage ? "Class average" : str(user, "first_name"));
            course.add("grade_scale", gradeScale());
            course.add("periods", periods(subject, user, classAverage));
            courses.add(course);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", str(user, "id"));
        entry.add("user", backend.userJson(user));
        entry.add("groups", groups);
        entry.add("courses", courses);
        data.add(entry);
    }

    private JsonArray periods(JsonObject subject, JsonObject user, boolean classAverage) {
        Map<String, JsonObject> periods = new LinkedHashMap<>();
        List<String> students = new ArrayList<>();
        for (JsonElement member : backend.find("groups", "id", str(subject, "group_id")).getAsJsonArray("member_ids")) {
            JsonObject memberUser = backend.find("users", "id", member.getAsString());
            if (memberUser != null && "student".equals(str(memberUser, "role"))) {
                students.add(member.getAsString());
            }
        }
        for (JsonObject assessment : backend.where("cia_assessments", "subject_id", str(subject, "id"))) {
            JsonObject period = periods.computeIfAbsent(str(assessment, "period"), name -> {
                JsonObject row = new JsonObject();
                row.addProperty("name", name);
                row.addProperty("marks", 0.0);
                row.addProperty("max_marks", 0.0);
                row.add("assessments", new JsonArray());
                return row;
            });
            // A student's own mark, or the average of the marked students of the class for a teacher.
            double sum = 0;
            int marked = 0;
            for (JsonObject mark : backend.where("cia_marks", "assessment_id", str(assessment, "id"))) {
                String studentId = str(mark, "student_id");
                if (classAverage ? students.contains(studentId) : studentId.equals(str(user, "id"))) {
                    sum += mark.get("marks").getAsDouble();
                    marked++;
                }
            }
            double max = number(assessment, "max_marks");
            JsonObject row = new JsonObject();
            row.addProperty("name", str(assessment, "name"));
            row.addProperty("date", str(assessment, "date"));
            row.addProperty("max_marks", format(max));
            if (marked > 0) {
                double marks = sum / marked;
                row.addProperty("marks", format(Math.round(marks * 10) / 10.0));
                row.addProperty("grade", grade(100 * marks / max));
                period.addProperty("marks", period.get("marks").getAsDouble() + marks);
                period.addProperty("max_marks", period.get("max_marks").getAsDouble() + max);
            } else {
                row.addProperty("marks", "");
                row.addProperty("grade", "");
            }
            period.getAsJsonArray("assessments").add(row);
        }
        JsonArray list = new JsonArray();
        for (JsonObject period : periods.values()) {
            double marks = period.get("marks").getAsDouble();
            double max = period.get("max_marks").getAsDouble();
            double percentage = max == 0 ? 0 : Math.round(1000 * marks / max) / 10.0;
            period.addProperty("marks", format(Math.round(marks * 10) / 10.0));
            period.addProperty("max_marks", format(max));
            period.addProperty("percentage", format(percentage));
            period.addProperty("grade", max == 0 ? "" : grade(percentage));
            list.add(period);
        }
        return list;
    }

    /** The stored scale, highest grade first, each with the top of its band. */
    private JsonArray gradeScale() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : backend.table("cia_grade_scale")) {
            rows.add(element.getAsJsonObject());
        }
        rows.sort((a, b) -> Long.compare(number(b, "min"), number(a, "min")));
        JsonArray scale = new JsonArray();
        long top = 100;
        for (JsonObject row : rows) {
            JsonObject band = new JsonObject();
            band.addProperty("grade", str(row, "grade"));
            band.addProperty("min", String.valueOf(number(row, "min")));
            band.addProperty("max", String.valueOf(top));
            scale.add(band);
            top = number(row, "min") - 1;
        }
        return scale;
    }

    private String grade(double percentage) {
        JsonArray scale = gradeScale();
        for (JsonElement band : scale) {
            if (percentage >= Double.parseDouble(str(band.getAsJsonObject(), "min"))) {
                return str(band.getAsJsonObject(), "grade");
            }
        }
        return "";
    }
}
