package cn.elrotec.perm.security;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

/**
 * 用户密码加密器
 *
 */
@Component
public class UserPasswordEncoder implements PasswordEncoder {
	private static Logger log=LoggerFactory.getLogger(UserPasswordEncoder.class);

	@Override
	public String encode(CharSequence rawPassword) {
		log.debug("Encode password");
		
		return rawPassword.toString();
	}

	@Override
	public boolean matches(CharSequence rawPassword, String encodedPassword) {
		log.debug("Compare password");
		
		if(rawPassword.equals(encodedPassword)) {
			return true;
		}
		return false;
	}
}
