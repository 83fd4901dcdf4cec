/*
 * Sets up Spring Security: UserAuthorityService loads users and UserPasswordEncoder checks their
 * passwords, while separate handler beans answer sign-in success and failure, sign-out, a missing
 * sign-in and refused access.
 */
package cn.elrotec.perm.security;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;

/**
 * Form sign-in at POST /login, sign-out at /logout, and every other request needs a signed-in
 * user; each endpoint's own authority is checked by its @PreAuthorize.
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class WebSecurityConfig extends WebSecurityConfigurerAdapter {

	@Autowired
	UserAuthorityService userAuthorityService;

	@Autowired
	UserPasswordEncoder passwordEncoder;

	@Autowired
	AuthenticateSuccessHandler successHandler;

	@Autowired
	AuthenticateFailHandler failHandler;

	@Autowired
	LogoutHandler logoutHandler;

	@Autowired
	AuthorizeEntryPoint entryPoint;

	@Autowired
	AuthorizeDeniedHandler deniedHandler;

	@Override
	protected void configure(AuthenticationManagerBuilder auth) throws Exception {
		// The user is loaded by username, then the submitted password is compared by this encoder.
		auth.userDetailsService(userAuthorityService).passwordEncoder(passwordEncoder);
	}

	@Override
	protected void configure(HttpSecurity http) throws Exception {
		// With CSRF off, no token is needed on POST requests; unauthenticated requests reach
		// entryPoint, and an authenticated user refused by @PreAuthorize reaches deniedHandler.
		// The login filter answers POST /login before the authenticated rule applies.
		http.csrf().disable()
				.authorizeRequests().anyRequest().authenticated()
				.and().formLogin().loginProcessingUrl("/login")
				.successHandler(successHandler).failureHandler(failHandler)
				.and().logout().logoutUrl("/logout").logoutSuccessHandler(logoutHandler)
				.and().exceptionHandling().authenticationEntryPoint(entryPoint).accessDeniedHandler(deniedHandler);
	}
}
