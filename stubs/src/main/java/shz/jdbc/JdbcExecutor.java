// Stand-in for the outside framework.
package shz.jdbc;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.springframework.beans.BeanUtils;
import org.springframework.core.ResolvableType;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

import shz.cache.MethodCache;
import shz.jdbc.annotation.Delete;
import shz.jdbc.annotation.Fields;
import shz.jdbc.annotation.Param;
import shz.jdbc.annotation.Query;
import shz.jdbc.annotation.Update;
import shz.jdbc.annotation.Where;

public class JdbcExecutor {
    private final NamedParameterJdbcTemplate jdbc;

    public JdbcExecutor(DataSource dataSource) {
        jdbc = new NamedParameterJdbcTemplate(dataSource);
    }

    public int updateById(Object entity) {
        BeanPropertySqlParameterSource params = new BeanPropertySqlParameterSource(entity);
        StringJoiner sets = new StringJoiner(", ");
        for (Field field : entity.getClass().getDeclaredFields())
            if (!field.getName().equals("id") && params.getValue(field.getName()) != null)
                sets.add(column(field.getName()) + " = :" + field.getName());
        return jdbc.update("update " + table(entity.getClass()) + " set " + sets + " where id = :id", params);
    }

    public int deleteById(Class<?> entity, Object id) {
        return jdbc.update("delete from " + table(entity) + " where id = :id", Map.of("id", id));
    }

    @SuppressWarnings("unchecked")
    public <T> T getRepository(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> MethodCache.invoke(method, args, () -> execute(method, args)));
    }

    private Object execute(Method method, Object[] args) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        StringJoiner conditions = new StringJoiner(" and ");
        Parameter[] parameters = method.getParameters();
        for (int i = 0; i < parameters.length; i++) {
            Param param = parameters[i].getAnnotation(Param.class);
            Where where = parameters[i].getAnnotation(Where.class);
            if (param != null)
                params.addValue(param.value(), args[i]);
            if (where != null) {
                params.addValue(where.column(), args[i]);
                conditions.add(where.column() + " = :" + where.column());
            }
        }
        Update update = method.getAnnotation(Update.class);
        if (update != null)
            return jdbc.update(update.value(), params);
        Delete delete = method.getAnnotation(Delete.class);
        if (delete != null)
            return jdbc.update("delete from " + table(delete.entity()) + " where " + conditions, params);
        Query query = method.getAnnotation(Query.class);
        String sql = query != null ? query.value() : "select "
                + Arrays.stream(method.getAnnotation(Fields.class).values()).map(JdbcExecutor::column)
                .collect(Collectors.joining(", "))
                + " from " + table(method.getReturnType()) + " where " + conditions;
        if (method.getReturnType() == List.class)
            return jdbc.query(sql, params, mapper(ResolvableType.forMethodReturnType(method).resolveGeneric()));
        return DataAccessUtils.singleResult(jdbc.query(sql, params, mapper(method.getReturnType())));
    }

    private static RowMapper<?> mapper(Class<?> type) {
        return BeanUtils.isSimpleProperty(type) ? SingleColumnRowMapper.newInstance(type)
                : BeanPropertyRowMapper.newInstance(type);
    }

    private static String table(Class<?> entity) {
        return column(entity.getSimpleName());
    }

    private static String column(String name) {
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }
}
