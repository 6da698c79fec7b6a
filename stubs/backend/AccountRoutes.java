/*
 * Part of the stub backend (see StubBackend): the paths of the account (login, register, passwords, approval, account cancellation) jobs.
 */
package backend;

public final class AccountRoutes {

    private AccountRoutes() {
    }

    static void install(StubBackend b) {
    }
}
