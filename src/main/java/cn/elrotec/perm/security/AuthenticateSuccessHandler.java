/*
 * Runs after a successful login: it loads the full User entity for the authenticated name, stores
 * it in the HTTP session under "user", records a login-log entry with user id, name, user agent
 * and client IP, then answers AJAX callers with a JSON success Result and redirects other requests
 * to the site root.
 */
package cn.elrotec.perm.security;

import cn.elrotec.base.dto.Result;
import cn.elrotec.perm.dto.LoginLogDto;
import cn.elrotec.perm.entity.User;
import cn.elrotec.perm.service.LoginLogService;
import cn.elrotec.perm.service.UserService;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.stereotype.Component;

@Component
public class AuthenticateSuccessHandler implements AuthenticationSuccessHandler{
	private static Logger log=LoggerFactory.getLogger(AuthenticateSuccessHandler.class);
	
	@Autowired
	LoginLogService logService;
	
	@Autowired
	UserService userService;
	
	@Autowired
	ObjectMapper jsonMapper;

	@Override
	public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response,
			Authentication authentication) throws IOException, ServletException {
		
		// The cast assumes the principal is a UserDetails, as UserAuthorityService returns; its
		// username is the key for the entity lookup below.
		UserDetails user=(UserDetails)authentication.getPrincipal();
		User entity=userService.find(user.getUsername());
		
		request.getSession().setAttribute("user", entity);
		
		//保存登录日志
		LoginLogDto loginDto=new LoginLogDto();
		loginDto.setUid(entity.getId());
		loginDto.setUsername(entity.getUsername());
		loginDto.setAgent(request.getHeader("User-Agent"));
		String ip=request.getHeader("X-Real-IP");
		if(StringUtils.isBlank(ip)){
			loginDto.setIp(request.getRemoteAddr());
		}else{
			loginDto.setIp(ip);
		}
		logService.create(loginDto);
		// The debug line prints the socket address, which may differ from the IP stored in the log
		// entry.
		log.debug("User {} login form {}",entity.getUsername(),request.getRemoteAddr());
		
		String flag=request.getHeader("X-Requested-With");
		if(flag != null && "XMLHttpRequest".equals(flag)){
			response.setStatus(HttpServletResponse.SC_OK);
			OutputStream os = response.getOutputStream();
			os.write(jsonMapper.writeValueAsBytes(Result.success()));
		}else{
			response.sendRedirect("/");
		}
	}

}
