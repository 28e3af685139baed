/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): quizzes (tests) and CIA.
 * Its seed data is seed-quiz.json (tables there add to those of seed.json).
 */
package backend;

final class QuizRoutes {

    private QuizRoutes() {
    }

    static void register(BackendStandIn backend) {
    }
}
