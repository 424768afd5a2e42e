// Stand-in for the outside framework.
package shz.encrypt;

import lombok.Data;

@Data
public class EncryptParam {
    private String rngAlgorithm;
    private String provider;
    private String seed;
    private Integer size;
    private byte[] iv;
    private String cipherModel;
    private String signKey;
    private String publicKey;
}
