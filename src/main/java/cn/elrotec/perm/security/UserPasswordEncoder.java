/*
 * Password encoder that hands hashing and comparison to one shared BCrypt encoder, logging each
 * call at debug level without the password itself.
 */
package cn.elrotec.perm.security;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

/**
 * 用户密码加密器
 *
 */
@Component
public class UserPasswordEncoder implements PasswordEncoder {
	private static Logger log=LoggerFactory.getLogger(UserPasswordEncoder.class);
	/**
	 * Static and shared by all calls; BCrypt salts each hash, so encoding the same password twice
	 * gives different strings that both match it.
	 */
	private static BCryptPasswordEncoder bcrypt=new BCryptPasswordEncoder();

	@Override
	public String encode(CharSequence rawPassword) {
		log.debug("Encode password");
		
		return bcrypt.encode(rawPassword);
	}

	@Override
	public boolean matches(CharSequence rawPassword, String encodedPassword) {
		log.debug("Compare password");
		
		if(bcrypt.matches(rawPassword, encodedPassword)) {
			return true;
		}
		return false;
	}
}
