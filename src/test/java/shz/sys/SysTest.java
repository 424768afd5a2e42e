/*
 * Loads the Spring context and checks EncryptHandler and SysRepository against rows already in the
 * database. Both test methods change those rows and then read them back, so the steps must stay in
 * this order and the data must be fresh for a rerun to pass.
 */
package shz.sys;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import shz.encrypt.EncryptParam;
import shz.jdbc.entity.SysEncrypt;
import shz.sys.handler.EncryptHandler;
import shz.sys.repository.SysRepository;

@SpringBootTest
class SysTest {
    @Autowired
    EncryptHandler encryptHandler;
    @Autowired
    SysRepository sysRepository;

    @Test
    void encryptHandler() {
        EncryptParam param = encryptHandler.getEncryptParam("7");
        assertEquals("s1", param.getSeed());
        assertArrayEquals("iv".getBytes(), param.getIv());
        // Param "8" must exist but have no iv, while "9" must have no entry at all and give null.
        assertNull(encryptHandler.getEncryptParam("8").getIv());
        assertNull(encryptHandler.getEncryptParam("9"));

        SysEncrypt encrypt = new SysEncrypt();
        encrypt.setId(1L);
        encrypt.setProvider("BC");
        assertEquals(1, encryptHandler.updateById(encrypt));
        // Expects param "7" to show the provider just written to row 1, so the data ties "7" to
        // that row.
        assertEquals("BC", encryptHandler.getEncryptParam("7").getProvider());
        encrypt.setId(3L);
        assertEquals("更新加密信息失败", assertThrows(RuntimeException.class, () -> encryptHandler.updateById(encrypt)).getMessage());

        encrypt.setId(2L);
        assertEquals(1, encryptHandler.deleteById(encrypt));
        // Deleting id 2 a second time must fail, since the first call already removed the row.
        assertEquals("删除加密信息失败", assertThrows(RuntimeException.class, () -> encryptHandler.deleteById(encrypt)).getMessage());
    }

    @Test
    void repository() {
        assertEquals("f", sysRepository.selectFixedByFrom("m", "a"));
        assertEquals(1, sysRepository.updateFixedByFrom("m", "a", "g"));
        assertEquals("g", sysRepository.selectFixedByFrom("m", "a"));
        assertEquals("t", sysRepository.selectToByFrom("m", "a"));
        // This only finds "t" because the update above changed the fixed value for "a" from "f" to
        // "g".
        assertEquals("t", sysRepository.selectToByFixed("m", "g"));
        assertEquals(1, sysRepository.deleteFixedByFrom("m", "a"));
        assertNull(sysRepository.selectFixedByFrom("m", "a"));
        // Removing the fixed value must leave the to value for "a" readable.
        assertEquals("t", sysRepository.selectToByFrom("m", "a"));

        assertEquals("v", sysRepository.selectConfigByCode("c"));
        assertEquals(1, sysRepository.deleteConfigByCode("c"));
        assertNull(sysRepository.selectConfigByCode("c"));

        // The dictionary values must come back in this order, male before female.
        assertEquals(List.of("male", "female"), sysRepository.selectDictDataByType("sex").stream().map(c -> c.getValue()).toList());

        assertEquals("Beijing", sysRepository.selectLocationNameByCode("110000"));
        assertEquals(1, sysRepository.updateLocationNameByCode("110000", "Peking"));
        assertEquals("Peking", sysRepository.selectLocationNameByCode("110000"));
    }
}
