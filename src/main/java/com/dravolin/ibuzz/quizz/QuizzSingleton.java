package com.dravolin.ibuzz.quizz;

import java.util.HashMap;

/**
 * Holds the subjective answers of the quiz in progress (null until there are any).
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
}
