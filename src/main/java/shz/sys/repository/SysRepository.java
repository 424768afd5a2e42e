/*
 * Declares the lookups and edits on system tables: per-user encryption settings, code mappings in
 * sys_map_data, config values, dictionary entries and location names. Each method's SQL comes from
 * its @Query or @Update text with named :params, or from @Where columns for entity-based selects
 * and deletes. Reads are cached under a name keyed by their @CacheKey arguments. Every update and
 * delete evicts the cache with the same name, so the next read goes back to the database.
 */
package shz.sys.repository;

import java.util.List;

import shz.cache.CacheKey;
import shz.cache.Cacheable;
import shz.cache.DelCache;
import shz.jdbc.annotation.Delete;
import shz.jdbc.annotation.Fields;
import shz.jdbc.annotation.Param;
import shz.jdbc.annotation.Query;
import shz.jdbc.annotation.Repository;
import shz.jdbc.annotation.Update;
import shz.jdbc.annotation.Where;
import shz.jdbc.entity.SysConfig;
import shz.jdbc.entity.SysEncrypt;
import shz.jdbc.entity.SysLocation;
import shz.jdbc.entity.SysMapData;
import shz.model.CodeValue;

@Repository
public interface SysRepository {

    /**
     * The columns read are limited to these eight, the same fields the encryption handler copies
     * into its parameters. Rows are matched on user_id, and this query is not cached here.
     */
    @Fields(values = {
            "rngAlgorithm", "provider", "secretKey", "keySize",
            "iv", "cipherModel", "signKey", "publicKey"})
    SysEncrypt selectEncryptByUserId(@Where(column = "user_id") Long userId);

    @Cacheable(name = "FixedByFrom")
    @Query("select fixed_code from sys_map_data where from_code = :fromCode and map_type_code = :mapTypeCode")
    String selectFixedByFrom(
            @CacheKey @Param("mapTypeCode") String mapTypeCode,
            @CacheKey @Param("fromCode") String fromCode);

    @DelCache(name = "FixedByFrom")
    @Update("update sys_map_data set fixed_code = :fixedCode where from_code = :fromCode and map_type_code = :mapTypeCode")
    int updateFixedByFrom(
            @CacheKey @Param("mapTypeCode") String mapTypeCode,
            @CacheKey @Param("fromCode") String fromCode,
            @Param("fixedCode") String fixedCode);

    @DelCache(name = "FixedByFrom")
    @Delete(entity = SysMapData.class)
    int deleteFixedByFrom(
            @CacheKey @Where(column = "map_type_code") String mapTypeCode,
            @CacheKey @Where(column = "from_code") String fromCode);

    /**
     * This reads to_code from the same rows as FixedByFrom but under its own cache name, so writes
     * evict only their own name.
     */
    @Cacheable(name = "ToByFrom")
    @Query("select to_code from sys_map_data where from_code = :fromCode and map_type_code = :mapTypeCode")
    String selectToByFrom(
            @CacheKey @Param("mapTypeCode") String mapTypeCode,
            @CacheKey @Param("fromCode") String fromCode);

    @DelCache(name = "ToByFrom")
    @Update("update sys_map_data set to_code = :toCode where from_code = :fromCode and map_type_code = :mapTypeCode")
    int updateToByFrom(
            @CacheKey @Param("mapTypeCode") String mapTypeCode,
            @CacheKey @Param("fromCode") String fromCode,
            @Param("toCode") String toCode);

    @DelCache(name = "ToByFrom")
    @Delete(entity = SysMapData.class)
    int deleteToByFrom(
            @CacheKey @Where(column = "map_type_code") String mapTypeCode,
            @CacheKey @Where(column = "from_code") String fromCode);

    /**
     * Same to_code column as ToByFrom, but looked up by fixed_code. Its cache is separate, so only
     * the ToByFixed methods below evict it.
     */
    @Cacheable(name = "ToByFixed")
    @Query("select to_code from sys_map_data where fixed_code = :fixedCode and map_type_code = :mapTypeCode")
    String selectToByFixed(
            @CacheKey @Param("mapTypeCode") String mapTypeCode,
            @CacheKey @Param("fixedCode") String fixedCode);

    @DelCache(name = "ToByFixed")
    @Update("update sys_map_data set to_code = :toCode where fixed_code = :fixedCode and map_type_code = :mapTypeCode")
    int updateToByFixed(
            @CacheKey @Param("mapTypeCode") String mapTypeCode,
            @CacheKey @Param("fixedCode") String fixedCode,
            @Param("toCode") String toCode);

    @DelCache(name = "ToByFixed")
    @Delete(entity = SysMapData.class)
    int deleteToByFixed(
            @CacheKey @Where(column = "map_type_code") String mapTypeCode,
            @CacheKey @Where(column = "fixed_code") String fixedCode);

    /**
     * A single-argument key: the config code alone identifies the cached value.
     */
    @Cacheable(name = "ConfigByCode")
    @Query("select value from sys_config where code = :code")
    String selectConfigByCode(@CacheKey @Param("code") String code);

    @DelCache(name = "ConfigByCode")
    @Update("update sys_config set value = :value where code = :code")
    int updateConfigByCode(@CacheKey @Param("code") String code, @Param("value") String value);

    @DelCache(name = "ConfigByCode")
    @Delete(entity = SysConfig.class)
    int deleteConfigByCode(@CacheKey @Where(column = "code") String code);

    /**
     * name is aliased to value so each row fills a CodeValue's code and value. The result is a
     * list, and no method in this interface evicts this cache.
     */
    @Cacheable(name = "DictDataByType")
    @Query("select code, name as value from sys_dict_data where dict_type_code = :dictTypeCode")
    List<CodeValue> selectDictDataByType(@CacheKey @Param("dictTypeCode") String dictTypeCode);

    /**
     * Returns the location name for one code. Its cache is evicted only by the two methods below.
     */
    @Cacheable(name = "LocationNameByCode")
    @Query("select name from sys_location where code = :code")
    String selectLocationNameByCode(@CacheKey @Param("code") String code);

    @DelCache(name = "LocationNameByCode")
    @Update("update sys_location set name = :name where code = :code")
    int updateLocationNameByCode(@CacheKey @Param("code") String code, @Param("name") String name);

    /**
     * This deletes the whole sys_location row, not just its name, and evicts the same per-code
     * entry.
     */
    @DelCache(name = "LocationNameByCode")
    @Delete(entity = SysLocation.class)
    int deleteLocationByCode(@CacheKey @Where(column = "code") String code);

}
