package unnamed;

/** Stand-in for Compose runtime's ScopeUpdateScope under the name endRestartGroup returns; see {@link RecomposeScope}. */
public class RestartScope extends RecomposeScope {
}
