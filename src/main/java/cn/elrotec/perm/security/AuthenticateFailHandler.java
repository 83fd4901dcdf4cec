/*
 * Login-failure handler that always answers 401, then picks the reply by request type: AJAX
 * callers get a JSON Result.unauthorized() body, other requests are redirected to /login.
 */
package cn.elrotec.perm.security;

import cn.elrotec.base.dto.Result;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.stereotype.Component;

@Component
public class AuthenticateFailHandler implements AuthenticationFailureHandler {
	
	@Autowired
	ObjectMapper jsonMapper;

	@Override
	public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response,
			AuthenticationException exception) throws IOException, ServletException {
		response.setStatus(HttpServletResponse.SC_UNAUTHORIZED); //401状态码
		String flag=request.getHeader("X-Requested-With");
		// Only the exact header value XMLHttpRequest counts as AJAX; a missing header also falls
		// through to the redirect.
		if(flag != null && "XMLHttpRequest".equals(flag)){
			OutputStream os = response.getOutputStream();
			os.write(jsonMapper.writeValueAsBytes(Result.unauthorized()));
		}else{
			// sendRedirect replaces the 401 set above with a redirect status, so a browser lands
			// on the login page.
			response.sendRedirect("/login");
		}
	}
}
