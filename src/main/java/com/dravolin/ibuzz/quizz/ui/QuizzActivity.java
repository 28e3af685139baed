/*
 * Control runs from onCreate to one questions request. Its result replaces the question list,
 * restoreAnswers copies the saved answers into the question models, and only then is the first
 * question shown. Navigation swaps one page at a time over the same models, which reach the pages
 * through their static fields, and saveAnswers reads whatever answers those models hold. Leaving
 * by Save, the back icon or the back key always goes through saveAnswers. keyOf gives saveAnswers
 * and restoreAnswers the same key for each question.
 */
package com.dravolin.ibuzz.quizz.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.directMessage.model.PostAttachmentNew;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.quizz.QuizzInterface;
import com.dravolin.ibuzz.quizz.QuizzSingleton;
import com.dravolin.ibuzz.quizz.model.QuizzDataModel;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A started quiz, opened from the quiz instructions with extras "quizzid", "courseid",
 * "timeLimit", "quizzname" and "totaltime". It loads the quiz's questions and shows one at a time:
 * a fill-in-the-blank question in FillInTheBlankFragment, any other in SubjectiveFragment, each
 * through the fragment's static quizzModel. Save keeps the answers on the device for the quiz
 * list's Finish: pref "quizid" names the quiz, pref "quizzlist" holds {"quiz_id","student_id",
 * answer key: text} and QuizzSingleton's sa_type the subjective answers with their files. Answers
 * saved earlier for the same quiz are put back, so a quiz can be resumed.
 */
public class QuizzActivity extends StandaloneActivity implements View.OnClickListener {

    /**
     * Read from the intent extras; quizzId also names the request and the saved answers.
     */
    private String quizzId, quizzName;
    /**
     * Filled by the questions response; its elements are handed to the pages as their quizzModel.
     */
    private final ArrayList<QuizzDataModel> questions = new ArrayList<>();
    /**
     * Index of the shown question, kept in range by showQuestion and by the bounds checks in
     * onClick.
     */
    private int position;
    private TextView tvCounter, tvPrevious, tvNext;
    /**
     * Kept so the request can be dropped in onDestroy.
     */
    private Subscription questionsSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizz);
        quizzId = getIntent().getStringExtra("quizzid");
        quizzName = getIntent().getStringExtra("quizzname");
        String timeLimit = getIntent().getStringExtra("timeLimit");

        ((TextView) findViewById(R.id.tvTitle)).setText(quizzName);
        TextView tvTime = findViewById(R.id.tvTime);
        // A missing, empty or "0" limit counts as none; otherwise ":00" is appended, so "30" is
        // shown as "30:00".
        if (timeLimit == null || timeLimit.isEmpty() || timeLimit.equals("0")) {
            tvTime.setText(R.string.quiz_no_time_limit);
        } else {
            tvTime.setText(getString(R.string.act2_time_limit, timeLimit + ":00"));
        }
        tvCounter = findViewById(R.id.tvCounter);
        tvPrevious = findViewById(R.id.tvPrevious);
        tvNext = findViewById(R.id.tvNext);
        tvPrevious.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        loadQuestions();
    }

    private void loadQuestions() {
        // The progress indicator is hidden again in onCompleted or onError.
        showPd(true);
        questionsSubscription = ServiceGenerator.createServiceQuizz(QuizzInterface.class, UserSession.getInstance().getToken())
                .getQuestions(quizzId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<ArrayList<QuizzDataModel>>>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("quiz", "Questions Fetch Error: " + e.getMessage(), e);
                        showPd(false);
                        Toast.makeText(context, R.string.quiz_questions_failed, Toast.LENGTH_LONG).show();
                        // Without questions there is nothing to answer, so a failed load closes
                        // the screen after the message.
                        finish();
                    }

                    @Override
                    public void onNext(APIResponse<ArrayList<QuizzDataModel>> response) {
                        // Cleared first, so a repeated result replaces the list instead of adding
                        // to it.
                        questions.clear();
                        if (response.getData() != null)
                            questions.addAll(response.getData());
                        // Must come before showQuestion(0), so the first page is given a model
                        // that already holds its saved answer.
                        restoreAnswers();
                        // An empty or missing list shows a message and hides both navigation
                        // buttons, with no page shown.
                        if (questions.isEmpty()) {
                            tvCounter.setText(R.string.quiz_no_questions);
                            tvNext.setVisibility(View.GONE);
                            tvPrevious.setVisibility(View.GONE);
                        } else {
                            showQuestion(0);
                        }
                    }
                });
    }

    /** Shows the question at index through the page of its type. */
    private void showQuestion(int index) {
        position = index;
        QuizzDataModel question = questions.get(index);
        Fragment page;
        // The type is compared without case, so "FIB" and "fib" both go to the blank page; any
        // other type, null included, goes to SubjectiveFragment.
        if ("fib".equalsIgnoreCase(question.getType())) {
            // The static field is set before the page is created, because the page takes its
            // question from there rather than from arguments.
            FillInTheBlankFragment.quizzModel = question;
            page = new FillInTheBlankFragment();
        } else {
            SubjectiveFragment.quizzModel = question;
            page = new SubjectiveFragment();
        }
        // commitNow replaces the page at once, so the old page is gone before the counter and
        // buttons change.
        getSupportFragmentManager().beginTransaction().replace(R.id.quizContainer, page).commitNow();
        // Shown one-based: index 0 of 5 questions reads as question 1 of 5.
        tvCounter.setText(getString(R.string.quiz_question_of, index + 1, questions.size()));
        // INVISIBLE rather than GONE keeps the space, so the other button does not move at either
        // end.
        tvPrevious.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        tvNext.setVisibility(index < questions.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The bounds checks keep a stray click at either end from leaving the list range.
        if (id == R.id.tvPrevious && position > 0) {
            showQuestion(position - 1);
        } else if (id == R.id.tvNext && position < questions.size() - 1) {
            showQuestion(position + 1);
        } else if (id == R.id.tvSave || id == R.id.ivBack) {
            // Saving comes first, because finish ends the screen that holds the answers.
            saveAnswers();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Saved before super, which closes the screen.
        saveAnswers();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the result from arriving after the screen is gone.
        if (questionsSubscription != null)
            questionsSubscription.unsubscribe();
        super.onDestroy();
    }

    /** The key the question pages give an answer: quiz_question_<type lowercased>_<id>. */
    private static String keyOf(QuizzDataModel question) {
        // A key set by a question page wins; otherwise it is built in the same form, so type "FIB"
        // with id "12" gives "quiz_question_fib_12" and a key saved before a page was shown still
        // matches.
        if (question.getQuestionRequest() != null)
            return question.getQuestionRequest();
        return "quiz_question_" + question.getType().toLowerCase() + "_" + question.getQuiz_question_id();
    }

    private String studentId() {
        // A student answers as themself; any other user answers for the student id held statically
        // by QuizzListActivity.
        return getActiveUser().isStudent() ? getActiveUser().getId() : QuizzListActivity.studentId;
    }

    /**
     * Writes the answers for the quiz list's Finish. Nothing is written while every answer is
     * empty, so opening a quiz and leaving it does not mark it as begun.
     */
    private void saveAnswers() {
        // answers is saved as JSON with every question's text; subjective holds only the questions
        // that have files, under the same keys.
        HashMap<String, Object> answers = new HashMap<>();
        HashMap<String, Object> subjective = new HashMap<>();
        boolean answered = false;
        for (QuizzDataModel question : questions) {
            String key = keyOf(question);
            String value = question.getSelectedValue();
            answers.put(key, value);
            // Commas are dropped before the empty check, so a value such as ", ," counts as
            // unanswered while "a,," counts as an answer.
            answered |= !value.replace(",", "").trim().isEmpty();
            List<PostAttachmentNew> files = question.getPostAttachmentNews();
            // Any attached file counts as an answer, even when the text is empty.
            if (files != null && !files.isEmpty()) {
                answered = true;
                ArrayList<Map<String, String>> attachments = new ArrayList<>();
                for (PostAttachmentNew file : files) {
                    Map<String, String> attachment = new HashMap<>();
                    attachment.put("name", file.getName());
                    attachment.put("url", file.getUrl());
                    attachments.add(attachment);
                }
                HashMap<String, Object> answer = new HashMap<>();
                // The text is kept alongside the files, while restoreAnswers takes the text from
                // answers and only "attachments" from here.
                answer.put("answer", value);
                answer.put("attachments", attachments);
                subjective.put(key, answer);
            }
        }
        // Returns before anything is written, so an earlier save, for any quiz, stays as it was.
        if (!answered)
            return;
        // Added after the loop, so these two keys sit in the same map as the answer keys.
        answers.put("quiz_id", quizzId);
        answers.put("student_id", studentId());
        LocalPreferenceManager preferences = LocalPreferenceManager.getInstance();
        preferences.setPreference("quizzlist", new Gson().toJson(answers));
        preferences.setPreference("quizid", quizzId);
        // Reset to null when no question has files, so files from an earlier save do not stay
        // behind.
        QuizzSingleton.getInstance().setSa_type(subjective.isEmpty() ? null : subjective);
        Toast.makeText(context, R.string.quiz_answers_saved, Toast.LENGTH_SHORT).show();
    }

    /** Puts back the answers saved earlier for this quiz, with the files of subjective answers. */
    @SuppressWarnings("unchecked")
    private void restoreAnswers() {
        LocalPreferenceManager preferences = LocalPreferenceManager.getInstance();
        String saved = preferences.getStringPreference("quizzlist");
        // Answers are put back only when the saved quiz id is this quiz; answers saved for another
        // quiz are left alone.
        if (quizzId == null || !quizzId.equals(preferences.getStringPreference("quizid")) || saved.isEmpty())
            return;
        // Gson reads the JSON into plain values, so each answer comes back as a String, and the
        // check below skips any other type.
        HashMap<String, Object> answers = new Gson().fromJson(saved, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The files come from QuizzSingleton, not from the preference JSON.
        HashMap<String, Object> subjective = QuizzSingleton.getInstance().getSa_type();
        for (QuizzDataModel question : questions) {
            Object value = answers.get(keyOf(question));
            if (value instanceof String)
                question.setSelectedValue((String) value);
            Object rich = subjective == null ? null : subjective.get(keyOf(question));
            // Only an entry that is a map holding a list under "attachments" is used; anything
            // else leaves the question's files as they were.
            if (rich instanceof Map && ((Map<String, Object>) rich).get("attachments") instanceof List) {
                ArrayList<PostAttachmentNew> files = new ArrayList<>();
                // Each saved name and url pair becomes a new attachment object.
                for (Map<String, String> attachment : (List<Map<String, String>>) ((Map<String, Object>) rich).get("attachments")) {
                    PostAttachmentNew file = new PostAttachmentNew();
                    file.setName(attachment.get("name"));
                    file.setUrl(attachment.get("url"));
                    files.add(file);
                }
                question.setPostAttachmentNews(files);
            }
        }
    }
}
