/*
 * Part of the stub backend (see StubBackend): the paths of the theater (recommendations, programs by category, program details and play counts, narrated theater) jobs.
 */
package backend;

public final class TheaterRoutes {

    private TheaterRoutes() {
    }

    static void install(StubBackend b) {
    }
}
