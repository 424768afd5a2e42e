// Stand-in for the outside framework.
package shz;

public final class Validator {
    public static boolean nonBlank(String s) {
        return s != null && !s.isBlank();
    }
}
