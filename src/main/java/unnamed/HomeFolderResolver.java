/*
 * Supplies the app's files directory as a java.nio Path, asking the platform's application for it
 * on every get.
 */
package unnamed;

import java.nio.file.Path;
import java.util.function.Supplier;

/**
 * MINA SSHD's user home folder on Android (kind 0): the app's files directory, where known hosts
 * and keys live.
 */
public final class HomeFolderResolver implements Supplier<Path> {
    public final AndroidPlatform platform;
    public final byte kind;

    public HomeFolderResolver(AndroidPlatform platform, byte kind) {
        this.platform = platform;
        this.kind = kind;
    }

    @Override
    public Path get() {
        return platform.app.getFilesDir().toPath();
    }
}
