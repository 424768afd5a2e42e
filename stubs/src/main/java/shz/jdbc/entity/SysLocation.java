// Stand-in for the outside framework.
package shz.jdbc.entity;

public class SysLocation {
}
