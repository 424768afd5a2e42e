// Stand-in for the outside framework.
package shz.encrypt;

public abstract class AbstractEncryptManager {
    public abstract EncryptParam getEncryptParam(String id);
}
