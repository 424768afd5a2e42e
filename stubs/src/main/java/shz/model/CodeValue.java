// Stand-in for the outside framework.
package shz.model;

import lombok.Data;

@Data
public class CodeValue {
    private String code;
    private String value;
}
