/*
 * Builds the message shown when an SSH sign-in fails, naming the credentials to check.
 */
package unnamed;

import app.melromex.model.LocationConfig;

/** Turns SSH sign-in failures into messages that say what to check. */
public final class SftpErrors {
    private SftpErrors() {
    }

    public static String describeAuthFailure(LocationConfig cfg, int port, Exception error) {
        // A blank key means password sign-in. A key without a password adds its passphrase. When
        // both are set, all three are listed.
        String what = StringUtils.isBlank(cfg.getPrivateKey()) ? "the user name and password"
                : StringUtils.isBlank(cfg.getPassword()) ? "the user name, the private key and its passphrase"
                : "the user name, password and private key";
        String message = error.getMessage();
        return "Sign-in as \"" + cfg.getUsername() + "\" on " + cfg.getHost() + ":" + port + " failed. Check " + what
                + " (" + (message == null ? error.getClass().getSimpleName() : message) + ")";
    }
}
