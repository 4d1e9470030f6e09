// Stand-in for play-services-auth's SignInHubActivity loader configuration
package loader;

public class LoggerConfig {
}
