// Stand-in for the outside framework: registers BeanContainer and JdbcExecutor.
package shz.jdbc;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Import;

import shz.spring.BeanContainer;

@AutoConfiguration
@Import({BeanContainer.class, JdbcExecutor.class})
public class JdbcAutoConfiguration {
}
