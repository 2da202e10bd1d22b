/*
 * JUnit calls testRunStarted before any test, and asking for the installed providers there builds
 * and caches the JDK's provider list under the plain test class loader.
 */
package app.melromex;

import java.nio.file.spi.FileSystemProvider;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Loads the installed file-system providers (sshd-sftp brings one) before the first Robolectric
 * sandbox starts, so they are not first loaded with the sandbox as the context class loader.
 */
public class LoadFileSystemsFirst extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        FileSystemProvider.installedProviders();
    }
}
