package unnamed;

import java.util.Arrays;

/** Stand-in for Compose UI's vector PathNode: a command (moveTo, lineTo…) and its numbers, kept in an icon's paths. */
public class PathNode {
    public final String command;
    public final float[] args;

    public PathNode(String command, float... args) {
        this.command = command;
        this.args = args;
    }

    @Override
    public String toString() {
        return command + Arrays.toString(args);
    }
}
