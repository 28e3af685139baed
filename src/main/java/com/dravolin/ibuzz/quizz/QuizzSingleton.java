package com.dravolin.ibuzz.quizz;

import java.util.HashMap;

/**
 * Holds the subjective answers of the quiz in progress (null until there are any): each answer
 * key ("quiz_question_subjective_<id>") maps to {"answer": text, "attachments": [{"name","url"}]},
 * which the submit puts in place of the plain text saved in pref "quizzlist".
 */
public class QuizzSingleton {

    private static QuizzSingleton instance;
    private HashMap<String, Object> sa_type;

    private QuizzSingleton() {
    }

    public static synchronized QuizzSingleton getInstance() {
        if (instance == null) instance = new QuizzSingleton();
        return instance;
    }

    public HashMap<String, Object> getSa_type() {
        return sa_type;
    }

    public void setSa_type(HashMap<String, Object> sa_type) {
        this.sa_type = sa_type;
    }
}
