/*
 * Part of the stub backend (see StubBackend): the paths of the service (courses, rehabilitation, jobs, legal aid, organisations, provinces and cities) jobs.
 */
package backend;

public final class ServiceRoutes {

    private ServiceRoutes() {
    }

    static void install(StubBackend b) {
    }
}
