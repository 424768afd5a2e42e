/*
 * Registers two beans, each only when a JdbcExecutor bean exists and no bean of the same type is
 * already defined. The encryption handler also needs the sys.handler.encrypt.enabled property set
 * to "true". The repository is obtained from the executor rather than constructed.
 */
package shz.sys;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import shz.jdbc.JdbcExecutor;
import shz.sys.handler.EncryptHandler;
import shz.sys.repository.SysRepository;

/**
 * 启动配置
 */
@Configuration(proxyBeanMethods = false)
class SysAutoConfiguration {

    @Bean
    @ConditionalOnProperty(name = "sys.handler.encrypt.enabled", havingValue = "true")
    @ConditionalOnBean(JdbcExecutor.class)
    @ConditionalOnMissingBean(EncryptHandler.class)
    EncryptHandler encryptHandler() {
        return new EncryptHandler();
    }

    @Bean
    @ConditionalOnBean(JdbcExecutor.class)
    @ConditionalOnMissingBean(SysRepository.class)
    SysRepository sysRepository(JdbcExecutor jdbcExecutor) {
        // SysRepository is an interface, so the executor hands back the object that carries out
        // its annotated SQL.
        return jdbcExecutor.getRepository(SysRepository.class);
    }

}
