/*
 * Part of the stub backend (see StubBackend): the paths of the app shell (version and update, short topic videos) jobs.
 */
package backend;

public final class ShellRoutes {

    private ShellRoutes() {
    }

    static void install(StubBackend b) {
    }
}
