/*
 * Robolectric tests follow the quiz drawer item from sign-in. They cover the test groups for
 * students, parents and teachers, the states of the quiz list, and taking, saving, finishing,
 * viewing, repeating and resubmitting a quiz. Steps share state through the LocalPreferenceManager
 * keys "quizid" and "quizzlist", which hold the begun quiz and its saved answers as JSON. startApp
 * clears both keys and QuizzSingleton's sa_type. openStudentGroup, startQuiz and reopenList chain
 * the screens: group list, QuizzListActivity, InstructionActivity, QuizzActivity. laidOut forces
 * each RecyclerView through measure and layout before its children are read, and collect gathers
 * the visible texts of a row.
 */
package com.dravolin.ibuzz.quizz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.quizz.ui.GroupListActivity;
import com.dravolin.ibuzz.quizz.ui.InstructionActivity;
import com.dravolin.ibuzz.quizz.ui.QuizzActivity;
import com.dravolin.ibuzz.quizz.ui.QuizzGroupsFragment;
import com.dravolin.ibuzz.quizz.ui.QuizzListActivity;
import com.dravolin.ibuzz.quizz.ui.QuizzStudentFragment;
import com.dravolin.ibuzz.quizz.ui.ViewSubmissionActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Tests (quizz drawer item), from sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private AppDriver app;

    @Before
    public void startApp() throws Exception {
        app = new AppDriver();
        // The preference store and QuizzSingleton are app-wide statics that outlive one test's app;
        // as on a fresh install, no quiz is begun.
        LocalPreferenceManager.getInstance().setPreference("quizid", "");
        LocalPreferenceManager.getInstance().setPreference("quizzlist", "");
        QuizzSingleton.getInstance().setSa_type(null);
    }

    @After
    public void stopApp() {
        app.stop();
    }

    /** Job 9: a student's test groups come from the groups route, and the list shows once the counts answer. */
    @Test
    public void aStudentSeesTheTestGroups() {
        app.signIn("student1", "student@123");
        Fragment groups = app.openDrawer(R.id.quizz);
        assertTrue(String.valueOf(groups), groups instanceof QuizzGroupsFragment);
        ListView list = groups.getView().findViewById(R.id.group_list);
        // The adapter is attached only when quiz/count has answered.
        assertTrue("no count reply", list.getAdapter() != null);
        assertTrue(rowTexts(list).toString(), rowNames(list).contains("Grade 6 A"));
        // This student sees Grade 6 A but not Grade 3 B, so the list is limited to the student's
        // own groups.
        assertFalse(rowNames(list).toString(), rowNames(list).contains("Grade 3 B"));
    }

    /**
     * Job 10: a parent picks a child, sees the child's open tests per group, opens a group and comes
     * back to the same rows; typing in the search before the counts arrive is safe.
     */
    @Test
    public void aParentPicksAChildAndSeesTheChildsGroups() {
        app.signIn("parent1", "parent@123");
        Fragment pick = app.openDrawer(R.id.quizz);
        assertTrue(String.valueOf(pick), pick instanceof QuizzStudentFragment);
        ListView children = pick.getView().findViewById(R.id.group_list);
        assertTrue(rowTexts(children).toString(), rowTexts(children).get(0).contains("Rohan Sharma"));
        children.performItemClick(null, 0, 0);

        // The group list is built from the started intent by hand, not followed, so the search
        // text can be set after create and before start, ahead of the first fetch.
        Intent open = shadowOf(app.current).getNextStartedActivity();
        ActivityController<GroupListActivity> controller = Robolectric.buildActivity(GroupListActivity.class, open).create();
        GroupListActivity groupList = controller.get();
        // Makes this hand-built activity the driver's current one for the steps that follow.
        app.current = groupList;
        // Typed before the first fetch, so before any count reply.
        ((EditText) groupList.findViewById(R.id.search_text)).setText("grade");
        controller.start().postCreate(null).resume().visible();
        app.settle();
        ListView list = groupList.findViewById(R.id.group_list);
        // The text typed early does not narrow the rows: all three groups show, each with its
        // count of open tests, and Greenfield Notices does not contain "grade".
        assertEquals(Arrays.asList("Grade 6 A: 1", "Grade 3 B: 0", "Greenfield Notices: 0"), namesWithCounts(list));

        clickRow(list, "Grade 6 A");
        Activity quizList = app.follow();
        assertTrue(String.valueOf(quizList), quizList instanceof QuizzListActivity);
        assertEquals(Arrays.asList("Fractions and Decimals", "Plants Around Us", "Nouns and Pronouns"), titles(quizList));

        // Pauses and stops the group list as a covering screen would, finishes the quiz list, then
        // restarts the group list. The rows must come back unchanged.
        controller.pause().stop();
        quizList.finish();
        controller.restart().start().resume();
        app.current = groupList;
        app.settle();
        assertEquals(Arrays.asList("Grade 6 A: 1", "Grade 3 B: 0", "Greenfield Notices: 0"), namesWithCounts(list));
    }

    /** Job 10 for a teacher: the children to pick from are the students of the teacher's class groups. */
    @Test
    public void aTeacherPicksFromTheStudentsOfTheirClasses() {
        app.signIn("teacher1", "teacher@123");
        Fragment pick = app.openDrawer(R.id.quizz);
        assertTrue(String.valueOf(pick), pick instanceof QuizzStudentFragment);
        List<String> rows = rowTexts(pick.getView().findViewById(R.id.group_list));
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Rohan Sharma") && rows.get(1).contains("Meera Sharma"));
    }

    /** Job 11: the quiz list shows each quiz in its state: open, submitted (repeatable), past due. */
    @Test
    public void theQuizListShowsEachQuizsState() {
        Activity list = openStudentGroup("Grade 6 A");
        List<List<String>> rows = rows(list);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("Fractions and Decimals",
                "No of Questions: 3", "20 min", "Due: " + day(5), "Max Marks: 10", "Take test")));
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(Arrays.asList("Plants Around Us",
                "My Marks: 4", "View submission", "Repeat test")));
        // A submitted quiz that may be repeated offers Repeat test in place of Take test.
        assertFalse(rows.get(1).toString(), rows.get(1).contains("Take test"));
        // The third quiz's due date passed two days ago, so it offers no way to take it.
        assertTrue(rows.get(2).toString(), rows.get(2).containsAll(Arrays.asList("Nouns and Pronouns", "Due date over: " + day(-2))));
        assertFalse(rows.get(2).toString(), rows.get(2).contains("Take test"));
    }

    /** Job 12: the instructions, then the questions one by one; Save keeps the answers for Finish. */
    @Test
    public void takingAQuizKeepsTheAnswersForFinish() throws Exception {
        Activity list = openStudentGroup("Grade 6 A");
        Activity quiz = startQuiz(list, 0, R.id.tvTakeTest);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Question 1 of 3", "Time limit: 20:00")));
        WebView question = quiz.findViewById(R.id.tvQuestion);
        // The question is HTML shown in a WebView, so its content is read from the last
        // loadDataWithBaseURL data rather than as view text.
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains("1/2 + 1/4"));
        // The first question has two blanks; fillBlanks fails if the screen shows a different
        // number.
        fillBlanks(quiz, "3/4", "0.8");
        next(quiz);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Question 2 of 3", "decimal-chart.pdf")));
        // Fetches the listed attachment straight from the backend and checks its first four bytes.
        // ISO-8859-1 maps each byte to one char, so they must spell "%PDF".
        try (java.io.InputStream file = new java.net.URL(app.backend.baseUrl() + "files/quiz/decimal-chart.pdf").openStream()) {
            assertEquals("%PDF", new String(file.readNBytes(4), java.nio.charset.StandardCharsets.ISO_8859_1));
        }
        fillBlanks(quiz, "7/10");
        next(quiz);
        assertTrue(app.texts().toString(), app.texts().contains("Question 3 of 3"));
        ((EditText) quiz.findViewById(R.id.etAnswer)).setText("Use a common denominator, then compare the numerator.");
        quiz.findViewById(R.id.tvSave).performClick();
        // Save ends the quiz screen, leaving the answers in preferences for Finish.
        assertTrue(quiz.isFinishing());

        LocalPreferenceManager prefs = LocalPreferenceManager.getInstance();
        assertEquals("qz101", prefs.getStringPreference("quizid"));
        // Answers are stored as JSON keyed by question type and id. The answers to one question's
        // blanks are joined with commas, so "3/4" and "0.8" become "3/4,0.8".
        Map<?, ?> saved = new Gson().fromJson(prefs.getStringPreference("quizzlist"), Map.class);
        assertEquals("3/4,0.8", saved.get("quiz_question_fib_301"));
        assertEquals("7/10", saved.get("quiz_question_fib_302"));
        assertEquals("Use a common denominator, then compare the numerator.", saved.get("quiz_question_subjective_303"));
        assertEquals("u1003", saved.get("student_id"));

        Activity again = reopenList();
        List<String> row = rows(again).get(0);
        // A quiz with saved answers offers Resume and Finish instead of Take test.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("Resume", "Finish")));
        assertFalse(row.toString(), row.contains("Take test"));
    }

    /** Job 13: Finish sends the saved answers; the stand-in marks them and the quiz then shows as submitted. */
    @Test
    public void finishSubmitsTheAnswersAndTheQuizShowsSubmitted() {
        Activity list = openStudentGroup("Grade 6 A");
        answerFractions(list);
        list = reopenList();
        // Finish on row 0 sends the saved answers. On success it shows the toast, finishes the
        // list and sets "quizzlist" to "".
        rowView(list, 0).findViewById(R.id.tvFinish).performClick();
        app.settle();
        assertEquals("Test submitted Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
        assertEquals("", LocalPreferenceManager.getInstance().getStringPreference("quizzlist"));

        // One blank of 0.8 is wrong (2 of 4), the rest is right: 8 of 10.
        List<String> row = rows(reopenList()).get(0);
        assertTrue(row.toString(), row.containsAll(Arrays.asList("Fractions and Decimals", "My Marks: 8", "View submission")));
        assertFalse(row.toString(), row.contains("Take test"));
    }

    /** Job 14: the submission from the stored answers and marks; back returns to the one quiz list. */
    @Test
    public void viewingASubmissionShowsTheMarksAndBackReturnsToTheList() {
        Activity list = openStudentGroup("Grade 6 A");
        // Row 1 is already submitted, so its row has the View submission button.
        rowView(list, 1).findViewById(R.id.tvViewSubm).performClick();
        Activity view = app.follow();
        assertTrue(String.valueOf(view), view instanceof ViewSubmissionActivity);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Plants Around Us",
                "Questions: 2", "Max Marks: 6", "My Marks: 4")));
        List<List<String>> questions = rows(view);
        // "Sunlight and air" names one of the two keywords (sunlight, water): 2 of 4.
        assertTrue(questions.get(0).toString(), questions.get(0).containsAll(Arrays.asList("Q1", "Correct Answer", "Max Marks: 2", "My Marks: 2")));
        assertTrue(questions.get(1).toString(), questions.get(1).containsAll(Arrays.asList("Q2", "Max Marks: 4", "My Marks: 2")));

        // Back only finishes this screen and starts nothing, so the user returns to the existing
        // quiz list rather than a second copy of it.
        view.onBackPressed();
        assertTrue(view.isFinishing());
        assertNull(shadowOf(view).getNextStartedActivity());
    }

    /** A subjective answer with a picked file: the file is uploaded and goes with the answer to the submission. */
    @Test
    public void aSubjectiveAnswerCarriesItsUploadedFile() throws Exception {
        Activity list = openStudentGroup("Grade 6 A");
        Activity quiz = startQuiz(list, 0, R.id.tvTakeTest);
        next(quiz);
        next(quiz);
        // Grants storage and camera permissions so the permission checks in the attach flow pass
        // without a prompt.
        shadowOf(quiz.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        quiz.findViewById(R.id.llAttach).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivGallery).performClick();
        // Tapping ivGallery in the attach dialog starts a picker for a result; its intent is
        // captured so the result can be sent back to it.
        Intent pick = shadowOf(quiz).getNextStartedActivityForResult().intent;
        File photo = new File(quiz.getCacheDir(), "fractions-work.jpg");
        // The file's bytes are filler; later checks use only its name.
        byte[] bytes = new byte[4096];
        Arrays.fill(bytes, (byte) 7);
        Files.write(photo.toPath(), bytes);
        // Returns the file's Uri as the picker's result, as a gallery app would.
        shadowOf(quiz).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("fractions-work.jpg"));
        ((EditText) quiz.findViewById(R.id.etAnswer)).setText("My working is in the photo: common denominator.");
        quiz.findViewById(R.id.tvSave).performClick();

        Activity again = reopenList();
        rowView(again, 0).findViewById(R.id.tvFinish).performClick();
        app.settle();
        Activity done = reopenList();
        rowView(done, 0).findViewById(R.id.tvViewSubm).performClick();
        Activity view = app.follow();
        // Row index 2 is the subjective question. Its answer WebView shows the typed text and the
        // attachment name joined with " | Attached: ".
        RecyclerView questions = laidOut(view.findViewById(R.id.rvData));
        WebView answer = questions.getChildAt(2).findViewById(R.id.tvYourAnswer);
        assertEquals("My working is in the photo: common denominator. | Attached: fractions-work.jpg",
                shadowOf(answer).getLastLoadDataWithBaseURL().data);
        assertTrue(rows(view).get(2).toString(), rows(view).get(2).contains("My Marks: 2"));
    }

    /** A quiz that may not be repeated refuses a second submission: the app keeps its answers and the first marks stay. */
    @Test
    public void aSecondSubmissionOfAQuizIsRefused() {
        Activity list = openStudentGroup("Grade 6 A");
        answerFractions(list);
        // The same quiz is submitted from another device first: every blank right, no subjective answer (6 of 10).
        HashMap<String, Object> elsewhere = new HashMap<>();
        elsewhere.put("quiz_id", "qz101");
        elsewhere.put("student_id", "u1003");
        elsewhere.put("quiz_question_fib_301", "3/4,0.75");
        elsewhere.put("quiz_question_fib_302", "7/10");
        ServiceGenerator.createServiceQuizz(QuizzInterface.class, UserSession.getInstance().getToken())
                .addSubmit(elsewhere).toBlocking().first();

        list = reopenList();
        rowView(list, 0).findViewById(R.id.tvFinish).performClick();
        app.settle();
        // The refused Finish keeps the list open, shows no success toast and leaves "quizid" at
        // "qz101".
        assertFalse(list.isFinishing());
        assertFalse("Test submitted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("qz101", LocalPreferenceManager.getInstance().getStringPreference("quizid"));
        List<String> row = rows(reopenList()).get(0);
        // The marks of the earlier submission, 6, are what the row shows afterwards.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("My Marks: 6", "View submission")));
    }

    /** A repeatable quiz taken again replaces the earlier submission and its marks. */
    @Test
    public void repeatingAQuizReplacesTheEarlierMarks() {
        Activity list = openStudentGroup("Grade 6 A");
        // Row 1 is the submitted, repeatable quiz; its second run has one blank and then a
        // subjective question.
        Activity quiz = startQuiz(list, 1, R.id.tvRepeatTest);
        fillBlanks(quiz, "Photosynthesis");
        next(quiz);
        ((EditText) quiz.findViewById(R.id.etAnswer)).setText("Water and sunlight");
        quiz.findViewById(R.id.tvSave).performClick();
        list = reopenList();
        rowView(list, 1).findViewById(R.id.tvFinish).performClick();
        app.settle();
        List<String> row = rows(reopenList()).get(1);
        // The new submission's 6 marks replace the earlier 4, and Repeat test is still offered.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("Plants Around Us", "My Marks: 6", "Repeat test")));
    }

    /** Leaving a quiz without an answer does not mark it begun; Resume puts saved answers back. */
    @Test
    public void resumeRestoresSavedAnswersAndAnEmptyVisitSavesNothing() {
        Activity list = openStudentGroup("Grade 6 A");
        Activity quiz = startQuiz(list, 0, R.id.tvTakeTest);
        // Leaving without any answer must not mark the quiz begun, so the row still offers Take
        // test.
        quiz.onBackPressed();
        assertTrue(rows(reopenList()).get(0).contains("Take test"));

        quiz = startQuiz(app.current, 0, R.id.tvTakeTest);
        fillBlanks(quiz, "3/4", "");
        quiz.findViewById(R.id.tvSave).performClick();
        quiz = startQuiz(reopenList(), 0, R.id.tvResume);
        // A blank left empty comes back as "", so each saved answer stays at its own position on
        // Resume.
        assertEquals(Arrays.asList("3/4", ""), blanks(quiz));
    }

    // ---------------------------------------------------------------- steps

    /** Signs student1 in, opens Tests and the named group's quiz list. */
    private Activity openStudentGroup(String group) {
        app.signIn("student1", "student@123");
        Fragment groups = app.openDrawer(R.id.quizz);
        ListView list = groups.getView().findViewById(R.id.group_list);
        clickRow(list, group);
        Activity quizList = app.follow();
        assertTrue(String.valueOf(quizList), quizList instanceof QuizzListActivity);
        return quizList;
    }

    /** Opens the quiz list of the same group again, as coming back to it does. */
    private Activity reopenList() {
        // The intent carries no extras, so the group the list shows comes from state the app
        // keeps, not from this intent.
        return app.start(new Intent(app.backendContext(), QuizzListActivity.class));
    }

    /** Taps the row's button, then Start on the instructions; answers the quiz screen. */
    private Activity startQuiz(Activity list, int row, int button) {
        // Makes the list the driver's current activity, so the follow calls below start from it.
        app.current = list;
        rowView(list, row).findViewById(button).performClick();
        Activity instructions = app.follow();
        assertTrue(String.valueOf(instructions), instructions instanceof InstructionActivity);
        instructions.findViewById(R.id.tvStart).performClick();
        Activity quiz = app.follow();
        assertTrue(String.valueOf(quiz), quiz instanceof QuizzActivity);
        return quiz;
    }

    /**
     * Gives the same answers as takingAQuizKeepsTheAnswersForFinish and saves them; after Finish
     * they score 8 of 10.
     */
    private void answerFractions(Activity list) {
        Activity quiz = startQuiz(list, 0, R.id.tvTakeTest);
        fillBlanks(quiz, "3/4", "0.8");
        next(quiz);
        fillBlanks(quiz, "7/10");
        next(quiz);
        ((EditText) quiz.findViewById(R.id.etAnswer)).setText("Use a common denominator, then compare the numerator.");
        quiz.findViewById(R.id.tvSave).performClick();
    }

    /**
     * Next moves to the following question; settle lets the new question render before the caller
     * reads it.
     */
    private void next(Activity quiz) {
        quiz.findViewById(R.id.tvNext).performClick();
        app.settle();
    }

    private static void fillBlanks(Activity quiz, String... answers) {
        RecyclerView blanks = laidOut(quiz.findViewById(R.id.rvdata));
        assertEquals(answers.length, blanks.getChildCount());
        for (int i = 0; i < answers.length; i++) {
            ((EditText) blanks.getChildAt(i).findViewById(R.id.input)).setText(answers[i]);
        }
    }

    private static List<String> blanks(Activity quiz) {
        RecyclerView blanks = laidOut(quiz.findViewById(R.id.rvdata));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < blanks.getChildCount(); i++) {
            out.add(((EditText) blanks.getChildAt(i).findViewById(R.id.input)).getText().toString());
        }
        return out;
    }

    // ---------------------------------------------------------------- lists

    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView creates no child views until it is measured and laid out. Rows that fall
        // outside the fixed 1000 by 5000 pixel area are not created, so getChildAt sees only the
        // rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** The row at a position of the screen's rvData list. */
    private static View rowView(Activity activity, int position) {
        // The position is a child index among the laid-out rows, not an adapter position.
        return laidOut(activity.findViewById(R.id.rvData)).getChildAt(position);
    }

    /** The visible texts of each row of the screen's rvData list. */
    private static List<List<String>> rows(Activity activity) {
        RecyclerView list = laidOut(activity.findViewById(R.id.rvData));
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    private static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = laidOut(activity.findViewById(R.id.rvData));
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Each row's texts are turned into one string such as "[a, b]", which suits contains checks
     * and failure messages.
     */
    private static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getAdapter().getView(i, null, list), texts);
            out.add(texts.toString());
        }
        return out;
    }

    private static List<String> rowNames(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.group_name)).getText().toString());
        }
        return out;
    }

    private static List<String> namesWithCounts(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Gives one "name: count" string per row, such as "Grade 6 A: 1".
            out.add(((TextView) row.findViewById(R.id.group_name)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.posts_count)).getText());
        }
        return out;
    }

    /** Taps the row of the named group, as the user does. */
    private static void clickRow(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.contentEquals(((TextView) row.findViewById(R.id.group_name)).getText())) {
                // Clicks rlView when the row has one, otherwise the row itself, because the row
                // layouts of different lists differ.
                View target = row.findViewById(R.id.rlView);
                (target == null ? row : target).performClick();
                return;
            }
        }
        // No row carries the name, so the failure lists every row's texts.
        throw new AssertionError("no row " + name + " in " + rowTexts(list));
    }

    private static void collect(View view, List<String> out) {
        // Skips invisible or gone views together with their children. Text is trimmed, and texts
        // that end up empty are dropped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        // Uses today's date from the system clock with English month abbreviations, in the form
        // month, two-digit day, a comma, then the year with no space.
        return new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH).format(day.getTime());
    }
}
