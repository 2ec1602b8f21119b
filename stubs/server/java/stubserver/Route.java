package stubserver;

/**
 * One endpoint of the stand-in server: turns a request into a reply.
 */
@FunctionalInterface
public interface Route {
    Reply handle(Request request) throws Exception;
}
