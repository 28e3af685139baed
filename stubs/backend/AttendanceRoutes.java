/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): timetable and attendance.
 * Its seed data is seed-attendance.json (tables there add to those of seed.json).
 */
package backend;

final class AttendanceRoutes {

    private AttendanceRoutes() {
    }

    static void register(BackendStandIn backend) {
    }
}
