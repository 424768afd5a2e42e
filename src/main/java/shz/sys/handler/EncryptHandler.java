/*
 * Builds a user's encryption parameters from that user's sys encrypt record and caches them under
 * "EncryptParam", keyed by the id string. Update and delete evict that cache entry, keyed by the
 * record's userId, so the next read goes back to the database. Both dependencies are assigned in a
 * callback registered at construction, so reads and writes rely on that callback having run first.
 */
package shz.sys.handler;

import shz.Validator;
import shz.cache.CacheKey;
import shz.cache.Cacheable;
import shz.cache.DelCache;
import shz.encrypt.AbstractEncryptManager;
import shz.encrypt.EncryptParam;
import shz.jdbc.JdbcExecutor;
import shz.jdbc.entity.SysEncrypt;
import shz.msg.ServerFailureMsg;
import shz.spring.BeanContainer;
import shz.sys.repository.SysRepository;

/**
 * 从数据库读取加密参数，结果按用户缓存
 */
public class EncryptHandler extends AbstractEncryptManager {
    protected JdbcExecutor jdbcExecutor;
    protected SysRepository sysRepository;

    public EncryptHandler() {
        // 容器就绪后再注入依赖
        BeanContainer.set(_null -> {
            jdbcExecutor = BeanContainer.get(JdbcExecutor.class);
            sysRepository = BeanContainer.get(SysRepository.class);
        });
    }

    @Cacheable(name = "EncryptParam")
    @Override
    public final EncryptParam getEncryptParam(@CacheKey String id) {
        // The id must be a decimal long, for example "42" becomes 42L; anything else makes
        // parseLong throw NumberFormatException.
        long userId = Long.parseLong(id);
        SysEncrypt encrypt = sysRepository.selectEncryptByUserId(userId);
        // A user with no record gets null rather than an empty parameter object.
        if (encrypt == null)
            return null;
        EncryptParam param = new EncryptParam();
        param.setRngAlgorithm(encrypt.getRngAlgorithm());
        param.setProvider(encrypt.getProvider());
        param.setSeed(encrypt.getSecretKey());
        param.setSize(encrypt.getKeySize());
        // A blank IV leaves the parameter's IV unset; otherwise the string is turned into bytes
        // with the platform default charset.
        if (Validator.nonBlank(encrypt.getIv()))
            param.setIv(encrypt.getIv().getBytes());
        param.setCipherModel(encrypt.getCipherModel());
        param.setSignKey(encrypt.getSignKey());
        param.setPublicKey(encrypt.getPublicKey());
        return param;
    }

    @DelCache(name = "EncryptParam")
    public final int updateById(@CacheKey(keys = "userId") SysEncrypt encrypt) {
        int row = jdbcExecutor.updateById(encrypt);
        // Any affected-row count other than one, such as 0 when no row has that id, goes to the
        // failure check with the update-failed message.
        ServerFailureMsg.requireNon(row != 1, "更新加密信息失败");
        return row;
    }

    @DelCache(name = "EncryptParam")
    public final int deleteById(@CacheKey(keys = "userId") SysEncrypt encrypt) {
        // The row is removed by the entity's id, while the evicted cache entry comes from its
        // userId, so both must be filled in.
        int row = jdbcExecutor.deleteById(SysEncrypt.class, encrypt.getId());
        ServerFailureMsg.requireNon(row != 1, "删除加密信息失败");
        return row;
    }
}
