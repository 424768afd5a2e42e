// Stand-in for the outside framework.
package shz.jdbc.entity;

import lombok.Data;

@Data
public class SysEncrypt {
    private Long id;
    private Long userId;
    private String rngAlgorithm;
    private String provider;
    private String secretKey;
    private Integer keySize;
    private String iv;
    private String cipherModel;
    private String signKey;
    private String publicKey;
}
