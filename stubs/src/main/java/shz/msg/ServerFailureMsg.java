// Stand-in for the outside framework.
package shz.msg;

public final class ServerFailureMsg {
    public static void requireNon(boolean fail, String msg) {
        if (fail)
            throw new RuntimeException(msg);
    }
}
