/*
 * Part of the stub backend (see StubBackend): the paths of the search, watch history and favorites jobs.
 */
package backend;

public final class SearchRoutes {

    private SearchRoutes() {
    }

    static void install(StubBackend b) {
    }
}
