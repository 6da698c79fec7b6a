/*
 * Part of the stub backend (see StubBackend): the paths of the my area (profile, personal info, work experience, messages, feedback, settings, documents) jobs.
 */
package backend;

public final class MineRoutes {

    private MineRoutes() {
    }

    static void install(StubBackend b) {
    }
}
